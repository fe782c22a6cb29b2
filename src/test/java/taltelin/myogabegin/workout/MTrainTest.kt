/*
 * Runs the MTrain player on a custom workout and moves Robolectric's main-looper clock forward in
 * steps. After each step it compares five text views joined with " | ". The steps cover
 * preparation, exercise and rest phases over two circles, a skipped rest and a pause. At the end
 * it checks the row written to tdcomplex and the intent queued for TrainDoneActivity.
 */
package taltelin.myogabegin.workout

import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import taltelin.myogabegin.R
import taltelin.myogabegin.TrainDoneActivity
import taltelin.myogabegin.classes.exercises.Breath
import taltelin.myogabegin.classes.exercises.MActivity
import taltelin.myogabegin.classes.train.MTrain
import taltelin.myogabegin.classes.train.Workout
import taltelin.myogabegin.db.PDBHelper
import java.time.Duration

/** The player: phase order over circles, total time, skip and pause, the record of a custom workout. */
@RunWith(RobolectricTestRunner::class)
class MTrainTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Moves the paused main looper's clock forward and runs every tick the player posted within
     * that time.
     */
    private fun run(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun phasesOverCirclesWithSkipAndPause() {
        // With breathing hints on, the breath view is expected to show exercise 3's text during
        // preparation.
        Breath.setShowBreth(app, true)
        // Prepare 5; per circle: 3 for 20 s, rest 10, 5 for 30 s; rest 10 between circles.
        val workout = Workout(app, 5, 20, 10, 2, "3 5:30")
        // 5 + 2 × (20 + 10 + 30) + 10 = 135 seconds.
        assertEquals(135, workout.workoutTime)
        // -1 marks a workout that belongs to no stored program.
        val player = Robolectric.buildActivity(MTrain::class.java, MTrain.initWorkout(app, -1, workout)).setup().get()
        fun screen() = listOf(R.id.amtPhase, R.id.amtSeconds, R.id.amtPosition, R.id.amtCircle, R.id.amtName)
            .joinToString(" | ") { player.findViewById<TextView>(it).text }
        val name3 = MActivity(app, 3).name
        val name5 = MActivity(app, 5).name
        // During preparation, the position, circle and name already show the first exercise.
        assertEquals("Get ready | 5 | 1/2 | Circle 1/2 | $name3", screen())
        val breath = player.findViewById<TextView>(R.id.amtBreath)
        assertEquals(View.VISIBLE to MActivity(app, 3).breath, breath.visibility to breath.text.toString())
        run(5)
        assertEquals("Exercise | 20 | 1/2 | Circle 1/2 | $name3", screen())
        run(20)
        assertEquals("Rest, next up | 10 | 2/2 | Circle 1/2 | $name5", screen())
        player.findViewById<View>(R.id.amtSkip).performClick() // 10 s of rest skipped
        // Skip ends the rest at once and starts the exercise with its full 30 seconds.
        assertEquals("Exercise | 30 | 2/2 | Circle 1/2 | $name5", screen())
        player.findViewById<View>(R.id.amtPause).performClick()
        run(100)
        // While paused, 100 seconds pass with no change on screen.
        assertEquals("Exercise | 30 | 2/2 | Circle 1/2 | $name5", screen())
        player.findViewById<View>(R.id.amtPause).performClick()
        run(30)
        // The rest between circles shows position 1/2 and the first exercise as next up.
        assertEquals("Rest, next up | 10 | 1/2 | Circle 2/2 | $name3", screen())
        run(69)
        // 10 rest + 20 for exercise 3 + 10 rest + 29 of exercise 5's 30 = 69, which leaves 1
        // second.
        assertEquals("Exercise | 1 | 2/2 | Circle 2/2 | $name5", screen())
        // The last second ends the workout. No rest follows the final exercise.
        run(1)

        val db = PDBHelper(app).readableDatabase
        val row = db.rawQuery("select ldoing, actids, ctid from tdcomplex", null).use { c ->
            c.moveToFirst(); "${c.getInt(0)}|${c.getString(1)}|${c.getInt(2)}"
        }
        db.close()
        // 135 planned minus the 10 skipped seconds gives 125, so the pause adds nothing. ctid
        // keeps the -1 given at start.
        assertEquals("125|3 5:30|-1", row)
        val done = shadowOf(app).nextStartedActivity
        assertEquals(TrainDoneActivity::class.java.name, done.component!!.className)
        // The done screen gets program id -1, 2 exercises and 125 seconds.
        assertEquals(listOf(-1, 2, 125), listOf(TrainDoneActivity.CCID, TrainDoneActivity.EXERCISES, TrainDoneActivity.TIME).map { done.getIntExtra(it, 0) })
    }
}
