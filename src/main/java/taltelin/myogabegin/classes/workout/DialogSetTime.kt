/*
 * Shows a wheel of times for one of three settings and passes the chosen number of seconds to
 * result() when Save is tapped. Cancel closes the dialog without calling it. The dialog stores
 * nothing itself; saving is left to the callback.
 */
package taltelin.myogabegin.classes.workout

import android.app.Activity
import android.widget.FrameLayout
import android.widget.NumberPicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale
import taltelin.myogabegin.R
import taltelin.myogabegin.classes.MSettings
import taltelin.myogabegin.helpers.MUtils2

/**
 * Picks a default time in seconds (5-second steps) and hands it to result(). Shows at once.
 */
class DialogSetTime(activity: Activity, type: TimeType, result: DialogSetTimeResult) {
    enum class TimeType { WORK, REST, READY }

    interface DialogSetTimeResult {
        fun result(time: Int)
    }

    init {
        // WORK offers 10 to 300 seconds (59 values); REST and READY offer 0 to 120 (25 values).
        val min = if (type == TimeType.WORK) 10 else 0
        val max = if (type == TimeType.WORK) 300 else 120
        val values = (min..max step 5).toList()
        val current = when (type) {
            TimeType.WORK -> MSettings.getCustomWorkTime(activity)
            TimeType.REST -> MSettings.getCustomRestTime(activity)
            TimeType.READY -> MSettings.getCustomReadyTime(activity)
        }
        val sec = activity.getString(R.string.sec)
        val picker = NumberPicker(activity)
        picker.minValue = 0
        // The picker moves over indexes into values, and displayedValues supplies the label for
        // each index.
        picker.maxValue = values.size - 1
        picker.displayedValues = values.map { String.format(Locale.US, "%d %s", it, sec) }.toTypedArray()
        picker.wrapSelectorWheel = false
        // The nearest step to the stored time.
        picker.value = values.indices.minByOrNull { Math.abs(values[it] - current) } ?: 0
        val frame = FrameLayout(activity)
        frame.setPadding(0, MUtils2.dpToPx(16), 0, 0)
        frame.addView(picker, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            android.view.Gravity.CENTER_HORIZONTAL))
        MaterialAlertDialogBuilder(activity)
            .setTitle(when (type) {
                TimeType.WORK -> R.string.settingsWorkTime
                TimeType.REST -> R.string.settingsRestTime
                TimeType.READY -> R.string.settingsReadyTime
            })
            .setView(frame)
            .setPositiveButton(R.string.save) { _, _ -> result.result(values[picker.value]) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
