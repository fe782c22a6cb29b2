/*
 * Fills History's tabLayout and viewPager from the mainPokTabs and mainPokVP ids. When no root is
 * given it uses the window's decor view as the root. Both fields are nulled on the single
 * permitted unbind.
 */
package taltelin.myogabegin;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class History_ViewBinding implements Unbinder {
  private History target;

  public History_ViewBinding(History target) {
    this(target, target.getWindow().getDecorView());
  }

  public History_ViewBinding(History target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mainPokTabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.mainPokVP, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws.
    History target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
