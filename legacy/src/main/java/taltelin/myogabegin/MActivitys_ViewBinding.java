/*
 * Binds a MActivitys object to its views: the list and the start button are looked up by id and
 * stored in the target, and the button's clicks go through a debouncing listener to
 * onViewClicked(), which takes no argument because only one view is clickable. unbind clears both
 * fields, removes the listener, and throws if run twice.
 */
package taltelin.myogabegin;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MActivitys_ViewBinding implements Unbinder {
  private MActivitys target;

  private View faStartView;

  public MActivitys_ViewBinding(MActivitys target, View source) {
    this.target = target;

    View view;
    target.faList = Utils.findRequiredViewAsType(source, R.id.faList, "field 'faList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.faStart, "field 'faStart' and method 'onViewClicked'");
    target.faStart = Utils.castView(view, R.id.faStart, "field 'faStart'", Button.class);
    faStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MActivitys target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faList = null;
    target.faStart = null;

    faStartView.setOnClickListener(null);
    faStartView = null;
  }
}
