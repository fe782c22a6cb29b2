package taltelin.myogabegin.classes.ads

import android.app.Activity
import com.appodeal.ads.Appodeal
import taltelin.myogabegin.classes.money.Money

/**
 * Shows an interstitial to a user without pro when the ad SDK has one loaded.
 */
class Ads(activity: Activity) {
    init {
        if (!Money.isProEnabled(activity) && Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(activity, Appodeal.INTERSTITIAL)
        }
    }
}
