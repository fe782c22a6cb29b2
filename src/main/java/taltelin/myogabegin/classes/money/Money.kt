package taltelin.myogabegin.classes.money

import android.content.Context
import taltelin.myogabegin.db.ButData

/**
 * The pro state and the product that gave it, kept in "myprefs". Only a purchase or a restore
 * that the billing answers as paid sets it (MoneyActivity).
 */
class Money {
    companion object {
        private const val IS_PRO = "isProEnabled"
        private const val PRODUCT_ID = "proProductId"

        /** One-time products: [0] the single-price offer, [1] lifetime on the third card. */
        @JvmField
        val sku = arrayOf("yoga_premium", "yoga_premium_lifetime")

        /**
         * Subscriptions in the order MoneyActivity reads them: [0..2] monthly, 3-month and yearly
         * cards of the first plan set; [3], [4] and [6], [7] the 3-month and 12-month base plans of
         * the "sub4" products ("vendorId:basePlanId"); [5] their monthly plan; [8] the lifetime
         * product of that set.
         */
        @JvmField
        val skuSubs = arrayOf(
            "yoga_sub1_month", "yoga_sub1_3months", "yoga_sub1_year",
            "yoga_sub4:three-months", "yoga_sub4:twelve-months", "yoga_sub4:one-month",
            "yoga_sub4b:three-months", "yoga_sub4b:twelve-months", "yoga_sub4_lt"
        )

        /** Workout ids of PDBHelper's seed with payed 1: open only with pro. */
        private val payedWorkouts = listOf(10..14, 22..42, 45..47, 50..53, 56..59, 62..64)

        @JvmStatic
        fun isProEnabled(context: Context): Boolean =
            context.getSharedPreferences(ButData.APP_PREFERENCES, Context.MODE_PRIVATE).getBoolean(IS_PRO, false)

        @JvmStatic
        fun setProEnabled(context: Context, productId: String) {
            context.getSharedPreferences(ButData.APP_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(IS_PRO, true).putString(PRODUCT_ID, productId).apply()
        }

        @JvmStatic
        fun setProDisabled(context: Context) {
            context.getSharedPreferences(ButData.APP_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(IS_PRO, false).remove(PRODUCT_ID).apply()
        }

        @JvmStatic
        fun getProductId(context: Context): String =
            context.getSharedPreferences(ButData.APP_PREFERENCES, Context.MODE_PRIVATE).getString(PRODUCT_ID, "") ?: ""

        @JvmStatic
        fun getPaywallName(hasPro: Boolean, productId: String): String =
            if (hasPro && productId.isNotEmpty()) "main.pro.v01" else "main.v01"

        /**
         * The paywall card (0..2) of a subscription, 3 for a lifetime product, -1 otherwise.
         */
        @JvmStatic
        fun getActiveProductIdId(productId: String): Int = when (productId) {
            skuSubs[0], skuSubs[3], skuSubs[6] -> 0
            skuSubs[1], skuSubs[4], skuSubs[7] -> 1
            skuSubs[2] -> 2
            sku[0], sku[1], skuSubs[8] -> 3
            else -> -1
        }

        /**
         * Drops zero decimals and non-breaking spaces, e.g. "59.00\u00A0$" gives "59 $".
         */
        @JvmStatic
        fun clearPrice(price: String): String =
            price.replace('\u00A0', ' ').replace(".00", "").replace(",00", "").trim()

        /**
         * Seeded paid workouts are locked without pro; created workouts are free.
         */
        @JvmStatic
        fun isWorkoutLocked(hasPro: Boolean, workoutId: Int): Boolean =
            !hasPro && payedWorkouts.any { workoutId in it }
    }
}
