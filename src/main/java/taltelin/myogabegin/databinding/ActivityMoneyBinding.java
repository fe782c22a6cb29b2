/*
 * Binds the activity_money layout to typed view references, so callers read the views through
 * final fields instead of repeated id lookups. An instance comes from either inflate overload,
 * which inflates the layout and hands its root to bind, or from bind called directly on a root
 * already inflated from this layout. bind looks up all 27 child views in a fixed order and then
 * either builds the object with every field set or throws. A returned instance therefore never has
 * a missing view, and the private constructor only stores the references it receives.
 */
package taltelin.myogabegin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import taltelin.myogabegin.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Each instance refers
 * to exactly one inflated tree, and a second inflate call produces a separate tree and a separate
 * instance.
 */
public final class ActivityMoneyBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout. It stays private and is exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final, and bind checked each one for null before construction, so
   * callers need no null checks.
   */
  @NonNull
  public final LinearLayout am3L1;

  @NonNull
  public final TextView am3L1P;

  @NonNull
  public final TextView am3L1PM;

  @NonNull
  public final TextView am3L1Title;

  /**
   * The declared type must match the view class in the layout. Note that am3L2 and am3L3 are
   * CardView while am3L1 is LinearLayout. If the layout changes the class, the typed assignment in
   * bind fails with ClassCastException instead of yielding null.
   */
  @NonNull
  public final CardView am3L2;

  @NonNull
  public final TextView am3L2P;

  @NonNull
  public final TextView am3L2PM;

  @NonNull
  public final TextView am3L2Title;

  @NonNull
  public final CardView am3L3;

  @NonNull
  public final TextView am3L3P;

  @NonNull
  public final TextView am3L3PM;

  @NonNull
  public final TextView am3L3Title;

  @NonNull
  public final LinearLayout am3LoadingL;

  @NonNull
  public final TextView am3PayComment;

  @NonNull
  public final TextView am3Policy;

  @NonNull
  public final TextView am3Restore;

  @NonNull
  public final TextView am3Rules;

  @NonNull
  public final ImageView am3RulesIcon;

  @NonNull
  public final LinearLayout am3RulesL;

  @NonNull
  public final TextView am3Terms;

  @NonNull
  public final AppBarLayout m2AppBar;

  @NonNull
  public final ImageView m2Bg;

  @NonNull
  public final Button m2Open;

  @NonNull
  public final TextView m2Price;

  @NonNull
  public final LinearLayout m2PriceL;

  /**
   * This is a nested ConstraintLayout found by id, distinct from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout m2SubL;

  @NonNull
  public final Toolbar m2Toolbar;

  /**
   * Private so that instances come only from bind, which has already verified every argument. Many
   * parameters share a type (14 TextViews, for example), so a reordering here or at the call in
   * bind would still compile but would wire fields to the wrong views.
   */
  private ActivityMoneyBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout am3L1,
      @NonNull TextView am3L1P, @NonNull TextView am3L1PM, @NonNull TextView am3L1Title,
      @NonNull CardView am3L2, @NonNull TextView am3L2P, @NonNull TextView am3L2PM,
      @NonNull TextView am3L2Title, @NonNull CardView am3L3, @NonNull TextView am3L3P,
      @NonNull TextView am3L3PM, @NonNull TextView am3L3Title, @NonNull LinearLayout am3LoadingL,
      @NonNull TextView am3PayComment, @NonNull TextView am3Policy, @NonNull TextView am3Restore,
      @NonNull TextView am3Rules, @NonNull ImageView am3RulesIcon, @NonNull LinearLayout am3RulesL,
      @NonNull TextView am3Terms, @NonNull AppBarLayout m2AppBar, @NonNull ImageView m2Bg,
      @NonNull Button m2Open, @NonNull TextView m2Price, @NonNull LinearLayout m2PriceL,
      @NonNull ConstraintLayout m2SubL, @NonNull Toolbar m2Toolbar) {
    this.rootView = rootView;
    this.am3L1 = am3L1;
    this.am3L1P = am3L1P;
    this.am3L1PM = am3L1PM;
    this.am3L1Title = am3L1Title;
    this.am3L2 = am3L2;
    this.am3L2P = am3L2P;
    this.am3L2PM = am3L2PM;
    this.am3L2Title = am3L2Title;
    this.am3L3 = am3L3;
    this.am3L3P = am3L3P;
    this.am3L3PM = am3L3PM;
    this.am3L3Title = am3L3Title;
    this.am3LoadingL = am3LoadingL;
    this.am3PayComment = am3PayComment;
    this.am3Policy = am3Policy;
    this.am3Restore = am3Restore;
    this.am3Rules = am3Rules;
    this.am3RulesIcon = am3RulesIcon;
    this.am3RulesL = am3RulesL;
    this.am3Terms = am3Terms;
    this.m2AppBar = m2AppBar;
    this.m2Bg = m2Bg;
    this.m2Open = m2Open;
    this.m2Price = m2Price;
    this.m2PriceL = m2PriceL;
    this.m2SubL = m2SubL;
    this.m2Toolbar = m2Toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container. Use
    // the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be resolved, and attach is always false
    // here. Attaching instead with attachToRoot true would make inflate return the parent, and
    // bind would then search from the wrong root.
    View root = inflater.inflate(R.layout.activity_money, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoneyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names the
      // first one here. For example, am3L1 is reported before m2Toolbar.
      id = R.id.am3L1;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id.
      LinearLayout am3L1 = ViewBindings.findChildViewById(rootView, id);
      if (am3L1 == null) {
        break missingId;
      }

      id = R.id.am3L1P;
      TextView am3L1P = ViewBindings.findChildViewById(rootView, id);
      if (am3L1P == null) {
        break missingId;
      }

      id = R.id.am3L1PM;
      TextView am3L1PM = ViewBindings.findChildViewById(rootView, id);
      if (am3L1PM == null) {
        break missingId;
      }

      id = R.id.am3L1Title;
      TextView am3L1Title = ViewBindings.findChildViewById(rootView, id);
      if (am3L1Title == null) {
        break missingId;
      }

      id = R.id.am3L2;
      CardView am3L2 = ViewBindings.findChildViewById(rootView, id);
      if (am3L2 == null) {
        break missingId;
      }

      id = R.id.am3L2P;
      TextView am3L2P = ViewBindings.findChildViewById(rootView, id);
      if (am3L2P == null) {
        break missingId;
      }

      id = R.id.am3L2PM;
      TextView am3L2PM = ViewBindings.findChildViewById(rootView, id);
      if (am3L2PM == null) {
        break missingId;
      }

      id = R.id.am3L2Title;
      TextView am3L2Title = ViewBindings.findChildViewById(rootView, id);
      if (am3L2Title == null) {
        break missingId;
      }

      id = R.id.am3L3;
      CardView am3L3 = ViewBindings.findChildViewById(rootView, id);
      if (am3L3 == null) {
        break missingId;
      }

      id = R.id.am3L3P;
      TextView am3L3P = ViewBindings.findChildViewById(rootView, id);
      if (am3L3P == null) {
        break missingId;
      }

      id = R.id.am3L3PM;
      TextView am3L3PM = ViewBindings.findChildViewById(rootView, id);
      if (am3L3PM == null) {
        break missingId;
      }

      id = R.id.am3L3Title;
      TextView am3L3Title = ViewBindings.findChildViewById(rootView, id);
      if (am3L3Title == null) {
        break missingId;
      }

      id = R.id.am3LoadingL;
      LinearLayout am3LoadingL = ViewBindings.findChildViewById(rootView, id);
      if (am3LoadingL == null) {
        break missingId;
      }

      id = R.id.am3PayComment;
      TextView am3PayComment = ViewBindings.findChildViewById(rootView, id);
      if (am3PayComment == null) {
        break missingId;
      }

      id = R.id.am3Policy;
      TextView am3Policy = ViewBindings.findChildViewById(rootView, id);
      if (am3Policy == null) {
        break missingId;
      }

      id = R.id.am3Restore;
      TextView am3Restore = ViewBindings.findChildViewById(rootView, id);
      if (am3Restore == null) {
        break missingId;
      }

      id = R.id.am3Rules;
      TextView am3Rules = ViewBindings.findChildViewById(rootView, id);
      if (am3Rules == null) {
        break missingId;
      }

      id = R.id.am3RulesIcon;
      ImageView am3RulesIcon = ViewBindings.findChildViewById(rootView, id);
      if (am3RulesIcon == null) {
        break missingId;
      }

      id = R.id.am3RulesL;
      LinearLayout am3RulesL = ViewBindings.findChildViewById(rootView, id);
      if (am3RulesL == null) {
        break missingId;
      }

      id = R.id.am3Terms;
      TextView am3Terms = ViewBindings.findChildViewById(rootView, id);
      if (am3Terms == null) {
        break missingId;
      }

      id = R.id.m2AppBar;
      AppBarLayout m2AppBar = ViewBindings.findChildViewById(rootView, id);
      if (m2AppBar == null) {
        break missingId;
      }

      id = R.id.m2Bg;
      ImageView m2Bg = ViewBindings.findChildViewById(rootView, id);
      if (m2Bg == null) {
        break missingId;
      }

      id = R.id.m2Open;
      Button m2Open = ViewBindings.findChildViewById(rootView, id);
      if (m2Open == null) {
        break missingId;
      }

      id = R.id.m2Price;
      TextView m2Price = ViewBindings.findChildViewById(rootView, id);
      if (m2Price == null) {
        break missingId;
      }

      id = R.id.m2PriceL;
      LinearLayout m2PriceL = ViewBindings.findChildViewById(rootView, id);
      if (m2PriceL == null) {
        break missingId;
      }

      id = R.id.m2SubL;
      ConstraintLayout m2SubL = ViewBindings.findChildViewById(rootView, id);
      if (m2SubL == null) {
        break missingId;
      }

      id = R.id.m2Toolbar;
      Toolbar m2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (m2Toolbar == null) {
        break missingId;
      }

      // The cast runs only after all 27 lookups succeed. If the inflated root is not a
      // ConstraintLayout, it throws ClassCastException rather than the missing-view error below.
      return new ActivityMoneyBinding((ConstraintLayout) rootView, am3L1, am3L1P, am3L1PM,
          am3L1Title, am3L2, am3L2P, am3L2PM, am3L2Title, am3L3, am3L3P, am3L3PM, am3L3Title,
          am3LoadingL, am3PayComment, am3Policy, am3Restore, am3Rules, am3RulesIcon, am3RulesL,
          am3Terms, m2AppBar, m2Bg, m2Open, m2Price, m2PriceL, m2SubL, m2Toolbar);
    }
    // Reached only through a break. getResourceName turns the int id into package:type/entry form,
    // such as taltelin.myogabegin:id/m2Open, to give a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id fails here at bind time, not later when a caller touches
    // the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
