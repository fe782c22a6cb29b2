/*
 * Binds the list_program layout, a CardView root with nine required children, to a holder of typed
 * final fields. inflate creates the view tree and sends the root to bind. bind resolves the
 * children by id in a fixed order, then either passes them all to the private constructor or
 * throws a NullPointerException naming the first id that found nothing. The holder does no lookups
 * of its own after that.
 */
package taltelin.myogabegin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.myogabegin.R;

public final class ListProgramBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView lcActiveIcon;

  @NonNull
  public final TextView lcDays;

  @NonNull
  public final ImageView lcHard;

  @NonNull
  public final ImageView lcIcon;

  /**
   * A child ConstraintLayout found by id, separate from the CardView root.
   */
  @NonNull
  public final ConstraintLayout lcLL;

  @NonNull
  public final ImageView lcLocked;

  @NonNull
  public final TextView lcMins;

  @NonNull
  public final TextView lcName;

  /**
   * Held as a ProgressBar, so callers can set progress directly without casting.
   */
  @NonNull
  public final ProgressBar lcProgress;

  /**
   * Private and called only at the end of bind, so every argument here has already been checked
   * for null.
   */
  private ListProgramBinding(@NonNull CardView rootView, @NonNull ImageView lcActiveIcon,
      @NonNull TextView lcDays, @NonNull ImageView lcHard, @NonNull ImageView lcIcon,
      @NonNull ConstraintLayout lcLL, @NonNull ImageView lcLocked, @NonNull TextView lcMins,
      @NonNull TextView lcName, @NonNull ProgressBar lcProgress) {
    this.rootView = rootView;
    this.lcActiveIcon = lcActiveIcon;
    this.lcDays = lcDays;
    this.lcHard = lcHard;
    this.lcIcon = lcIcon;
    this.lcLL = lcLL;
    this.lcLocked = lcLocked;
    this.lcMins = lcMins;
    this.lcName = lcName;
    this.lcProgress = lcProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater so that the returned view is the CardView root,
    // which bind casts, rather than the parent.
    View root = inflater.inflate(R.layout.list_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProgramBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run from lcActiveIcon to lcProgress, and the first null ends the block. If lcLocked
    // and lcName are both absent, the message names lcLocked, since it is checked first.
    missingId: {
      id = R.id.lcActiveIcon;
      ImageView lcActiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (lcActiveIcon == null) {
        break missingId;
      }

      id = R.id.lcDays;
      TextView lcDays = ViewBindings.findChildViewById(rootView, id);
      if (lcDays == null) {
        break missingId;
      }

      id = R.id.lcHard;
      ImageView lcHard = ViewBindings.findChildViewById(rootView, id);
      if (lcHard == null) {
        break missingId;
      }

      id = R.id.lcIcon;
      ImageView lcIcon = ViewBindings.findChildViewById(rootView, id);
      if (lcIcon == null) {
        break missingId;
      }

      id = R.id.lcLL;
      ConstraintLayout lcLL = ViewBindings.findChildViewById(rootView, id);
      if (lcLL == null) {
        break missingId;
      }

      id = R.id.lcLocked;
      ImageView lcLocked = ViewBindings.findChildViewById(rootView, id);
      if (lcLocked == null) {
        break missingId;
      }

      id = R.id.lcMins;
      TextView lcMins = ViewBindings.findChildViewById(rootView, id);
      if (lcMins == null) {
        break missingId;
      }

      id = R.id.lcName;
      TextView lcName = ViewBindings.findChildViewById(rootView, id);
      if (lcName == null) {
        break missingId;
      }

      id = R.id.lcProgress;
      // The variable's declared type sets the cast. A view with this id that is not a ProgressBar
      // throws ClassCastException instead of reaching the missing-id path.
      ProgressBar lcProgress = ViewBindings.findChildViewById(rootView, id);
      if (lcProgress == null) {
        break missingId;
      }

      return new ListProgramBinding((CardView) rootView, lcActiveIcon, lcDays, lcHard, lcIcon,
          lcLL, lcLocked, lcMins, lcName, lcProgress);
    }
    // getResourceName turns the int id back into its package:type/name form, so the message reads
    // like "...id/lcDays" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
