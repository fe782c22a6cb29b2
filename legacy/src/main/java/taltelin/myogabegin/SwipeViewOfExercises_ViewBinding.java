/*
 * Binds a SwipeViewOfExercises object to one ViewPager whose id is svPager while the target field
 * is named pager; the description string uses the field name, so errors mention pager.
 */
package taltelin.myogabegin;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SwipeViewOfExercises_ViewBinding implements Unbinder {
  private SwipeViewOfExercises target;

  /**
   * Searches the target window's decor view when no source is given.
   */
  public SwipeViewOfExercises_ViewBinding(SwipeViewOfExercises target) {
    this(target, target.getWindow().getDecorView());
  }

  public SwipeViewOfExercises_ViewBinding(SwipeViewOfExercises target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.svPager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SwipeViewOfExercises target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
  }
}
