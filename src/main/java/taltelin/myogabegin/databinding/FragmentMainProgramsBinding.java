/*
 * Gives typed access to the fragment_main_programs view tree: a FrameLayout root and one required
 * ListView. Both inflate paths end in bind, so a holder exists only when the list was found;
 * otherwise bind throws, naming the missing id.
 */
package taltelin.myogabegin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.myogabegin.R;

/**
 * A view binding for the {@code fragment_main_programs} layout.
 */
public final class FragmentMainProgramsBinding implements ViewBinding {
  private final FrameLayout rootView;

  @NonNull
  public final ListView acList;

  /**
   * The constructor is private, so every instance comes through bind with both references already
   * checked for null.
   */
  private FragmentMainProgramsBinding(@NonNull FrameLayout rootView, @NonNull ListView acList) {
    this.rootView = rootView;
    this.acList = acList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; when attachToParent is true the root is added by hand, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_main_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainProgramsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.acList;
      ListView acList = ViewBindings.findChildViewById(rootView, id);
      if (acList == null) {
        break missingId;
      }

      // The cast assumes the root of this layout; passing any non-FrameLayout view throws
      // ClassCastException.
      return new FragmentMainProgramsBinding((FrameLayout) rootView, acList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
