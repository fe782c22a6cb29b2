/*
 * Binds the activity_program_data layout to typed references for its LinearLayout root and 13
 * child views. Both inflate overloads inflate the layout and pass the root to bind. bind resolves
 * every id in a fixed order and constructs the object only when all 13 are found; otherwise it
 * throws naming the first missing id. Unlike the other bindings here, the root type is
 * LinearLayout, which both the cast in bind and getRoot rely on.
 */
package taltelin.myogabegin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import taltelin.myogabegin.R;

public final class ActivityProgramDataBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. The cast fails with ClassCastException if the
   * layout's root element is changed to another class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and was checked non-null by bind before construction.
   */
  @NonNull
  public final TextView alcDays;

  @NonNull
  public final ImageView alcHard;

  @NonNull
  public final ImageView alcIcon;

  @NonNull
  public final LinearLayout alcL1;

  @NonNull
  public final LinearLayout alcLL;

  /**
   * This field is declared as CardView even though its name resembles the LinearLayout fields
   * alcL1 and alcLL. The type must match the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CardView alcLL0;

  @NonNull
  public final TextView alcName;

  @NonNull
  public final ProgressBar alcProgress;

  @NonNull
  public final ListView avcList;

  @NonNull
  public final Button avcNew;

  @NonNull
  public final LinearLayout avcNoTrain;

  @NonNull
  public final AppBarLayout avpAppBar;

  @NonNull
  public final MaterialToolbar avpToolbar;

  /**
   * Private, so instances exist only through bind. Several parameters share a type (three
   * LinearLayouts and two TextViews, two ImageViews), so a swapped argument would compile yet bind
   * the wrong view.
   */
  private ActivityProgramDataBinding(@NonNull LinearLayout rootView, @NonNull TextView alcDays,
      @NonNull ImageView alcHard, @NonNull ImageView alcIcon, @NonNull LinearLayout alcL1,
      @NonNull LinearLayout alcLL, @NonNull CardView alcLL0, @NonNull TextView alcName,
      @NonNull ProgressBar alcProgress, @NonNull ListView avcList, @NonNull Button avcNew,
      @NonNull LinearLayout avcNoTrain, @NonNull AppBarLayout avpAppBar,
      @NonNull MaterialToolbar avpToolbar) {
    this.rootView = rootView;
    this.alcDays = alcDays;
    this.alcHard = alcHard;
    this.alcIcon = alcIcon;
    this.alcL1 = alcL1;
    this.alcLL = alcLL;
    this.alcLL0 = alcLL0;
    this.alcName = alcName;
    this.alcProgress = alcProgress;
    this.avcList = avcList;
    this.avcNew = avcNew;
    this.avcNoTrain = avcNoTrain;
    this.avpAppBar = avpAppBar;
    this.avpToolbar = avpToolbar;
  }

  /**
   * Returns LinearLayout rather than View, so callers can use the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgramDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, and attach stays false so that bind searches
    // from the layout's own root rather than from the parent.
    View root = inflater.inflate(R.layout.activity_program_data, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgramDataBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      // The checks run in declared order from alcDays to avpToolbar. If both alcDays and
      // avpToolbar are missing, the exception names alcDays.
      id = R.id.alcDays;
      // findChildViewById searches the descendants of rootView and returns null for an id not
      // present.
      TextView alcDays = ViewBindings.findChildViewById(rootView, id);
      if (alcDays == null) {
        break missingId;
      }

      id = R.id.alcHard;
      ImageView alcHard = ViewBindings.findChildViewById(rootView, id);
      if (alcHard == null) {
        break missingId;
      }

      id = R.id.alcIcon;
      ImageView alcIcon = ViewBindings.findChildViewById(rootView, id);
      if (alcIcon == null) {
        break missingId;
      }

      id = R.id.alcL1;
      LinearLayout alcL1 = ViewBindings.findChildViewById(rootView, id);
      if (alcL1 == null) {
        break missingId;
      }

      id = R.id.alcLL;
      LinearLayout alcLL = ViewBindings.findChildViewById(rootView, id);
      if (alcLL == null) {
        break missingId;
      }

      id = R.id.alcLL0;
      CardView alcLL0 = ViewBindings.findChildViewById(rootView, id);
      if (alcLL0 == null) {
        break missingId;
      }

      id = R.id.alcName;
      TextView alcName = ViewBindings.findChildViewById(rootView, id);
      if (alcName == null) {
        break missingId;
      }

      id = R.id.alcProgress;
      ProgressBar alcProgress = ViewBindings.findChildViewById(rootView, id);
      if (alcProgress == null) {
        break missingId;
      }

      id = R.id.avcList;
      ListView avcList = ViewBindings.findChildViewById(rootView, id);
      if (avcList == null) {
        break missingId;
      }

      id = R.id.avcNew;
      Button avcNew = ViewBindings.findChildViewById(rootView, id);
      if (avcNew == null) {
        break missingId;
      }

      id = R.id.avcNoTrain;
      LinearLayout avcNoTrain = ViewBindings.findChildViewById(rootView, id);
      if (avcNoTrain == null) {
        break missingId;
      }

      id = R.id.avpAppBar;
      AppBarLayout avpAppBar = ViewBindings.findChildViewById(rootView, id);
      if (avpAppBar == null) {
        break missingId;
      }

      id = R.id.avpToolbar;
      MaterialToolbar avpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (avpToolbar == null) {
        break missingId;
      }

      // Reached only when all 13 lookups succeed, so the constructor never receives null. The cast
      // here is the only check on the root's type.
      return new ActivityProgramDataBinding((LinearLayout) rootView, alcDays, alcHard, alcIcon,
          alcL1, alcLL, alcLL0, alcName, alcProgress, avcList, avcNew, avcNoTrain, avpAppBar,
          avpToolbar);
    }
    // Reached by a break from the block above. getResourceName produces package:type/entry text,
    // such as taltelin.myogabegin:id/avcList, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here at bind time surfaces a layout missing a required id immediately, rather than
    // at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
