/*
 * Binds the fragment_main_stat layout to one holder of typed, non-null fields. The layout is a
 * ScrollView whose content includes a native ad view, four charting-library LineChart views with
 * their LinearLayout containers, and a set of text and image views. The inflate overloads create
 * the tree and pass it to bind, which resolves every required id in the order the fields are
 * declared. bind returns the holder only when all ids were found. The first missing id stops the
 * lookup and is reported through a NullPointerException, so callers never see a partly bound
 * holder.
 */
package taltelin.myogabegin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appodeal.ads.nativead.NativeAdViewNewsFeed;
import com.github.mikephil.charting.charts.LineChart;

import taltelin.myogabegin.R;

/**
 * A view binding for the {@code fragment_main_stat} layout.
 */
public final class FragmentMainStatBinding implements ViewBinding {
  /**
   * A ScrollView holds at most one direct child, so every field below is found inside that child's
   * subtree.
   */
  private final ScrollView rootView;

  /**
   * Typed with the Appodeal native ad view class, so the fsAds element in the layout must be that
   * class or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NativeAdViewNewsFeed fsAds;

  @NonNull
  public final LinearLayout fsAdsL;

  @NonNull
  public final ConstraintLayout fsAllStat;

  @NonNull
  public final TextView fsChartsSettings;

  @NonNull
  public final TextView fssAllT;

  @NonNull
  public final TextView fssAllW;

  @NonNull
  public final TextView fssMonthT;

  @NonNull
  public final TextView fssMonthW;

  @NonNull
  public final TextView fssWeekT;

  @NonNull
  public final TextView fssWeekW;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView stActNum;

  @NonNull
  public final ImageView stActNumIC;

  @NonNull
  public final TextView stActNumT;

  @NonNull
  public final TextView stCalories;

  @NonNull
  public final ImageView stCaloriesIC;

  @NonNull
  public final TextView stCaloriesT;

  /**
   * Each LineChart field has a LinearLayout field whose name adds L, and the two are looked up
   * separately, so removing either id from the layout makes bind fail.
   */
  @NonNull
  public final LineChart stChartsCalory;

  @NonNull
  public final LinearLayout stChartsCaloryL;

  @NonNull
  public final LineChart stChartsParams;

  @NonNull
  public final LinearLayout stChartsParamsL;

  @NonNull
  public final LineChart stChartsWeight;

  @NonNull
  public final LinearLayout stChartsWeightL;

  @NonNull
  public final LineChart stChartsWorkouts;

  @NonNull
  public final LinearLayout stChartsWorkoutsL;

  @NonNull
  public final TextView stLength;

  @NonNull
  public final ImageView stLengthIC;

  @NonNull
  public final TextView stLengthT;

  /**
   * Parameter order matches the field order and the lookup order in bind. When adding a view,
   * change all three together, since two views of the same type, such as two TextViews, could be
   * swapped without any compile error.
   */
  private FragmentMainStatBinding(@NonNull ScrollView rootView, @NonNull NativeAdViewNewsFeed fsAds,
      @NonNull LinearLayout fsAdsL, @NonNull ConstraintLayout fsAllStat,
      @NonNull TextView fsChartsSettings, @NonNull TextView fssAllT, @NonNull TextView fssAllW,
      @NonNull TextView fssMonthT, @NonNull TextView fssMonthW, @NonNull TextView fssWeekT,
      @NonNull TextView fssWeekW, @NonNull ImageView imageView2, @NonNull TextView stActNum,
      @NonNull ImageView stActNumIC, @NonNull TextView stActNumT, @NonNull TextView stCalories,
      @NonNull ImageView stCaloriesIC, @NonNull TextView stCaloriesT,
      @NonNull LineChart stChartsCalory, @NonNull LinearLayout stChartsCaloryL,
      @NonNull LineChart stChartsParams, @NonNull LinearLayout stChartsParamsL,
      @NonNull LineChart stChartsWeight, @NonNull LinearLayout stChartsWeightL,
      @NonNull LineChart stChartsWorkouts, @NonNull LinearLayout stChartsWorkoutsL,
      @NonNull TextView stLength, @NonNull ImageView stLengthIC, @NonNull TextView stLengthT) {
    this.rootView = rootView;
    this.fsAds = fsAds;
    this.fsAdsL = fsAdsL;
    this.fsAllStat = fsAllStat;
    this.fsChartsSettings = fsChartsSettings;
    this.fssAllT = fssAllT;
    this.fssAllW = fssAllW;
    this.fssMonthT = fssMonthT;
    this.fssMonthW = fssMonthW;
    this.fssWeekT = fssWeekT;
    this.fssWeekW = fssWeekW;
    this.imageView2 = imageView2;
    this.stActNum = stActNum;
    this.stActNumIC = stActNumIC;
    this.stActNumT = stActNumT;
    this.stCalories = stCalories;
    this.stCaloriesIC = stCaloriesIC;
    this.stCaloriesT = stCaloriesT;
    this.stChartsCalory = stChartsCalory;
    this.stChartsCaloryL = stChartsCaloryL;
    this.stChartsParams = stChartsParams;
    this.stChartsParamsL = stChartsParamsL;
    this.stChartsWeight = stChartsWeight;
    this.stChartsWeightL = stChartsWeightL;
    this.stChartsWorkouts = stChartsWorkouts;
    this.stChartsWorkoutsL = stChartsWorkoutsL;
    this.stLength = stLength;
    this.stLengthIC = stLengthIC;
    this.stLengthT = stLengthT;
  }

  /**
   * Returns the ScrollView type so callers can use scroll methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached but with the parent's layout params. Attaching is done by the
    // explicit addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainStatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fsAds;
      // findChildViewById is generic, so its result is cast to NativeAdViewNewsFeed at this
      // assignment. An element of another type with this id fails here with ClassCastException
      // instead of the NullPointerException below.
      NativeAdViewNewsFeed fsAds = ViewBindings.findChildViewById(rootView, id);
      if (fsAds == null) {
        break missingId;
      }

      id = R.id.fsAdsL;
      // Views are searched depth-first from the root's children, so if the layout used an id
      // twice, the first match in that order is the one bound.
      LinearLayout fsAdsL = ViewBindings.findChildViewById(rootView, id);
      if (fsAdsL == null) {
        break missingId;
      }

      id = R.id.fsAllStat;
      ConstraintLayout fsAllStat = ViewBindings.findChildViewById(rootView, id);
      if (fsAllStat == null) {
        break missingId;
      }

      id = R.id.fsChartsSettings;
      TextView fsChartsSettings = ViewBindings.findChildViewById(rootView, id);
      if (fsChartsSettings == null) {
        break missingId;
      }

      // The six fss text views are checked one after another. With fssMonthT and fssWeekW both
      // missing, the break happens at fssMonthT and the message names only that id.
      id = R.id.fssAllT;
      TextView fssAllT = ViewBindings.findChildViewById(rootView, id);
      if (fssAllT == null) {
        break missingId;
      }

      id = R.id.fssAllW;
      TextView fssAllW = ViewBindings.findChildViewById(rootView, id);
      if (fssAllW == null) {
        break missingId;
      }

      id = R.id.fssMonthT;
      TextView fssMonthT = ViewBindings.findChildViewById(rootView, id);
      if (fssMonthT == null) {
        break missingId;
      }

      id = R.id.fssMonthW;
      TextView fssMonthW = ViewBindings.findChildViewById(rootView, id);
      if (fssMonthW == null) {
        break missingId;
      }

      id = R.id.fssWeekT;
      TextView fssWeekT = ViewBindings.findChildViewById(rootView, id);
      if (fssWeekT == null) {
        break missingId;
      }

      id = R.id.fssWeekW;
      TextView fssWeekW = ViewBindings.findChildViewById(rootView, id);
      if (fssWeekW == null) {
        break missingId;
      }

      // imageView2 gets no special treatment: leaving it out of the layout makes the whole bind
      // fail.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Each of these groups is bound as text, icon and second text, for example stActNum,
      // stActNumIC and stActNumT. The same three-part lookup repeats for stCalories and stLength
      // below.
      id = R.id.stActNum;
      TextView stActNum = ViewBindings.findChildViewById(rootView, id);
      if (stActNum == null) {
        break missingId;
      }

      id = R.id.stActNumIC;
      ImageView stActNumIC = ViewBindings.findChildViewById(rootView, id);
      if (stActNumIC == null) {
        break missingId;
      }

      id = R.id.stActNumT;
      TextView stActNumT = ViewBindings.findChildViewById(rootView, id);
      if (stActNumT == null) {
        break missingId;
      }

      id = R.id.stCalories;
      TextView stCalories = ViewBindings.findChildViewById(rootView, id);
      if (stCalories == null) {
        break missingId;
      }

      id = R.id.stCaloriesIC;
      ImageView stCaloriesIC = ViewBindings.findChildViewById(rootView, id);
      if (stCaloriesIC == null) {
        break missingId;
      }

      id = R.id.stCaloriesT;
      TextView stCaloriesT = ViewBindings.findChildViewById(rootView, id);
      if (stCaloriesT == null) {
        break missingId;
      }

      // Each chart is checked before its container: if stChartsCalory exists but stChartsCaloryL
      // does not, the break happens with id set to stChartsCaloryL.
      id = R.id.stChartsCalory;
      LineChart stChartsCalory = ViewBindings.findChildViewById(rootView, id);
      if (stChartsCalory == null) {
        break missingId;
      }

      id = R.id.stChartsCaloryL;
      LinearLayout stChartsCaloryL = ViewBindings.findChildViewById(rootView, id);
      if (stChartsCaloryL == null) {
        break missingId;
      }

      id = R.id.stChartsParams;
      LineChart stChartsParams = ViewBindings.findChildViewById(rootView, id);
      if (stChartsParams == null) {
        break missingId;
      }

      id = R.id.stChartsParamsL;
      LinearLayout stChartsParamsL = ViewBindings.findChildViewById(rootView, id);
      if (stChartsParamsL == null) {
        break missingId;
      }

      id = R.id.stChartsWeight;
      LineChart stChartsWeight = ViewBindings.findChildViewById(rootView, id);
      if (stChartsWeight == null) {
        break missingId;
      }

      id = R.id.stChartsWeightL;
      LinearLayout stChartsWeightL = ViewBindings.findChildViewById(rootView, id);
      if (stChartsWeightL == null) {
        break missingId;
      }

      id = R.id.stChartsWorkouts;
      LineChart stChartsWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (stChartsWorkouts == null) {
        break missingId;
      }

      id = R.id.stChartsWorkoutsL;
      LinearLayout stChartsWorkoutsL = ViewBindings.findChildViewById(rootView, id);
      if (stChartsWorkoutsL == null) {
        break missingId;
      }

      id = R.id.stLength;
      TextView stLength = ViewBindings.findChildViewById(rootView, id);
      if (stLength == null) {
        break missingId;
      }

      id = R.id.stLengthIC;
      ImageView stLengthIC = ViewBindings.findChildViewById(rootView, id);
      if (stLengthIC == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every required id resolved, so
      // each field of the holder is non-null as annotated.
      id = R.id.stLengthT;
      TextView stLengthT = ViewBindings.findChildViewById(rootView, id);
      if (stLengthT == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException if bind is handed the root of some other
      // layout.
      return new FragmentMainStatBinding((ScrollView) rootView, fsAds, fsAdsL, fsAllStat,
          fsChartsSettings, fssAllT, fssAllW, fssMonthT, fssMonthW, fssWeekT, fssWeekW, imageView2,
          stActNum, stActNumIC, stActNumT, stCalories, stCaloriesIC, stCaloriesT, stChartsCalory,
          stChartsCaloryL, stChartsParams, stChartsParamsL, stChartsWeight, stChartsWeightL,
          stChartsWorkouts, stChartsWorkoutsL, stLength, stLengthIC, stLengthT);
    }
    // The name has the form package:type/entry, for example taltelin.myogabegin:id/fsAds, which
    // makes the failing view easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, so fixing one missing view can expose the next one on
    // the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
