/*
 * Keeps one counter per action type in "myprefs", under a key built from the enum name.
 * activityHappenned adds one and getCount reads it.
 */
package taltelin.myogabegin.helpers.rate

import android.content.Context

/**
 * Counts the actions after which a review may be asked for (see NativeReviewManager).
 */
object ReviewAction {
    enum class ActivityType {
        WORKOUT_COMPLETED, NEW_MEASUREMENT
    }

    /**
     * Renaming an enum constant changes its key, so its stored count starts again from 0.
     */
    private fun key(type: ActivityType) = "reviewCount_" + type.name

    @JvmStatic
    fun activityHappenned(context: Context, type: ActivityType) {
        val prefs = context.getSharedPreferences("myprefs", Context.MODE_PRIVATE)
        // A missing key counts as 0, so the first call stores 1.
        prefs.edit().putInt(key(type), prefs.getInt(key(type), 0) + 1).apply()
    }

    @JvmStatic
    fun getCount(context: Context, type: ActivityType): Int {
        return context.getSharedPreferences("myprefs", Context.MODE_PRIVATE).getInt(key(type), 0)
    }
}
