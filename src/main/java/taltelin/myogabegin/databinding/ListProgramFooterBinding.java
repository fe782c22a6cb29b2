/*
 * Binds the list_program_footer layout, whose one required child is the ImageView lcfIcon, to a
 * typed holder. inflate builds the views and hands the root to bind, which either wraps root and
 * icon or throws.
 */
package taltelin.myogabegin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.myogabegin.R;

public final class ListProgramFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lcfIcon;

  private ListProgramFooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView lcfIcon) {
    this.rootView = rootView;
    this.lcfIcon = lcfIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProgramFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProgramFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_program_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProgramFooterBinding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block: if lcfIcon is absent, its id is reported straight
    // away through getResourceName.
    int id = R.id.lcfIcon;
    ImageView lcfIcon = ViewBindings.findChildViewById(rootView, id);
    if (lcfIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast, not searched, so a top element that is not a LinearLayout fails here.
    return new ListProgramFooterBinding((LinearLayout) rootView, lcfIcon);
  }
}
