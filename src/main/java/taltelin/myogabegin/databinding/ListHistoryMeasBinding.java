/*
 * Binds the list_history_meas layout, which has twelve required children, to a holder of typed
 * final fields. Both inflate overloads create the view tree and route its root through bind. bind
 * resolves every child by id in a fixed order. If one is missing, it stops at that id and throws a
 * NullPointerException carrying the id's resource name; otherwise it passes all the views and the
 * root to the private constructor. getRoot then returns that root unchanged.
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

public final class ListHistoryMeasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lwChest;

  @NonNull
  public final LinearLayout lwChestL;

  @NonNull
  public final TextView lwDate;

  @NonNull
  public final TextView lwHips;

  @NonNull
  public final LinearLayout lwHipsL;

  @NonNull
  public final LinearLayout lwParametersL;

  @NonNull
  public final TextView lwSeparator;

  @NonNull
  public final TextView lwWaist;

  @NonNull
  public final LinearLayout lwWaistL;

  @NonNull
  public final TextView lwWeight;

  @NonNull
  public final ImageView lwWeightArrow;

  @NonNull
  public final ImageView lwWeightIcon;

  /**
   * Private, so the only caller is bind, and bind calls it only after every lookup has returned a
   * view. That is what backs the NonNull marks on all twelve public fields.
   */
  private ListHistoryMeasBinding(@NonNull LinearLayout rootView, @NonNull TextView lwChest,
      @NonNull LinearLayout lwChestL, @NonNull TextView lwDate, @NonNull TextView lwHips,
      @NonNull LinearLayout lwHipsL, @NonNull LinearLayout lwParametersL,
      @NonNull TextView lwSeparator, @NonNull TextView lwWaist, @NonNull LinearLayout lwWaistL,
      @NonNull TextView lwWeight, @NonNull ImageView lwWeightArrow,
      @NonNull ImageView lwWeightIcon) {
    this.rootView = rootView;
    this.lwChest = lwChest;
    this.lwChestL = lwChestL;
    this.lwDate = lwDate;
    this.lwHips = lwHips;
    this.lwHipsL = lwHipsL;
    this.lwParametersL = lwParametersL;
    this.lwSeparator = lwSeparator;
    this.lwWaist = lwWaist;
    this.lwWaistL = lwWaistL;
    this.lwWeight = lwWeight;
    this.lwWeightArrow = lwWeightArrow;
    this.lwWeightIcon = lwWeightIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent from which to build the root's layout params, so
   * its layout_ attributes are not resolved until someone adds it to a container.
   */
  @NonNull
  public static ListHistoryMeasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHistoryMeasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater, so the returned view is the
    // layout's own root rather than the parent. That keeps the root a LinearLayout for bind's
    // cast.
    View root = inflater.inflate(R.layout.list_history_meas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHistoryMeasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of checks decides which id is reported. If both lwHips and lwWaist are absent, the
    // message names lwHips, because it is checked first and its break skips the rest.
    missingId: {
      id = R.id.lwChest;
      TextView lwChest = ViewBindings.findChildViewById(rootView, id);
      if (lwChest == null) {
        break missingId;
      }

      id = R.id.lwChestL;
      // Child containers are looked up like any other view; only the root is taken without a
      // lookup.
      LinearLayout lwChestL = ViewBindings.findChildViewById(rootView, id);
      if (lwChestL == null) {
        break missingId;
      }

      id = R.id.lwDate;
      TextView lwDate = ViewBindings.findChildViewById(rootView, id);
      if (lwDate == null) {
        break missingId;
      }

      id = R.id.lwHips;
      TextView lwHips = ViewBindings.findChildViewById(rootView, id);
      if (lwHips == null) {
        break missingId;
      }

      id = R.id.lwHipsL;
      LinearLayout lwHipsL = ViewBindings.findChildViewById(rootView, id);
      if (lwHipsL == null) {
        break missingId;
      }

      id = R.id.lwParametersL;
      LinearLayout lwParametersL = ViewBindings.findChildViewById(rootView, id);
      if (lwParametersL == null) {
        break missingId;
      }

      id = R.id.lwSeparator;
      TextView lwSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lwSeparator == null) {
        break missingId;
      }

      id = R.id.lwWaist;
      TextView lwWaist = ViewBindings.findChildViewById(rootView, id);
      if (lwWaist == null) {
        break missingId;
      }

      id = R.id.lwWaistL;
      LinearLayout lwWaistL = ViewBindings.findChildViewById(rootView, id);
      if (lwWaistL == null) {
        break missingId;
      }

      id = R.id.lwWeight;
      TextView lwWeight = ViewBindings.findChildViewById(rootView, id);
      if (lwWeight == null) {
        break missingId;
      }

      id = R.id.lwWeightArrow;
      ImageView lwWeightArrow = ViewBindings.findChildViewById(rootView, id);
      if (lwWeightArrow == null) {
        break missingId;
      }

      id = R.id.lwWeightIcon;
      ImageView lwWeightIcon = ViewBindings.findChildViewById(rootView, id);
      if (lwWeightIcon == null) {
        break missingId;
      }

      // rootView itself is never searched for; it is cast to LinearLayout and becomes the root
      // returned by getRoot.
      return new ListHistoryMeasBinding((LinearLayout) rootView, lwChest, lwChestL, lwDate, lwHips,
          lwHipsL, lwParametersL, lwSeparator, lwWaist, lwWaistL, lwWeight, lwWeightArrow,
          lwWeightIcon);
    }
    // id still holds the last id assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
