package taltelin.myogabegin.classes.ads

import android.content.Context

/**
 * The user's consent to personalised ads, kept in "myprefs"; given until revoked in the settings.
 */
object MConcent {
    private const val ADS_PERSONAL = "adsPersonal"

    @JvmStatic
    fun isAdsPersonal(context: Context): Boolean {
        return context.getSharedPreferences("myprefs", Context.MODE_PRIVATE).getBoolean(ADS_PERSONAL, true)
    }

    @JvmStatic
    fun setAdsPersonal(context: Context, personal: Boolean) {
        context.getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().putBoolean(ADS_PERSONAL, personal).apply()
    }
}
