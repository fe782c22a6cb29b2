/*
 * Binds the list_history_train layout to a holder of nine typed child views plus the LinearLayout
 * root. inflate creates the views from the layout and passes the root to bind. bind finds each
 * child by id and builds the holder, or throws naming the first id it could not resolve. The
 * holder performs no lookups after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.myogabegin.R;

public final class ListHistoryTrainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lsCalories;

  @NonNull
  public final LinearLayout lsDataL;

  @NonNull
  public final TextView lsDate;

  @NonNull
  public final TextView lsExercises;

  @NonNull
  public final ImageView lsIcon;

  @NonNull
  public final TextView lsName;

  /**
   * Unlike the parent-named fields in some sibling holders, this one is a child found by id, not
   * the root. It must be a ConstraintLayout inside the layout.
   */
  @NonNull
  public final ConstraintLayout lsParent;

  @NonNull
  public final TextView lsSeparator;

  @NonNull
  public final TextView lsTime;

  /**
   * Reached only from bind after all nine lookups succeed, so none of the stored references is
   * null.
   */
  private ListHistoryTrainBinding(@NonNull LinearLayout rootView, @NonNull TextView lsCalories,
      @NonNull LinearLayout lsDataL, @NonNull TextView lsDate, @NonNull TextView lsExercises,
      @NonNull ImageView lsIcon, @NonNull TextView lsName, @NonNull ConstraintLayout lsParent,
      @NonNull TextView lsSeparator, @NonNull TextView lsTime) {
    this.rootView = rootView;
    this.lsCalories = lsCalories;
    this.lsDataL = lsDataL;
    this.lsDate = lsDate;
    this.lsExercises = lsExercises;
    this.lsIcon = lsIcon;
    this.lsName = lsName;
    this.lsParent = lsParent;
    this.lsSeparator = lsSeparator;
    this.lsTime = lsTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHistoryTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHistoryTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the root receives layout params built for that parent. It is added
    // to the parent only when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.list_history_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHistoryTrainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each assignment to id happens before its lookup, so a break leaves id pointing at the view
    // that was not found. For instance, a missing lsName produces a message ending in id/lsName,
    // and lsParent, lsSeparator and lsTime are never searched.
    missingId: {
      id = R.id.lsCalories;
      TextView lsCalories = ViewBindings.findChildViewById(rootView, id);
      if (lsCalories == null) {
        break missingId;
      }

      id = R.id.lsDataL;
      LinearLayout lsDataL = ViewBindings.findChildViewById(rootView, id);
      if (lsDataL == null) {
        break missingId;
      }

      id = R.id.lsDate;
      TextView lsDate = ViewBindings.findChildViewById(rootView, id);
      if (lsDate == null) {
        break missingId;
      }

      id = R.id.lsExercises;
      TextView lsExercises = ViewBindings.findChildViewById(rootView, id);
      if (lsExercises == null) {
        break missingId;
      }

      id = R.id.lsIcon;
      ImageView lsIcon = ViewBindings.findChildViewById(rootView, id);
      if (lsIcon == null) {
        break missingId;
      }

      id = R.id.lsName;
      TextView lsName = ViewBindings.findChildViewById(rootView, id);
      if (lsName == null) {
        break missingId;
      }

      id = R.id.lsParent;
      // The lookup result is typed by the variable, so a view with this id that is not a
      // ConstraintLayout fails with ClassCastException rather than taking the null path.
      ConstraintLayout lsParent = ViewBindings.findChildViewById(rootView, id);
      if (lsParent == null) {
        break missingId;
      }

      id = R.id.lsSeparator;
      TextView lsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lsSeparator == null) {
        break missingId;
      }

      id = R.id.lsTime;
      TextView lsTime = ViewBindings.findChildViewById(rootView, id);
      if (lsTime == null) {
        break missingId;
      }

      // The root goes in unsearched; casting it to LinearLayout fails if the layout's top element
      // is another type.
      return new ListHistoryTrainBinding((LinearLayout) rootView, lsCalories, lsDataL, lsDate,
          lsExercises, lsIcon, lsName, lsParent, lsSeparator, lsTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
