/*
 * Fills Breathing's viewPager and tabLayout from the bVP and bTabs ids. When the one-argument
 * constructor is used it searches the window's decor view, so the content view must already be
 * set.
 */
package taltelin.myogabegin;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class Breathing_ViewBinding implements Unbinder {
  private Breathing target;

  public Breathing_ViewBinding(Breathing target) {
    this(target, target.getWindow().getDecorView());
  }

  public Breathing_ViewBinding(Breathing target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.bVP, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.bTabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: after the first unbind it is null, so a second call throws
    // IllegalStateException.
    Breathing target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
