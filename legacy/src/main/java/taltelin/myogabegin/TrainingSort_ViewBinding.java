/*
 * Binds a TrainingSort object to a Button and a RecyclerView, found either in a given view or in
 * its window. The button gets no click listener from this binder, so unbind only clears the two
 * fields and throws on a second call.
 */
package taltelin.myogabegin;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TrainingSort_ViewBinding implements Unbinder {
  private TrainingSort target;

  /**
   * Uses the decor view of the target's window as the root, so the content view must already be
   * set for the ids to be found.
   */
  public TrainingSort_ViewBinding(TrainingSort target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainingSort_ViewBinding(TrainingSort target, View source) {
    this.target = target;

    target.astButton = Utils.findRequiredViewAsType(source, R.id.astButton, "field 'astButton'", Button.class);
    target.astRList = Utils.findRequiredViewAsType(source, R.id.astRList, "field 'astRList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrainingSort target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.astButton = null;
    target.astRList = null;
  }
}
