/*
 * Finds the views of an AddMeasure layout, stores them in its fields and routes taps on the amDate
 * label and the four RelativeLayouts amWeightL to amHipsL to AddMeasure.onViewClicked; unbind
 * undoes this. All binding happens in the constructor, and each lookup throws if its id is absent
 * or the view has the wrong class. The five View fields keep the clickable views so unbind can
 * detach their listeners, and unbind may run only once.
 */
package taltelin.myogabegin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddMeasure_ViewBinding implements Unbinder {
  private AddMeasure target;

  private View view2131296364;

  private View view2131296361;

  private View view2131296358;

  private View view2131296356;

  private View view2131296354;

  /**
   * The decor view covers the whole window, so the content view must already be set when this
   * runs, or the required lookups fail.
   */
  public AddMeasure_ViewBinding(AddMeasure target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMeasure_ViewBinding(final AddMeasure target, View source) {
    this.target = target;

    View view;
    target.amWeight = Utils.findRequiredViewAsType(source, R.id.amWeight, "field 'amWeight'", TextView.class);
    // Field names and ids differ here: amGryd is filled from amChest, amTalia from amWaist and
    // amBedra from amHips, so renaming either side must keep these pairs matched.
    target.amGryd = Utils.findRequiredViewAsType(source, R.id.amChest, "field 'amGryd'", TextView.class);
    target.amTalia = Utils.findRequiredViewAsType(source, R.id.amWaist, "field 'amTalia'", TextView.class);
    target.amBedra = Utils.findRequiredViewAsType(source, R.id.amHips, "field 'amBedra'", TextView.class);
    // The view is found once and then cast, so the same object becomes the field, the listener
    // host and the handle that unbind uses.
    view = Utils.findRequiredView(source, R.id.amDate, "field 'amDateE' and method 'onViewClicked'");
    target.amDateE = Utils.castView(view, R.id.amDate, "field 'amDateE'", TextView.class);
    view2131296356 = view;
    // All five listeners call the same onViewClicked, so the clicked view passed in is what tells
    // them apart; a click that arrives before the debounce is re-enabled on the next main-thread
    // message is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.amWeightL, "field 'amWeightL' and method 'onViewClicked'");
    target.amWeightL = Utils.castView(view, R.id.amWeightL, "field 'amWeightL'", RelativeLayout.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.amWeightPrevious = Utils.findRequiredViewAsType(source, R.id.amWeightPrevious, "field 'amWeightPrevious'", TextView.class);
    view = Utils.findRequiredView(source, R.id.amChestL, "field 'amChestL' and method 'onViewClicked'");
    target.amChestL = Utils.castView(view, R.id.amChestL, "field 'amChestL'", RelativeLayout.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.amWaistL, "field 'amWaistL' and method 'onViewClicked'");
    target.amWaistL = Utils.castView(view, R.id.amWaistL, "field 'amWaistL'", RelativeLayout.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.amHipsL, "field 'amHipsL' and method 'onViewClicked'");
    target.amHipsL = Utils.castView(view, R.id.amHipsL, "field 'amHipsL'", RelativeLayout.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.amChestPrevious = Utils.findRequiredViewAsType(source, R.id.amChestPrevious, "field 'amChestPrevious'", TextView.class);
    target.amWaistPrevious = Utils.findRequiredViewAsType(source, R.id.amWaistPrevious, "field 'amWaistPrevious'", TextView.class);
    target.amHipsPrevious = Utils.findRequiredViewAsType(source, R.id.amHipsPrevious, "field 'amHipsPrevious'", TextView.class);
  }

  @Override
  public void unbind() {
    AddMeasure target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amWeight = null;
    target.amGryd = null;
    target.amTalia = null;
    target.amBedra = null;
    target.amDateE = null;
    target.amWeightL = null;
    target.amWeightPrevious = null;
    target.amChestL = null;
    target.amWaistL = null;
    target.amHipsL = null;
    target.amChestPrevious = null;
    target.amWaistPrevious = null;
    target.amHipsPrevious = null;

    // Each anonymous listener captures target, so it is removed to stop the view keeping the
    // activity reachable; the saved field is then nulled too.
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
  }
}
