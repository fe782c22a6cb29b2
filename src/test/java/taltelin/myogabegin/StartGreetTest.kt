/*
 * Checks the first-run path. SplashActivity forwards to GreetActivity until the greeting is marked
 * shown, and to MainActivity after that. The greeting test taps through the pages with one second
 * of idle after each tap, then reads the choices back through MParameters and the "myprefs"
 * preferences. It then restarts the activity to see it resume on the last page. The third test
 * stops the activity between a Next click and the page turn it schedules. Robolectric gives each
 * test a fresh application and preferences, so the order of the tests does not matter.
 */
package taltelin.myogabegin

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import taltelin.myogabegin.helpers.MParameters
import taltelin.myogabegin.presentation.greet.GreetActivity
import taltelin.myogabegin.presentation.greet.GreetFragment2
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartGreetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("myprefs", Context.MODE_PRIVATE)

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Takes the oldest intent queued since the last call, so each call consumes one. It gives null
     * when nothing new was started.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun splashOpensGreetingOnFirstStartAndMainScreenLater() {
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash forwards between 1000 and 1200 ms. Nothing has started after 1000 ms of idle,
        // and a start is queued 200 ms later.
        idle(1000)
        assertNull(nextStarted())
        idle(200)
        assertEquals(GreetActivity::class.java.name, nextStarted())
        assert(first.isFinishing)

        // Once the greeting is marked shown, the same 1200 ms leads to MainActivity instead.
        GreetActivity.setShowedGreetings(app)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle(1200)
        assertEquals(MainActivity::class.java.name, nextStarted())
    }

    @Test
    fun greetingStoresChoicesResumesAndOpensMainScreen() {
        val greet = Robolectric.buildActivity(GreetActivity::class.java).setup().get()
        fun tap(id: Int) {
            greet.findViewById<View>(id).performClick()
            idle(1000)
        }
        tap(R.id.fs1U2)                         // female, moves on
        // Goal 1 is tapped twice, so the test expects a second tap to take a goal back off.
        tap(R.id.fs6T1); tap(R.id.fs6T3); tap(R.id.fs6T1)
        // The goals page's view is rebuilt while the page stays: the saved goals come back once.
        val goals = greet.supportFragmentManager.fragments.first { it is GreetFragment2 }
        // commitNow runs each transaction at once without the looper, so the view is destroyed and
        // rebuilt before the next tap.
        greet.supportFragmentManager.beginTransaction().detach(goals).commitNow()
        greet.supportFragmentManager.beginTransaction().attach(goals).commitNow()
        tap(R.id.fs6T4)
        tap(R.id.agButtonNext)
        tap(R.id.fg3T2)                         // imperial units, moves on
        tap(R.id.fs7T2)                         // intermediate, moves on to the plan page
        // Both settings are stored as booleans, and false matches the female and imperial taps
        // above.
        assertFalse(MParameters.getSex(app))
        assertFalse(MParameters.getUnit(app))
        assertEquals("2 3", prefs.getString("getGoals", ""))
        assertEquals(2, prefs.getInt("getLevel", 0))
        // This is the stored page that the restart below is expected to resume on.
        assertEquals(4, prefs.getInt("greetsetSliderPosition", 0))
        // Finishing the choices alone starts nothing. Only the plan page's button leaves the
        // greeting.
        assertNull(nextStarted())

        // A restart resumes on the plan page, whose button starts the app.
        val again = Robolectric.buildActivity(GreetActivity::class.java).setup().get()
        // The long idle lets the restored pager settle on the stored page before its button is
        // read.
        idle(5000)
        val start = again.findViewById<Button>(R.id.agButtonNext)
        assertEquals(app.getString(R.string.start), start.text.toString())
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.agAgrem).visibility)
        start.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted())
        // Pressing start clears the greeting flag, so a later splash goes to MainActivity.
        assertFalse(GreetActivity.needShowGreetings(app))
        assert(again.isFinishing)
    }

    @Test
    fun leavingDuringThePageTurnKeepsContinueWorking() {
        val greet = Robolectric.buildActivity(GreetActivity::class.java).setup()
        val pager = greet.get().findViewById<ViewPager2>(R.id.agVP)
        greet.get().findViewById<View>(R.id.agButtonNext).performClick()
        // The stop comes right after the click, with no idle, so it lands before the scheduled
        // page turn. The next line checks that no fake drag is left running.
        greet.pause().stop() // before the page turn has run
        assertFalse(pager.isFakeDragging)
        greet.restart().resume()
        idle(1000)
        val page = pager.currentItem
        greet.get().findViewById<View>(R.id.agButtonNext).performClick()
        idle(1000)
        // After the interrupted turn, the button must still move exactly one page.
        assertEquals(page + 1, pager.currentItem)
    }
}
