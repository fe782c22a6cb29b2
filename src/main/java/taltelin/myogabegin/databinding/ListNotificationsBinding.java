/*
 * Binds the list_notifications layout, whose root is a CardView, to a holder of four typed child
 * views. inflate builds the views and passes the root to bind. bind looks up lnIcon, lnName,
 * lnRepeat and lnTime in that order and builds the holder only when all four exist. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package taltelin.myogabegin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.myogabegin.R;

public final class ListNotificationsBinding implements ViewBinding {
  /**
   * A CardView, not a LinearLayout, so getRoot's return type differs from most sibling holders.
   * Callers using it as a plain View are unaffected.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView lnIcon;

  @NonNull
  public final TextView lnName;

  @NonNull
  public final TextView lnRepeat;

  @NonNull
  public final TextView lnTime;

  private ListNotificationsBinding(@NonNull CardView rootView, @NonNull ImageView lnIcon,
      @NonNull TextView lnName, @NonNull TextView lnRepeat, @NonNull TextView lnTime) {
    this.rootView = rootView;
    this.lnIcon = lnIcon;
    this.lnName = lnName;
    this.lnRepeat = lnRepeat;
    this.lnTime = lnTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attaching is done by hand, so the view returned by the
    // inflater is the CardView root.
    View root = inflater.inflate(R.layout.list_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break jumps past the return to the throw below, with id naming the lookup that failed; for
    // example, a missing lnRepeat leaves lnTime unchecked.
    missingId: {
      id = R.id.lnIcon;
      ImageView lnIcon = ViewBindings.findChildViewById(rootView, id);
      if (lnIcon == null) {
        break missingId;
      }

      id = R.id.lnName;
      TextView lnName = ViewBindings.findChildViewById(rootView, id);
      if (lnName == null) {
        break missingId;
      }

      id = R.id.lnRepeat;
      TextView lnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (lnRepeat == null) {
        break missingId;
      }

      id = R.id.lnTime;
      TextView lnTime = ViewBindings.findChildViewById(rootView, id);
      if (lnTime == null) {
        break missingId;
      }

      // Casting the root to CardView fails with ClassCastException if the layout's top element is
      // another type.
      return new ListNotificationsBinding((CardView) rootView, lnIcon, lnName, lnRepeat, lnTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
