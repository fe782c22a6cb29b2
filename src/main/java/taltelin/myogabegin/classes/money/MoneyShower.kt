package taltelin.myogabegin.classes.money

import android.app.Activity
import android.content.Context
import taltelin.myogabegin.MoneyActivity
import taltelin.myogabegin.db.ButData
import taltelin.myogabegin.helpers.Utils
import taltelin.myogabegin.presentation.greet.GreetActivity

/**
 * Opens the paywall for a user without pro once the greeting is done, at most once a day.
 */
class MoneyShower(private val activity: Activity) {
    companion object {
        private const val LAST_SHOW_DATE = "moneyShowerLastDate"
    }

    fun conditionToShowCompleted() {
        if (Money.isProEnabled(activity) || GreetActivity.needShowGreetings(activity)) return
        val prefs = activity.getSharedPreferences(ButData.APP_PREFERENCES, Context.MODE_PRIVATE)
        val today = Utils.getDateLine(Utils.getCalendar(""), "-")
        if (prefs.getString(LAST_SHOW_DATE, "") == today) return
        prefs.edit().putString(LAST_SHOW_DATE, today).apply()
        MoneyActivity.startOnboarding(activity)
    }
}
