/*
 * Binds a Notifications object to a ListView, a FloatingActionButton and a FrameLayout through
 * required id lookups. No click handlers are attached, so unbind only nulls the three fields and
 * throws if the binding was already cleared.
 */
package taltelin.myogabegin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class Notifications_ViewBinding implements Unbinder {
  private Notifications target;

  /**
   * With no source view given, lookups search the decor view of the target's window, the root of
   * everything shown in that window.
   */
  public Notifications_ViewBinding(Notifications target) {
    this(target, target.getWindow().getDecorView());
  }

  public Notifications_ViewBinding(Notifications target, View source) {
    this.target = target;

    target.fnlList = Utils.findRequiredViewAsType(source, R.id.fnlList, "field 'fnlList'", ListView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.fnlParent = Utils.findRequiredViewAsType(source, R.id.fnlParent, "field 'fnlParent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    Notifications target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fnlList = null;
    target.fab = null;
    target.fnlParent = null;
  }
}
