/*
 * Binds the activity_pref layout to a ConstraintLayout root plus three child views, namely an
 * AppBarLayout, a MaterialToolbar and the FrameLayout mainFrame. inflate builds the tree and
 * forwards its root to bind. bind either returns an instance with every field set or throws naming
 * the first missing id.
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

public final class ActivityPrefBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout aseAppBar;

  @NonNull
  public final MaterialToolbar aseToolbar;

  @NonNull
  public final FrameLayout mainFrame;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityPrefBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout aseAppBar, @NonNull MaterialToolbar aseToolbar,
      @NonNull FrameLayout mainFrame) {
    this.rootView = rootView;
    this.aseAppBar = aseAppBar;
    this.aseToolbar = aseToolbar;
    this.mainFrame = mainFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that bind always searches from the layout's own root.
    View root = inflater.inflate(R.layout.activity_pref, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrefBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.aseAppBar;
      AppBarLayout aseAppBar = ViewBindings.findChildViewById(rootView, id);
      if (aseAppBar == null) {
        break missingId;
      }

      id = R.id.aseToolbar;
      MaterialToolbar aseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aseToolbar == null) {
        break missingId;
      }

      // The lookup order aseAppBar, aseToolbar, mainFrame decides which id the exception reports
      // when more than one is missing.
      id = R.id.mainFrame;
      FrameLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the inflated root has another
      // class.
      return new ActivityPrefBinding((ConstraintLayout) rootView, aseAppBar, aseToolbar, mainFrame);
    }
    // Builds the readable resource name of the failing id, such as
    // taltelin.myogabegin:id/mainFrame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
