/*
 * Binds the activity_pref_tts layout to its ConstraintLayout root and three child views, including
 * the FrameLayout mainFrameTts. Callers go through inflate, which inflates and then calls bind, or
 * call bind on an existing root. bind looks up each id in turn and throws NullPointerException on
 * the first absent one, so a returned instance has no null field.
 */
package taltelin.myogabegin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import taltelin.myogabegin.R;

public final class ActivityPrefTtsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout asetAppBar;

  @NonNull
  public final MaterialToolbar asetToolbar;

  @NonNull
  public final FrameLayout mainFrameTts;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private ActivityPrefTtsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout asetAppBar, @NonNull MaterialToolbar asetToolbar,
      @NonNull FrameLayout mainFrameTts) {
    this.rootView = rootView;
    this.asetAppBar = asetAppBar;
    this.asetToolbar = asetToolbar;
    this.mainFrameTts = mainFrameTts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrefTtsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrefTtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_pref_tts, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrefTtsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      // Ids are checked in this order, so asetAppBar is reported before asetToolbar when both are
      // absent.
      id = R.id.asetAppBar;
      AppBarLayout asetAppBar = ViewBindings.findChildViewById(rootView, id);
      if (asetAppBar == null) {
        break missingId;
      }

      id = R.id.asetToolbar;
      MaterialToolbar asetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (asetToolbar == null) {
        break missingId;
      }

      id = R.id.mainFrameTts;
      FrameLayout mainFrameTts = ViewBindings.findChildViewById(rootView, id);
      if (mainFrameTts == null) {
        break missingId;
      }

      // This cast runs only after all three lookups succeed, and it fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityPrefTtsBinding((ConstraintLayout) rootView, asetAppBar, asetToolbar,
          mainFrameTts);
    }
    // Turns the int id into package:type/entry form so the exception names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
