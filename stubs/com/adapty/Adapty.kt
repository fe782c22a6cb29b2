// Stand-in for the Adapty billing SDK, which is not served here. It serves one paywall with a
// fixed product list and always answers unpaid: purchase and restore give a profile without an
// active "premium" access level. Only test code may set testPaidProductId to get a paid answer;
// nothing in src/main may set it. Results are delivered at once, on the caller's (main) thread.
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
    /** For tests only: when set, purchase and restore answer "premium" active with this product id. */
    @JvmStatic
    var testPaidProductId: String? = null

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

    private fun profile(): AdaptyProfile {
        val paidId = testPaidProductId ?: return AdaptyProfile(emptyMap())
        return AdaptyProfile(mapOf("premium" to AdaptyProfile.AccessLevel(true, paidId)))
    }

    fun getPaywall(placementId: String, callback: ResultCallback<AdaptyPaywall>) {
        callback.onResult(AdaptyResult.Success(AdaptyPaywall(placementId)))
    }

    fun getPaywallProducts(paywall: AdaptyPaywall, callback: ResultCallback<List<AdaptyPaywallProduct>>) {
        callback.onResult(AdaptyResult.Success(products))
    }

    fun makePurchase(activity: Activity, product: AdaptyPaywallProduct, callback: ResultCallback<AdaptyPurchaseResult>) {
        callback.onResult(AdaptyResult.Success(AdaptyPurchaseResult.Success(profile())))
    }

    fun restorePurchases(callback: ResultCallback<AdaptyProfile>) {
        callback.onResult(AdaptyResult.Success(profile()))
    }

    fun logShowPaywall(paywall: AdaptyPaywall) {
    }
}
