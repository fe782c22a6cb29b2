/*
 * Binds BreatheSettings by putting its two switches into its fields. The row containers
 * ffisSetting1L and ffisSetting2L are looked up only to receive click listeners that call
 * onViewClicked, and they are not stored on the fragment. They are kept here in View fields so
 * unbind can detach them.
 */
package taltelin.myogabegin;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BreatheSettings_ViewBinding implements Unbinder {
  private BreatheSettings target;

  private View view2131296647;

  private View view2131296649;

  public BreatheSettings_ViewBinding(final BreatheSettings target, View source) {
    this.target = target;

    View view;
    target.ffisSetting1 = Utils.findRequiredViewAsType(source, R.id.ffisSetting1, "field 'ffisSetting1'", Switch.class);
    target.ffisSetting2 = Utils.findRequiredViewAsType(source, R.id.ffisSetting2, "field 'ffisSetting2'", Switch.class);
    // The description names only the method, because this view has no field on the target; the
    // text appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.ffisSetting1L, "method 'onViewClicked'");
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ffisSetting2L, "method 'onViewClicked'");
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BreatheSettings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ffisSetting1 = null;
    target.ffisSetting2 = null;

    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
  }
}
