/*
 * Binds the fragment_main_exercises layout, whose root is a RelativeLayout, to a holder with typed
 * fields for its list and start button. The inflate overloads build the tree and defer to bind.
 * bind checks each required id and throws with the name of the first missing one rather than
 * returning a partly filled holder.
 */
package taltelin.myogabegin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.myogabegin.R;

/**
 * A view binding for the {@code fragment_main_exercises} layout.
 */
public final class FragmentMainExercisesBinding implements ViewBinding {
  private final RelativeLayout rootView;

  @NonNull
  public final ListView faList;

  @NonNull
  public final Button faStart;

  private FragmentMainExercisesBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView faList, @NonNull Button faStart) {
    this.rootView = rootView;
    this.faList = faList;
    this.faStart = faStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params, while
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_main_exercises, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainExercisesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.faList;
      ListView faList = ViewBindings.findChildViewById(rootView, id);
      if (faList == null) {
        break missingId;
      }

      // Reached only after faList was found, so a layout lacking both views reports faList.
      id = R.id.faStart;
      Button faStart = ViewBindings.findChildViewById(rootView, id);
      if (faStart == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException before the holder is
      // built.
      return new FragmentMainExercisesBinding((RelativeLayout) rootView, faList, faStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
