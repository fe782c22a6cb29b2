// Stand-in for the Adapty billing SDK, which is not served here. It serves one paywall with a
// fixed product list and always answers unpaid: purchase and restore give a profile without an
// active "premium" access level. Only test code may replace profileAnswer with a paid one; nothing
// in src/main may. Results are delivered at once, on the caller's (main) thread.
package com.adapty

import android.app.Activity
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import java.math.BigDecimal

object Adapty {
    /** The profile that purchase and restore answer: unpaid. Only tests may replace it. */
    @JvmStatic
    var profileAnswer: () -> AdaptyProfile = { AdaptyProfile(emptyMap()) }

    /** The served products: the sub4 3-month and 12-month base plans and the lifetime product. */
    private val products = listOf(
        product("yoga_sub4", "three-months", "29.99"),
        product("yoga_sub4", "twelve-months", "59.99"),
        product("yoga_sub4_lt", null, "99.99")
    )

    private fun product(vendorId: String, basePlanId: String?, amount: String) = AdaptyPaywallProduct(
        vendorId,
        AdaptyPaywallProduct.Price(BigDecimal(amount), "$", "$amount $"),
        basePlanId?.let { AdaptyPaywallProduct.SubscriptionDetails(it) }
    )

    fun getPaywall(placementId: String, callback: ResultCallback<AdaptyPaywall>) {
        callback.onResult(AdaptyResult.Success(AdaptyPaywall(placementId)))
    }

    fun getPaywallProducts(paywall: AdaptyPaywall, callback: ResultCallback<List<AdaptyPaywallProduct>>) {
        callback.onResult(AdaptyResult.Success(products))
    }

    fun makePurchase(activity: Activity, product: AdaptyPaywallProduct, callback: ResultCallback<AdaptyPurchaseResult>) {
        callback.onResult(AdaptyResult.Success(AdaptyPurchaseResult.Success(profileAnswer())))
    }

    fun restorePurchases(callback: ResultCallback<AdaptyProfile>) {
        callback.onResult(AdaptyResult.Success(profileAnswer()))
    }

    fun logShowPaywall(paywall: AdaptyPaywall) {
    }
}
