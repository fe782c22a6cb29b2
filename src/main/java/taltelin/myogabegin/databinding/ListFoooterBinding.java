/*
 * Binds the list_foooter layout, whose single required child is the TextView lfData, to a typed
 * holder. inflate creates the views and passes the root to bind, which either builds the holder or
 * throws.
 */
package taltelin.myogabegin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.myogabegin.R;

public final class ListFoooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lfData;

  private ListFoooterBinding(@NonNull LinearLayout rootView, @NonNull TextView lfData) {
    this.rootView = rootView;
    this.lfData = lfData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFoooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFoooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_foooter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFoooterBinding bind(@NonNull View rootView) {
    // With one view to find, no labeled block is needed. If the lookup fails, the id is already at
    // hand, and the exception message names it through getResourceName, ending in id/lfData.
    int id = R.id.lfData;
    TextView lfData = ViewBindings.findChildViewById(rootView, id);
    if (lfData == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast, not looked up, so a root of another type fails here with
    // ClassCastException.
    return new ListFoooterBinding((LinearLayout) rootView, lfData);
  }
}
