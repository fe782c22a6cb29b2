/*
 * Robolectric tests of the breathing screen's settings tab. Without pro, tapping either setting
 * leaves its switch off and starts MoneyActivity, and the stored Breath flags stay false. With pro
 * enabled, the taps are saved to those flags and shown again when the screen is reopened.
 * openSettings goes the way the app does: Breathing.Start runs from a bare host, the intent it
 * queued is built into a real activity, and its pager is moved to tab 1.
 */
package taltelin.myogabegin

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Switch
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import taltelin.myogabegin.classes.exercises.Breath
import taltelin.myogabegin.classes.money.Money

@RunWith(RobolectricTestRunner::class)
class BreathingTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the breathing screen as the home card does, on its settings tab. */
    private fun openSettings(): Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Breathing.Start(host)
        // nextStartedActivity removes the intent that Breathing.Start queued. After this, later
        // nextStartedActivity checks see only the intents started by the taps.
        val activity = Robolectric.buildActivity(Breathing::class.java, shadowOf(app).nextStartedActivity).setup().get()
        activity.findViewById<ViewPager>(R.id.bVP).currentItem = 1
        // Runs the main-thread tasks queued by the page change before the test touches the tab.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Taps a view and lets the click settle (the rows' click listener ignores taps until then). */
    private fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun settingsWithoutProStayOffAndOpenThePaywall() {
        val activity = openSettings()
        // Setting 1 is tapped on its row layout and setting 2 on its switch, so both tap targets
        // are covered.
        tap(activity, R.id.ffisSetting1L)
        assertFalse(activity.findViewById<Switch>(R.id.ffisSetting1).isChecked)
        assertEquals(MoneyActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // After the first tap, the latest toast is expected to be the ffisSetting2Pro string.
        assertEquals(app.getString(R.string.ffisSetting2Pro), ShadowToast.getTextOfLatestToast())
        tap(activity, R.id.ffisSetting2)
        assertFalse(activity.findViewById<Switch>(R.id.ffisSetting2).isChecked)
        // Each nextStartedActivity call takes one intent, so this second paywall check proves that
        // the second tap started its own.
        assertEquals(MoneyActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(Breath.isShowBreth(app))
        assertFalse(Breath.isTalkBreth(app))
    }

    @Test
    fun settingsWithProAreStoredAndShownAgain() {
        // Marks pro as bought for the second entry of Money.sku before the screen opens.
        Money.setProEnabled(app, Money.sku[1])
        var activity = openSettings()
        tap(activity, R.id.ffisSetting1L)
        tap(activity, R.id.ffisSetting2)
        assertTrue(Breath.isShowBreth(app))
        assertTrue(Breath.isTalkBreth(app))
        // Null means neither tap started a paywall. The intent that opened the screen was already
        // taken inside openSettings.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // A fresh activity has to read the saved flags to show both switches on.
        activity = openSettings()
        assertTrue(activity.findViewById<Switch>(R.id.ffisSetting1).isChecked)
        assertTrue(activity.findViewById<Switch>(R.id.ffisSetting2).isChecked)
        // Tapping setting 2's row turns the spoken option off again, while the show flag stays on.
        tap(activity, R.id.ffisSetting2L)
        assertTrue(Breath.isShowBreth(app))
        assertFalse(Breath.isTalkBreth(app))
    }
}
