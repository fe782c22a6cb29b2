/*
 * Decides when to call the Play in-app review flow, reading PreRate's trigger and ReviewAction's
 * counters from the same "myprefs" store.
 */
package taltelin.myogabegin.helpers.rate

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Asks for the in-app review once: after the first completed workout has enabled the trigger and
 * workouts and measurements together reach REVIEW_THRESHOLD.
 */
class NativeReviewManager(private val activity: Activity) {
    companion object {
        private const val REVIEW_THRESHOLD = 3
        private const val REVIEW_ASKED = "reviewAsked"
    }

    fun conditionToShowCompleted() {
        val prefs = activity.getSharedPreferences("myprefs", Context.MODE_PRIVATE)
        // Returns at once if the trigger is not set yet or an earlier request was already made.
        if (!PreRate.isRateTriggerEnabled(activity) || prefs.getBoolean(REVIEW_ASKED, false)) return
        // Sums both counters: two workouts and one measurement give 3, which meets the threshold.
        val count = ReviewAction.getCount(activity, ReviewAction.ActivityType.WORKOUT_COMPLETED) +
            ReviewAction.getCount(activity, ReviewAction.ActivityType.NEW_MEASUREMENT)
        if (count < REVIEW_THRESHOLD) return
        // The flag is saved before the request, so a flow that fails or never shows is not tried
        // again.
        prefs.edit().putBoolean(REVIEW_ASKED, true).apply()
        val manager = ReviewManagerFactory.create(activity)
        // launchReviewFlow runs only when the request succeeds; the store decides whether a dialog
        // actually appears.
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) manager.launchReviewFlow(activity, task.result)
        }
    }
}
