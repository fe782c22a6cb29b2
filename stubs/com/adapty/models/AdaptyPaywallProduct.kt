// Stand-in for the Adapty billing SDK (see com.adapty.Adapty): a product of a paywall.
package com.adapty.models

import java.math.BigDecimal

class AdaptyPaywallProduct(
    val vendorProductId: String,
    val price: Price,
    /** Null for one-time products. */
    val subscriptionDetails: SubscriptionDetails?
) {
    class Price(val amount: BigDecimal, val currencySymbol: String, val localizedString: String)

    class SubscriptionDetails(val basePlanId: String)
}
