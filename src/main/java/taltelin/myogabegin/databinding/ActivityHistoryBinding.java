/*
 * Holds typed references to four required children of the activity_history layout and to its
 * LinearLayout root. inflate builds the view, optionally adds it to a parent, and then calls bind.
 * bind looks up each id in a fixed order, and the first id that is not found stops the lookup.
 * That id's resource name goes into a NullPointerException, so a layout missing any of the four
 * views fails at bind, not at first use.
 */
package taltelin.myogabegin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import taltelin.myogabegin.R;

/**
 * A view binding for the {@code activity_history} layout.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ahAppBar;

  @NonNull
  public final TabLayout ahTabs;

  @NonNull
  public final MaterialToolbar ahToolbar;

  @NonNull
  public final ViewPager ahVP;

  /**
   * Only bind creates instances, and it does so only after all four views were found.
   */
  private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout ahAppBar,
      @NonNull TabLayout ahTabs, @NonNull MaterialToolbar ahToolbar, @NonNull ViewPager ahVP) {
    this.rootView = rootView;
    this.ahAppBar = ahAppBar;
    this.ahTabs = ahTabs;
    this.ahToolbar = ahToolbar;
    this.ahVP = ahVP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand. When attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves the block with id still holding the view that was not found, which the code
    // after the block reports.
    missingId: {
      id = R.id.ahAppBar;
      AppBarLayout ahAppBar = ViewBindings.findChildViewById(rootView, id);
      if (ahAppBar == null) {
        break missingId;
      }

      id = R.id.ahTabs;
      TabLayout ahTabs = ViewBindings.findChildViewById(rootView, id);
      if (ahTabs == null) {
        break missingId;
      }

      id = R.id.ahToolbar;
      MaterialToolbar ahToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ahToolbar == null) {
        break missingId;
      }

      id = R.id.ahVP;
      ViewPager ahVP = ViewBindings.findChildViewById(rootView, id);
      if (ahVP == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityHistoryBinding((LinearLayout) rootView, ahAppBar, ahTabs, ahToolbar, ahVP);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
