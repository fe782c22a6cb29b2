/*
 * Finds SortTrain's astList and astButton by id in a root view, by default the window's decor
 * view, and assigns them to its fields; unbind clears both.
 */
package taltelin.myogabegin;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import taltelin.myogabegin.classes.sorter.DynamicListView;

public class SortTrain_ViewBinding implements Unbinder {
  private SortTrain target;

  public SortTrain_ViewBinding(SortTrain target) {
    this(target, target.getWindow().getDecorView());
  }

  public SortTrain_ViewBinding(SortTrain target, View source) {
    this.target = target;

    target.astList = Utils.findRequiredViewAsType(source, R.id.astList, "field 'astList'", DynamicListView.class);
    target.astButton = Utils.findRequiredViewAsType(source, R.id.astButton, "field 'astButton'", Button.class);
  }

  @Override
  public void unbind() {
    SortTrain target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.astList = null;
    target.astButton = null;
  }
}
