/*
 * Binds the list_faq layout to a holder with one typed field per required view. inflate builds the
 * views and hands the root to bind. bind finds the four children by id, reuses the root as
 * flParent, and builds the holder only if every lookup succeeds; otherwise it throws.
 */
package taltelin.myogabegin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.myogabegin.R;

public final class ListFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flIcon;

  @NonNull
  public final ImageView flMore;

  /**
   * bind sets this to the root view rather than to a found child, so it and getRoot refer to one
   * object.
   */
  @NonNull
  public final LinearLayout flParent;

  @NonNull
  public final TextView flText;

  @NonNull
  public final TextView flTitle;

  private ListFaqBinding(@NonNull LinearLayout rootView, @NonNull ImageView flIcon,
      @NonNull ImageView flMore, @NonNull LinearLayout flParent, @NonNull TextView flText,
      @NonNull TextView flTitle) {
    this.rootView = rootView;
    this.flIcon = flIcon;
    this.flMore = flMore;
    this.flParent = flParent;
    this.flText = flText;
    this.flTitle = flTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends its layout params to the root even when nothing is attached. Attaching is
    // done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFaqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order flIcon, flMore, flText, flTitle. If several are absent, only the
    // first in that order is named, since the first break ends the search.
    missingId: {
      id = R.id.flIcon;
      ImageView flIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.flMore;
      ImageView flMore = ViewBindings.findChildViewById(rootView, id);
      if (flMore == null) {
        break missingId;
      }

      LinearLayout flParent = (LinearLayout) rootView;

      id = R.id.flText;
      TextView flText = ViewBindings.findChildViewById(rootView, id);
      if (flText == null) {
        break missingId;
      }

      id = R.id.flTitle;
      TextView flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      // Reaching this point means all four lookups returned views, so every field of the holder is
      // non-null.
      return new ListFaqBinding((LinearLayout) rootView, flIcon, flMore, flParent, flText, flTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
