/*
 * Wraps the fragment_main_home layout, a FrameLayout root holding one required RecyclerView,
 * behind typed accessors. Inflation funnels into bind, which either returns the holder or throws a
 * NullPointerException carrying the resource name of the missing id.
 */
package taltelin.myogabegin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.myogabegin.R;

/**
 * A view binding for the {@code fragment_main_home} layout.
 */
public final class FragmentMainHomeBinding implements ViewBinding {
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView fh2RV;

  private FragmentMainHomeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView fh2RV) {
    this.rootView = rootView;
    this.fh2RV = fh2RV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so whoever
    // later adds getRoot to a container decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fh2RV;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // so an fh2RV id placed on the root would count as missing.
      RecyclerView fh2RV = ViewBindings.findChildViewById(rootView, id);
      if (fh2RV == null) {
        break missingId;
      }

      return new FragmentMainHomeBinding((FrameLayout) rootView, fh2RV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
