/*
 * Robolectric tests of ExerciseViewActivity, opened through its startResult and startView helpers
 * from a bare host. The exercise list is a space-separated string of ids, where "2:40" gives
 * exercise 2 a time of 40 s. In result mode the bare ids start at 30 s. The tests cover moving
 * back and forth through the list, which stops at both ends, and a 5 s time stepper with a 10 s
 * floor. They also check the result string returned on finish, photo versus looping video display,
 * the video tab opening a link, and a breathing text that is only filled in with pro.
 */
package taltelin.myogabegin

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import taltelin.myogabegin.classes.exercises.ExerciseData
import taltelin.myogabegin.classes.money.Money

@RunWith(RobolectricTestRunner::class)
class ExerciseViewActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Starts the viewer the way a caller does and builds the activity from the intent it started. */
    private fun open(start: (Activity) -> Unit): ExerciseViewActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        // Takes the intent queued by the start helper, so later nextStartedActivity calls only see
        // what the viewer itself starts.
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(ExerciseViewActivity::class.java, intent).setup().get()
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    @Test
    fun movesThroughExercisesAndReturnsEditedTimes() {
        // Index 1 opens on the second entry, exercise 2 with 40 s.
        val a = open { ExerciseViewActivity.startResult(it, "1 2:40 3", 1, "Day 1") }
        assertEquals(ExerciseData.getName(app, 2), text(a, R.id.aName))
        // The position is shown 1-based, and the total is shown as "/3".
        assertEquals("2", text(a, R.id.aevExerDataFrom))
        assertEquals("/3", text(a, R.id.aevExerDataTo))
        assertEquals("0:40", text(a, R.id.fevTime))
        click(a, R.id.aevExerNext)
        click(a, R.id.aevExerNext) // already the last one: stays
        assertEquals(ExerciseData.getName(app, 3), text(a, R.id.aName))
        assertEquals("3", text(a, R.id.aevExerDataFrom))
        // 30 s down by 5 s steps stops at 10 s
        repeat(5) { click(a, R.id.fevMinus) }
        // 30 goes to 25, 20, 15 and 10 on four taps, and the fifth tap leaves it at 10.
        assertEquals("0:10", text(a, R.id.fevTime))
        click(a, R.id.aevExerPrev)
        click(a, R.id.aevExerPrev)
        click(a, R.id.aevExerPrev) // already the first one: stays
        assertEquals(ExerciseData.getName(app, 1), text(a, R.id.aName))
        assertEquals("1", text(a, R.id.aevExerDataFrom))
        click(a, R.id.fevPlus)
        // Exercise 1 had no time, so it starts at 30 s, and one tap up gives 35.
        assertEquals("0:35", text(a, R.id.fevTime))
        a.finish()
        val result = shadowOf(a)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Each entry comes back as id:seconds. The untouched 40 s of exercise 2 is kept, and the
        // bare ids now carry their times.
        assertEquals("1:35 2:40 3:10", result.resultIntent.getStringExtra(ExerciseViewActivity.EXERCISES_LIST))
    }

    @Test
    fun photoShowsImageAndVideoPlays() {
        // exercise 1 is a photo, exercise 3 a video
        val a = open { ExerciseViewActivity.startView(it, "1 3", 0, "") }
        assertEquals(View.GONE, a.findViewById<View>(R.id.fevTimes).visibility) // view mode: no time row
        val img = a.findViewById<ImageView>(R.id.evIMG)
        val video = a.findViewById<PlayerView>(R.id.fevVideo)
        // The photo loads asynchronously. This polls up to 100 times, about 5 s, sleeping 50 ms
        // and running the main looper each time, and stops as soon as a drawable is set.
        for (i in 0 until 100) {
            if (img.drawable != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, img.visibility)
        assertEquals(View.GONE, video.visibility)
        assertNotNull(img.drawable)
        click(a, R.id.aevExerNext)
        assertEquals(View.VISIBLE, video.visibility)
        assertEquals(View.GONE, img.visibility)
        // A player must be attached once the video is shown, otherwise the !! fails the test.
        val player = video.player!!
        assertTrue(player.playWhenReady)
        assertNotEquals(Player.STATE_IDLE, player.playbackState)
        // Single-item repeat makes the clip loop.
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
    }

    @Test
    fun videoTabOpensTheLink() {
        val url = Uri.parse("https://youtu.be/")
        // a browser is installed
        val browser = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "browser"; name = "browser.Main"
                applicationInfo = ApplicationInfo().apply { packageName = "browser" }
            }
        }
        // Registers a handler for exactly this ACTION_VIEW intent, so the link resolves to an
        // installed app.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, url), browser)
        val a = open { ExerciseViewActivity.startView(it, "1", 0, "") }
        click(a, R.id.aevTypeVideo)
        assertTrue(a.findViewById<View>(R.id.aevTypeVideo).isSelected)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The started intent carries the link unchanged as its data.
        assertEquals(url, started.data)
    }

    @Test
    fun breathingTextOnlyWithPro() {
        // Without pro, the breathing view shows the evBreathPro placeholder.
        assertEquals(app.getString(R.string.evBreathPro), text(open { ExerciseViewActivity.startView(it, "1", 0, "") }, R.id.eBreathing))
        // With the first sku bought, a second open shows real, non-empty text.
        Money.setProEnabled(app, Money.sku[0])
        val breath = text(open { ExerciseViewActivity.startView(it, "1", 0, "") }, R.id.eBreathing)
        assertNotEquals(app.getString(R.string.evBreathPro), breath)
        assertTrue(breath.isNotEmpty())
    }
}
