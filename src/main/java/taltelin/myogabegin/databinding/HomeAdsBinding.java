/*
 * Binds the home_ads layout, a LinearLayout holding one required Appodeal native ad view, so
 * callers reach that view through a typed field. Inflation always goes through bind, which throws
 * with the missing id's resource name when the ad view is absent.
 */
package taltelin.myogabegin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appodeal.ads.nativead.NativeAdViewNewsFeed;

import taltelin.myogabegin.R;

/**
 * A view binding for the {@code home_ads} layout.
 */
public final class HomeAdsBinding implements ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final NativeAdViewNewsFeed fhAdsHome;

  private HomeAdsBinding(@NonNull LinearLayout rootView, @NonNull NativeAdViewNewsFeed fhAdsHome) {
    this.rootView = rootView;
    this.fhAdsHome = fhAdsHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. If attachToParent is true, the root is added with
    // addView, so a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.home_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAdsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fhAdsHome;
      // The generic lookup is cast to NativeAdViewNewsFeed on assignment, so a view of another
      // class under fhAdsHome throws ClassCastException rather than reaching the null check.
      NativeAdViewNewsFeed fhAdsHome = ViewBindings.findChildViewById(rootView, id);
      if (fhAdsHome == null) {
        break missingId;
      }

      return new HomeAdsBinding((LinearLayout) rootView, fhAdsHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
