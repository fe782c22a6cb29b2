/*
 * Binds the home_body layout, a LinearLayout root, to a holder with typed fields for its text
 * views, one inner LinearLayout and one image view. The inflate overloads produce the tree and
 * call bind. bind looks up the required ids in field order and either builds the holder with all
 * of them or throws on the first one that is missing.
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

/**
 * A view binding for the {@code home_body} layout.
 */
public final class HomeBodyBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout, matching the cast in bind.
   */
  private final LinearLayout rootView;

  @NonNull
  public final TextView fhAddMeasurement;

  @NonNull
  public final TextView fhChest;

  @NonNull
  public final TextView fhCurrentWeight;

  @NonNull
  public final LinearLayout fhCurrentWeightL;

  @NonNull
  public final TextView fhHips;

  @NonNull
  public final TextView fhParametersDataNo;

  @NonNull
  public final TextView fhWaist;

  @NonNull
  public final ImageView fhWomen;

  /**
   * Six of the eight view parameters are TextView, so swapping two of them still compiles; keep
   * the order aligned with the fields and with the lookups in bind.
   */
  private HomeBodyBinding(@NonNull LinearLayout rootView, @NonNull TextView fhAddMeasurement,
      @NonNull TextView fhChest, @NonNull TextView fhCurrentWeight,
      @NonNull LinearLayout fhCurrentWeightL, @NonNull TextView fhHips,
      @NonNull TextView fhParametersDataNo, @NonNull TextView fhWaist,
      @NonNull ImageView fhWomen) {
    this.rootView = rootView;
    this.fhAddMeasurement = fhAddMeasurement;
    this.fhChest = fhChest;
    this.fhCurrentWeight = fhCurrentWeight;
    this.fhCurrentWeightL = fhCurrentWeightL;
    this.fhHips = fhHips;
    this.fhParametersDataNo = fhParametersDataNo;
    this.fhWaist = fhWaist;
    this.fhWomen = fhWomen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the root keeps layout params derived from parent but is
    // attached only by the addView below. attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.home_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBodyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fhAddMeasurement;
      // Each lookup casts the generic result to the declared type at assignment, so an element of
      // the wrong class under one of these ids throws ClassCastException instead of the
      // missing-view exception.
      TextView fhAddMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (fhAddMeasurement == null) {
        break missingId;
      }

      id = R.id.fhChest;
      TextView fhChest = ViewBindings.findChildViewById(rootView, id);
      if (fhChest == null) {
        break missingId;
      }

      id = R.id.fhCurrentWeight;
      TextView fhCurrentWeight = ViewBindings.findChildViewById(rootView, id);
      if (fhCurrentWeight == null) {
        break missingId;
      }

      // fhCurrentWeightL is checked after fhCurrentWeight, so with both absent the exception names
      // fhCurrentWeight.
      id = R.id.fhCurrentWeightL;
      LinearLayout fhCurrentWeightL = ViewBindings.findChildViewById(rootView, id);
      if (fhCurrentWeightL == null) {
        break missingId;
      }

      id = R.id.fhHips;
      TextView fhHips = ViewBindings.findChildViewById(rootView, id);
      if (fhHips == null) {
        break missingId;
      }

      id = R.id.fhParametersDataNo;
      TextView fhParametersDataNo = ViewBindings.findChildViewById(rootView, id);
      if (fhParametersDataNo == null) {
        break missingId;
      }

      id = R.id.fhWaist;
      TextView fhWaist = ViewBindings.findChildViewById(rootView, id);
      if (fhWaist == null) {
        break missingId;
      }

      id = R.id.fhWomen;
      ImageView fhWomen = ViewBindings.findChildViewById(rootView, id);
      if (fhWomen == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the given root to be a
      // LinearLayout.
      return new HomeBodyBinding((LinearLayout) rootView, fhAddMeasurement, fhChest, fhCurrentWeight,
          fhCurrentWeightL, fhHips, fhParametersDataNo, fhWaist, fhWomen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
