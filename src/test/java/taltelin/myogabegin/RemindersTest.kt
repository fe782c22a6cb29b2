/*
 * Follows a reminder from the settings' notification row, through its edit dialog, to the alarm it
 * schedules and the notification that alarm posts. Each test opens the list from the settings and
 * fills the dialog through fillAndSave. It then checks the list row and Robolectric's scheduled
 * alarms, and the first test also checks the posted notification. Expected times are built by at
 * from the current date, so the checks follow whatever day they run on.
 */
package taltelin.myogabegin

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.TimePicker
import androidx.preference.Preference
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read shows the alarms scheduled at that moment.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openFromSettings(): NotificationsListActivity {
        val settings = Robolectric.buildActivity(PrefActivity::class.java).setup().get()
        idle()
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.mainFrame) as PrefFragment
        fragment.findPreference<Preference>("prefNotifications")!!.performClick()
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(NotificationsListActivity::class.java, intent).setup().get()
    }

    /** Fills the open reminder dialog; days are Calendar.DAY_OF_WEEK numbers, null keeps them. */
    private fun fillAndSave(name: String?, hour: Int, minute: Int, days: List<Int>?) {
        val dialog = ShadowDialog.getLatestDialog()
        if (name != null) dialog.findViewById<EditText>(R.id.dnName).setText(name)
        val time = dialog.findViewById<TimePicker>(R.id.dnTime)
        time.currentHour = hour
        time.currentMinute = minute
        val chips = dialog.findViewById<ChipGroup>(R.id.dnDays)
        // Each chip's tag is a DAY_OF_WEEK number, and a chip ends up checked only if its day is
        // in the list, so an empty list clears them all.
        if (days != null) for (i in 0 until chips.childCount) {
            val chip = chips.getChildAt(i) as Chip
            chip.isChecked = days.contains(chip.tag as Int)
        }
        dialog.findViewById<Button>(R.id.dnSave).performClick()
        idle()
    }

    /**
     * Measuring and laying out the list by hand makes its first child available to read.
     */
    private fun row(activity: NotificationsListActivity): View {
        val list = activity.findViewById<ListView>(R.id.anoLV)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list.getChildAt(0)
    }

    /**
     * Today moved by daysAhead, at the given hour and minute with seconds and milliseconds zeroed;
     * at(1, 7, 30) is tomorrow at 7:30 sharp.
     */
    private fun at(daysAhead: Int, hour: Int, minute: Int): Long {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, daysAhead)
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    @Test
    fun savedReminderIsListedScheduledAndPostsItsNotification() {
        val activity = openFromSettings()
        // The empty-list view shows before any reminder exists.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.anoND).visibility)
        activity.findViewById<View>(R.id.anoFab).performClick()
        idle()
        // A null day list leaves the dialog's default days, which the row reports as every day.
        fillAndSave("Morning yoga", 7, 30, null)

        val row = row(activity)
        assertEquals("Morning yoga", row.findViewById<TextView>(R.id.lnName).text.toString())
        assertEquals(app.getString(R.string.lnEveryDay), row.findViewById<TextView>(R.id.lnRepeat).text.toString())
        assertEquals(1, alarms.size)
        val now = System.currentTimeMillis()
        // A time already past today moves to tomorrow: run at 8:00, the 7:30 alarm is tomorrow's.
        val expected = if (at(0, 7, 30) > now) at(0, 7, 30) else at(1, 7, 30)
        assertEquals(expected, alarms[0].triggerAtMs)

        // Firing the alarm and idling delivers it, so its notification is posted.
        shadowOf(app.getSystemService(AlarmManager::class.java)).fireAlarm(alarms[0])
        idle()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, posted.size)
        assertEquals("Morning yoga", posted[0].extras.getString(Notification.EXTRA_TEXT))
        // The notification's tap opens the app at its splash screen.
        assertEquals(SplashActivity::class.java.name,
            shadowOf(posted[0].contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun remindersKeepTheirDaysAndAreRescheduledOnEditAndDelete() {
        val activity = openFromSettings()
        // One chosen day: the day after tomorrow.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 2) }.get(Calendar.DAY_OF_WEEK)
        activity.findViewById<View>(R.id.anoFab).performClick()
        idle()
        fillAndSave("Evening", 20, 15, listOf(day))
        assertEquals(1, alarms.size)
        assertEquals(at(2, 20, 15), alarms[0].triggerAtMs)

        // Edit: the dialog opens on the row, the change is listed and the alarm replaced, not added.
        activity.findViewById<ListView>(R.id.anoLV).performItemClick(row(activity), 0, 0)
        idle()
        assertEquals("Evening", ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.dnName).text.toString())
        // An empty day list makes the reminder a one-time one.
        fillAndSave("Stretch", 20, 15, listOf())
        assertEquals("Stretch", row(activity).findViewById<TextView>(R.id.lnName).text.toString())
        assertEquals(app.getString(R.string.lnOnce), row(activity).findViewById<TextView>(R.id.lnRepeat).text.toString())
        assertEquals(1, alarms.size)
        val now = System.currentTimeMillis()
        // A one-time reminder fires at the next 20:15, which is always within a day from now.
        assertTrue(alarms[0].triggerAtMs > now && alarms[0].triggerAtMs <= now + 24 * 3600 * 1000L)

        // Delete: no row, no alarm.
        activity.findViewById<ListView>(R.id.anoLV).performItemClick(row(activity), 0, 0)
        idle()
        // Delete in the same dialog removes the row and cancels its alarm.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.dnDelete).performClick()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.anoND).visibility)
        assertEquals(0, alarms.size)
    }
}
