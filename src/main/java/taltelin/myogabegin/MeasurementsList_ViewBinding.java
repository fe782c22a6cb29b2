/*
 * Binds a MeasurementsList object to a ListView and a LinearLayout found by id in the given view,
 * with no click handling; unbind nulls both fields and throws IllegalStateException if the binding
 * was already cleared.
 */
package taltelin.myogabegin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MeasurementsList_ViewBinding implements Unbinder {
  private MeasurementsList target;

  /**
   * There is no window-based constructor, so the caller always supplies the view to search.
   */
  public MeasurementsList_ViewBinding(MeasurementsList target, View source) {
    this.target = target;

    target.fwlList = Utils.findRequiredViewAsType(source, R.id.fwlList, "field 'fwlList'", ListView.class);
    target.fwlND = Utils.findRequiredViewAsType(source, R.id.fwlND, "field 'fwlND'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeasurementsList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fwlList = null;
    target.fwlND = null;
  }
}
