package taltelin.myogabegin.helpers.rate

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object PreRate {
    private const val RATE_TRIGGER = "rateTriggerEnabled"

    /**
     * Called when a workout is completed; from then on the review may be asked for.
     */
    @JvmStatic
    fun setRateTriggerEnabled(context: Context) {
        context.getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().putBoolean(RATE_TRIGGER, true).apply()
    }

    @JvmStatic
    fun isRateTriggerEnabled(context: Context): Boolean {
        return context.getSharedPreferences("myprefs", Context.MODE_PRIVATE).getBoolean(RATE_TRIGGER, false)
    }

    /**
     * Opens the app's page in the store app, or on the store's web site when no store app is there.
     */
    @JvmStatic
    fun rateToGP(context: Context) {
        val packageName = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
