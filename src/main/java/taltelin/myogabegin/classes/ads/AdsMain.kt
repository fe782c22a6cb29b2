package taltelin.myogabegin.classes.ads

import android.content.Context
import com.appodeal.ads.Appodeal
import com.appodeal.ads.nativead.NativeAdViewNewsFeed
import taltelin.myogabegin.classes.money.Money

object AdsMain {
    /**
     * Puts a native ad into the view and answers true; false for pro users or when the ad SDK has
     * no ad, and the caller then hides the ad's container.
     */
    @JvmStatic
    fun showNativeAds(context: Context, view: NativeAdViewNewsFeed): Boolean {
        if (Money.isProEnabled(context)) return false
        val ads = Appodeal.getNativeAds(1)
        if (ads.isEmpty()) return false
        view.registerView(ads[0])
        return true
    }
}
