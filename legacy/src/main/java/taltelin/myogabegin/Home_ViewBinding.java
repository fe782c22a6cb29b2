/*
 * Connects a Home object to the views of an inflated layout: the constructor looks up each
 * required view by id, stores it in a field of the target, and attaches click listeners to nine
 * views that all forward to target.onViewClicked(View). The nine clicked views are also kept in
 * fields of this binder so that unbind can later detach their listeners. unbind must follow the
 * constructor exactly once; it clears every field it set on the target and every listener it
 * attached, and a second call throws.
 */
package taltelin.myogabegin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class Home_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind; after that it is null, which marks the binding as cleared
   * and makes a second unbind throw.
   */
  private Home target;

  /**
   * Each of these View fields keeps a view that got a click listener, whether or not the target
   * also has a field for it, so unbind can remove that listener; only the constructor and unbind
   * write them.
   */
  private View fhLLView;

  private View fhStartView;

  private View fhProgramEditView;

  private View fhViewHistoryView;

  private View fhQuestionsView;

  private View fhAddMeasurementView;

  private View fhFastWorkoutView;

  private View fhBreathingView;

  private View fhWeekLView;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes the Butter Knife
   * helper throw IllegalStateException, naming the field or method from the description string, so
   * the constructor either binds everything or returns nothing.
   */
  public Home_ViewBinding(Home target, View source) {
    this.target = target;

    // Reused for each clickable view, because the same view is needed both for the cast into the
    // target field and for registering the listener.
    View view;
    target.fhName = Utils.findRequiredViewAsType(source, R.id.fhName, "field 'fhName'", TextView.class);
    target.fhNameA = Utils.findRequiredViewAsType(source, R.id.fhNameA, "field 'fhNameA'", TextView.class);
    target.fhIcon = Utils.findRequiredViewAsType(source, R.id.fhIcon, "field 'fhIcon'", ImageView.class);
    target.fhBreW = Utils.findRequiredViewAsType(source, R.id.fhBreW, "field 'fhBreW'", ImageView.class);
    target.fhCustomWomen = Utils.findRequiredViewAsType(source, R.id.fhCustomWomen, "field 'fhCustomWomen'", ImageView.class);
    target.fhDays = Utils.findRequiredViewAsType(source, R.id.fhDays, "field 'fhDays'", TextView.class);
    target.fhHard = Utils.findRequiredViewAsType(source, R.id.fhHard, "field 'fhHard'", ImageView.class);
    target.fhHardL = Utils.findRequiredViewAsType(source, R.id.fhHardL, "field 'fhHardL'", LinearLayout.class);
    target.fhHardT = Utils.findRequiredViewAsType(source, R.id.fhHardT, "field 'fhHardT'", TextView.class);
    target.fhProgressT = Utils.findRequiredViewAsType(source, R.id.fhProgressT, "field 'fhProgressT'", TextView.class);
    target.fhProgress = Utils.findRequiredViewAsType(source, R.id.fhProgress, "field 'fhProgress'", ProgressBar.class);
    target.fhProgressL = Utils.findRequiredViewAsType(source, R.id.fhProgressL, "field 'fhProgressL'", RelativeLayout.class);
    // For clickable views the lookup is split from the cast so the untyped view can be saved in
    // fhLLView and given a listener; the description names both the field and the handler so an
    // error points at either use.
    view = Utils.findRequiredView(source, R.id.fhLL, "field 'fhLL' and method 'onViewClicked'");
    target.fhLL = Utils.castView(view, R.id.fhLL, "field 'fhLL'", RelativeLayout.class);
    fhLLView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one, so a rapid double tap reaches onViewClicked once. The
    // anonymous listener captures the constructor's target parameter, not this.target, so clearing
    // the field in unbind does not cut this reference; removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through; since all nine listeners call the same method, that
        // argument is the only thing that tells them apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fhStart, "field 'fhStart' and method 'onViewClicked'");
    target.fhStart = Utils.castView(view, R.id.fhStart, "field 'fhStart'", Button.class);
    fhStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fhStack = Utils.findRequiredViewAsType(source, R.id.fhStack, "field 'fhStack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fhProgramEdit, "field 'fhProgramEdit' and method 'onViewClicked'");
    target.fhProgramEdit = Utils.castView(view, R.id.fhProgramEdit, "field 'fhProgramEdit'", ImageView.class);
    fhProgramEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fhCal = Utils.findRequiredViewAsType(source, R.id.fhCal, "field 'fhCal'", MaterialCalendarView.class);
    target.fhCalendar = Utils.findRequiredViewAsType(source, R.id.fhCalendar, "field 'fhCalendar'", ImageView.class);
    target.fhWorkoutsWeek = Utils.findRequiredViewAsType(source, R.id.fhWorkoutsWeek, "field 'fhWorkoutsWeek'", TextView.class);
    target.fhWorkoutsComment = Utils.findRequiredViewAsType(source, R.id.fhWorkoutsComment, "field 'fhWorkoutsComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fhViewHistory, "field 'fhViewHistory' and method 'onViewClicked'");
    target.fhViewHistory = Utils.castView(view, R.id.fhViewHistory, "field 'fhViewHistory'", TextView.class);
    fhViewHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fhParametersDataNo = Utils.findRequiredViewAsType(source, R.id.fhParametersDataNo, "field 'fhParametersDataNo'", TextView.class);
    target.fhHips = Utils.findRequiredViewAsType(source, R.id.fhHips, "field 'fhHips'", TextView.class);
    target.fhChest = Utils.findRequiredViewAsType(source, R.id.fhChest, "field 'fhChest'", TextView.class);
    target.fhWomen = Utils.findRequiredViewAsType(source, R.id.fhWomen, "field 'fhWomen'", ImageView.class);
    target.fhWaist = Utils.findRequiredViewAsType(source, R.id.fhWaist, "field 'fhWaist'", TextView.class);
    target.fhCurrentWeight = Utils.findRequiredViewAsType(source, R.id.fhCurrentWeight, "field 'fhCurrentWeight'", TextView.class);
    target.fhCurrentWeightL = Utils.findRequiredViewAsType(source, R.id.fhCurrentWeightL, "field 'fhCurrentWeightL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fhQuestions, "field 'fhQuestions' and method 'onViewClicked'");
    target.fhQuestions = Utils.castView(view, R.id.fhQuestions, "field 'fhQuestions'", TextView.class);
    fhQuestionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views get only a click handler and no field on the target, so the
    // description mentions just the method and no cast is done.
    view = Utils.findRequiredView(source, R.id.fhAddMeasurement, "method 'onViewClicked'");
    fhAddMeasurementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fhFastWorkout, "method 'onViewClicked'");
    fhFastWorkoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fhBreathing, "method 'onViewClicked'");
    fhBreathingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fhWeekL, "method 'onViewClicked'");
    fhWeekLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor: fails fast if already cleared, then nulls the target's view fields
   * and strips the listeners so the views no longer reach the target through this binder.
   */
  @Override
  public void unbind() {
    Home target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the work, so if a later step threw, a retry would
    // report the binding as already cleared instead of repeating it.
    this.target = null;

    target.fhName = null;
    target.fhNameA = null;
    target.fhIcon = null;
    target.fhBreW = null;
    target.fhCustomWomen = null;
    target.fhDays = null;
    target.fhHard = null;
    target.fhHardL = null;
    target.fhHardT = null;
    target.fhProgressT = null;
    target.fhProgress = null;
    target.fhProgressL = null;
    target.fhLL = null;
    target.fhStart = null;
    target.fhStack = null;
    target.fhProgramEdit = null;
    target.fhCal = null;
    target.fhCalendar = null;
    target.fhWorkoutsWeek = null;
    target.fhWorkoutsComment = null;
    target.fhViewHistory = null;
    target.fhParametersDataNo = null;
    target.fhHips = null;
    target.fhChest = null;
    target.fhWomen = null;
    target.fhWaist = null;
    target.fhCurrentWeight = null;
    target.fhCurrentWeightL = null;
    target.fhQuestions = null;

    // Setting the listener to null releases the anonymous listener and the Home it captured, then
    // the saved view is dropped as well; this relies on the constructor having completed, since it
    // is the only place these fields are set.
    fhLLView.setOnClickListener(null);
    fhLLView = null;
    fhStartView.setOnClickListener(null);
    fhStartView = null;
    fhProgramEditView.setOnClickListener(null);
    fhProgramEditView = null;
    fhViewHistoryView.setOnClickListener(null);
    fhViewHistoryView = null;
    fhQuestionsView.setOnClickListener(null);
    fhQuestionsView = null;
    fhAddMeasurementView.setOnClickListener(null);
    fhAddMeasurementView = null;
    fhFastWorkoutView.setOnClickListener(null);
    fhFastWorkoutView = null;
    fhBreathingView.setOnClickListener(null);
    fhBreathingView = null;
    fhWeekLView.setOnClickListener(null);
    fhWeekLView = null;
  }
}
