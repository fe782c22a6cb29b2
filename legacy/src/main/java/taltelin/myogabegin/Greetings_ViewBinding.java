/*
 * Binds the Greetings screen: it finds agButtonNext, the text views fs1U1 to fs2U2, agName and the
 * images agSexFemale and agSexMale, and stores them in Greetings. Taps on every one of these
 * except agName go to the single Greetings.onViewClicked. Each of the seven clickable views is
 * also kept in its own View field so unbind can remove its listener, and unbind may run only once.
 */
package taltelin.myogabegin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Greetings_ViewBinding implements Unbinder {
  private Greetings target;

  private View view2131296337;

  private View view2131296702;

  private View view2131296703;

  private View view2131296704;

  private View view2131296705;

  private View view2131296339;

  private View view2131296340;

  /**
   * Searches the whole window through its decor view, so setContentView must already have run or
   * the required lookups throw.
   */
  public Greetings_ViewBinding(Greetings target) {
    this(target, target.getWindow().getDecorView());
  }

  public Greetings_ViewBinding(final Greetings target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, so one object serves as the field, the listener
    // host and the unbind handle. A missing id or a wrong type stops binding with an exception.
    view = Utils.findRequiredView(source, R.id.agButtonNext, "field 'agButtonNext' and method 'onViewClicked'");
    target.agButtonNext = Utils.castView(view, R.id.agButtonNext, "field 'agButtonNext'", Button.class);
    view2131296337 = view;
    // A click that arrives before the main thread re-enables clicking is dropped, which happens on
    // the next posted message; otherwise the tapped view goes to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fs1U1, "field 'fs1U1' and method 'onViewClicked'");
    target.fs1U1 = Utils.castView(view, R.id.fs1U1, "field 'fs1U1'", TextView.class);
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fs1U2, "field 'fs1U2' and method 'onViewClicked'");
    target.fs1U2 = Utils.castView(view, R.id.fs1U2, "field 'fs1U2'", TextView.class);
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fs2U1, "field 'fs2U1' and method 'onViewClicked'");
    target.fs2U1 = Utils.castView(view, R.id.fs2U1, "field 'fs2U1'", TextView.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fs2U2, "field 'fs2U2' and method 'onViewClicked'");
    target.fs2U2 = Utils.castView(view, R.id.fs2U2, "field 'fs2U2'", TextView.class);
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // agName is a plain field with no listener, so it is the only bound view here that unbind does
    // not need to detach.
    target.agName = Utils.findRequiredViewAsType(source, R.id.agName, "field 'agName'", TextView.class);
    // The two images feed the same handler as the other five views, so the clicked view argument
    // is what distinguishes them.
    view = Utils.findRequiredView(source, R.id.agSexFemale, "field 'agSexFemale' and method 'onViewClicked'");
    target.agSexFemale = Utils.castView(view, R.id.agSexFemale, "field 'agSexFemale'", ImageView.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agSexMale, "field 'agSexMale' and method 'onViewClicked'");
    target.agSexMale = Utils.castView(view, R.id.agSexMale, "field 'agSexMale'", ImageView.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Greetings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agButtonNext = null;
    target.fs1U1 = null;
    target.fs1U2 = null;
    target.fs2U1 = null;
    target.fs2U2 = null;
    target.agName = null;
    target.agSexFemale = null;
    target.agSexMale = null;

    // Removing each listener drops its captured reference to target, so the views no longer keep
    // the activity reachable.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
