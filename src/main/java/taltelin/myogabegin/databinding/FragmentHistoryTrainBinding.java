/*
 * Holds typed references into the fragment_history_train view tree so callers avoid repeated id
 * lookups. Both inflate overloads inflate the layout and hand the root to bind. bind resolves each
 * required view in a fixed order and either builds the holder or throws, naming the first id it
 * could not find.
 */
package taltelin.myogabegin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.myogabegin.R;

/**
 * A view binding for the {@code fragment_history_train} layout.
 */
public final class FragmentHistoryTrainBinding implements ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final ListView fslList;

  @NonNull
  public final LinearLayout fslND;

  @NonNull
  public final Button fslNDStart;

  private FragmentHistoryTrainBinding(@NonNull LinearLayout rootView,
      @NonNull ListView fslList, @NonNull LinearLayout fslND, @NonNull Button fslNDStart) {
    this.rootView = rootView;
    this.fslList = fslList;
    this.fslND = fslND;
    this.fslNDStart = fslNDStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. parent only supplies layout params for the root,
    // and attachToParent then adds it by hand, which needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_history_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryTrainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides what gets reported: if fslND and fslNDStart are both missing, the
      // break happens at fslND, so only that id is named.
      id = R.id.fslList;
      ListView fslList = ViewBindings.findChildViewById(rootView, id);
      if (fslList == null) {
        break missingId;
      }

      id = R.id.fslND;
      LinearLayout fslND = ViewBindings.findChildViewById(rootView, id);
      if (fslND == null) {
        break missingId;
      }

      id = R.id.fslNDStart;
      Button fslNDStart = ViewBindings.findChildViewById(rootView, id);
      if (fslNDStart == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout, so bind only accepts the
      // root of this layout.
      return new FragmentHistoryTrainBinding((LinearLayout) rootView, fslList, fslND, fslNDStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
