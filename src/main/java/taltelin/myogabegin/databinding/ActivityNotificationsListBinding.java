/*
 * Binds the activity_notifications_list layout to five typed view references held in final fields.
 * Both inflate overloads inflate the layout and pass its root to bind. bind checks each id in
 * declared order and throws on the first one absent, so a returned instance always has all five
 * views.
 */
package taltelin.myogabegin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import taltelin.myogabegin.R;

/**
 * Implements ViewBinding, with a ConstraintLayout root exposed through getRoot.
 */
public final class ActivityNotificationsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and were verified non-null by bind, so no null checks are needed.
   */
  @NonNull
  public final AppBarLayout anoAppBar;

  @NonNull
  public final FloatingActionButton anoFab;

  @NonNull
  public final ListView anoLV;

  @NonNull
  public final LinearLayout anoND;

  @NonNull
  public final MaterialToolbar anoToolbar;

  /**
   * Private, so construction goes through bind, which supplies only views it has already found.
   */
  private ActivityNotificationsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout anoAppBar, @NonNull FloatingActionButton anoFab,
      @NonNull ListView anoLV, @NonNull LinearLayout anoND, @NonNull MaterialToolbar anoToolbar) {
    this.rootView = rootView;
    this.anoAppBar = anoAppBar;
    this.anoFab = anoFab;
    this.anoLV = anoLV;
    this.anoND = anoND;
    this.anoToolbar = anoToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that bind receives the layout's own root, not the parent that
    // an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_notifications_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.anoAppBar;
      AppBarLayout anoAppBar = ViewBindings.findChildViewById(rootView, id);
      if (anoAppBar == null) {
        break missingId;
      }

      // anoFab and anoToolbar must be FloatingActionButton and MaterialToolbar in the layout. A
      // different class makes this typed assignment throw ClassCastException.
      id = R.id.anoFab;
      FloatingActionButton anoFab = ViewBindings.findChildViewById(rootView, id);
      if (anoFab == null) {
        break missingId;
      }

      id = R.id.anoLV;
      ListView anoLV = ViewBindings.findChildViewById(rootView, id);
      if (anoLV == null) {
        break missingId;
      }

      id = R.id.anoND;
      LinearLayout anoND = ViewBindings.findChildViewById(rootView, id);
      if (anoND == null) {
        break missingId;
      }

      id = R.id.anoToolbar;
      MaterialToolbar anoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (anoToolbar == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException after
      // all lookups have passed.
      return new ActivityNotificationsListBinding((ConstraintLayout) rootView, anoAppBar, anoFab,
          anoLV, anoND, anoToolbar);
    }
    // Converts the id of the first missing view into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
