/*
 * Small static helpers for screen transitions, pixel conversion, underlined text and restarting
 * the app, callable from Java through @JvmStatic.
 */
package taltelin.myogabegin.helpers

import android.app.Activity
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import taltelin.myogabegin.R

object MUtils2 {
    @JvmStatic
    fun overrideOpen(activity: Activity) {
        // The new screen enters from the right and the old one leaves to the left; overrideClose
        // mirrors this. Call it right after startActivity or finish.
        activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
    }

    @JvmStatic
    fun overrideClose(activity: Activity) {
        activity.overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    fun setUnderlineSpan(text: String): SpannableString {
        val span = SpannableString(text)
        span.setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    @JvmStatic
    fun restart(activity: Activity) {
        Utils.restartApp(activity)
    }
}
