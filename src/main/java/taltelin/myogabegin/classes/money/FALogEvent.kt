package taltelin.myogabegin.classes.money

import android.content.Context
import android.util.Log

/**
 * Analytics events. No analytics service is linked here, so the events go to the log.
 */
object FALogEvent {
    private const val TAG = "FALogEvent"

    @JvmStatic
    fun logEventPro(context: Context) {
        Log.i(TAG, "pro_enabled")
    }

    @JvmStatic
    fun logEventAm(context: Context, weight: Boolean, chest: Boolean, waist: Boolean, hips: Boolean) {
        Log.i(TAG, "add_measurement weight=$weight chest=$chest waist=$waist hips=$hips")
    }
}
