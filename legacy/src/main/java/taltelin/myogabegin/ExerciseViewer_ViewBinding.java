/*
 * Finds ten views in a given root, among them an ExoPlayer PlayerView, and stores each in an
 * ExerciseViewer field; unbind nulls them again. No listeners are attached, so unbinding only
 * clears fields. There is no constructor taking ExerciseViewer alone, so the caller must pass the
 * root to search.
 */
package taltelin.myogabegin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

public class ExerciseViewer_ViewBinding implements Unbinder {
  private ExerciseViewer target;

  /**
   * Each lookup throws if its id is missing from source or the view is not of the stated class,
   * and any fields assigned before that point stay assigned.
   */
  public ExerciseViewer_ViewBinding(ExerciseViewer target, View source) {
    this.target = target;

    target.aHard = Utils.findRequiredViewAsType(source, R.id.aHard, "field 'aHard'", ImageView.class);
    target.aDescr = Utils.findRequiredViewAsType(source, R.id.aDescr, "field 'aDescr'", TextView.class);
    target.aName = Utils.findRequiredViewAsType(source, R.id.aName, "field 'aName'", TextView.class);
    target.evIMG = Utils.findRequiredViewAsType(source, R.id.evIMG, "field 'evIMG'", ImageView.class);
    target.fevVideo = Utils.findRequiredViewAsType(source, R.id.fevVideo, "field 'fevVideo'", PlayerView.class);
    target.eBreathing = Utils.findRequiredViewAsType(source, R.id.eBreathing, "field 'eBreathing'", TextView.class);
    target.fevMinus = Utils.findRequiredViewAsType(source, R.id.fevMinus, "field 'fevMinus'", ImageView.class);
    target.fevTime = Utils.findRequiredViewAsType(source, R.id.fevTime, "field 'fevTime'", TextView.class);
    target.fevPlus = Utils.findRequiredViewAsType(source, R.id.fevPlus, "field 'fevPlus'", ImageView.class);
    target.fevTimes = Utils.findRequiredViewAsType(source, R.id.fevTimes, "field 'fevTimes'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExerciseViewer target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aHard = null;
    target.aDescr = null;
    target.aName = null;
    target.evIMG = null;
    target.fevVideo = null;
    target.eBreathing = null;
    target.fevMinus = null;
    target.fevTime = null;
    target.fevPlus = null;
    target.fevTimes = null;
  }
}
