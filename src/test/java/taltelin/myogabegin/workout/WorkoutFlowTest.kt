/*
 * Walks the workout screens by clicking real views in Robolectric activities. Each step takes the
 * intent the last screen queued with next() and opens it with open(). Screens started for a result
 * get their reply back by hand through receiveResult. State passes between screens only through
 * intents and the database, which query reads back as text. The tests cover a program workout run
 * to the done screen with an edited time, locks on paid workouts and on a created program at five
 * workouts, the editor's order and times, and the done screen's two shortcuts.
 */
package taltelin.myogabegin.workout

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import taltelin.myogabegin.ExerciseViewActivity
import taltelin.myogabegin.MeasActivity
import taltelin.myogabegin.MoneyActivity
import taltelin.myogabegin.ProgramDataActivity
import taltelin.myogabegin.R
import taltelin.myogabegin.TrainDoneActivity
import taltelin.myogabegin.TrainSortActivity
import taltelin.myogabegin.TrainStartActivity
import taltelin.myogabegin.classes.money.Money
import taltelin.myogabegin.classes.program.ComplexAdd
import taltelin.myogabegin.classes.sort2.SortExercisesListAdapter
import taltelin.myogabegin.classes.train.MTrain
import taltelin.myogabegin.classes.train.Workout
import taltelin.myogabegin.db.PDBHelper
import java.time.Duration

/** The workout screens as a user runs them: program, preview, editor, player and done screen. */
@RunWith(RobolectricTestRunner::class)
class WorkoutFlowTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * setup creates, starts, resumes and shows the activity, so its views and list rows exist when
     * this returns.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T = Robolectric.buildActivity(cls, intent).setup().get()

    private fun openProgram(cid: Int) =
        open(ProgramDataActivity::class.java, Intent(app, ProgramDataActivity::class.java).putExtra("CID", cid))

    /**
     * Consumes the oldest queued intent and throws a NullPointerException if the screen started
     * nothing.
     */
    private fun next(): Intent = shadowOf(app).nextStartedActivity!!

    private fun tapRow(activity: Activity, position: Int) =
        activity.findViewById<ListView>(R.id.avcList).performItemClick(null, position, 0)

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun query(sql: String): String {
        val db = PDBHelper(app).readableDatabase
        val rows = db.rawQuery(sql, null).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) } else null }.toList()
        }
        db.close()
        return rows.joinToString(";")
    }

    @Test
    fun programWorkoutEditedTimeRunsToDoneScreen() {
        // Program 2 works 35 s per exercise, more than the settings' default of 30.
        val program = openProgram(2)
        // Row 0 is day 1 of program 2.
        tapRow(program, 0)
        val start = open(TrainStartActivity::class.java, next())
        // Ten exercises: 5 preparation + 10 × 35 + 9 rests × 5 = 400 s, shown as 6:40.
        assertEquals("6:40", text(start, R.id.stLength))
        start.findViewById<LinearLayout>(R.id.stExercisesImgs).getChildAt(0).performClick()
        val forViewer = shadowOf(start).nextStartedActivityForResult
        val viewer = open(ExerciseViewActivity::class.java, forViewer.intent)
        assertEquals("0:35", text(viewer, R.id.fevTime))
        // The plus raises the first exercise from 35 to 40 seconds.
        viewer.findViewById<View>(R.id.fevPlus).performClick()
        viewer.finish()
        // The viewer's result is handed to the preview here, and its total grows by 5 s to 405 s,
        // shown as 6:45.
        shadowOf(start).receiveResult(forViewer.intent, Activity.RESULT_OK, shadowOf(viewer).resultIntent)
        assertEquals("6:45", text(start, R.id.stLength))

        start.findViewById<View>(R.id.stStartStart).performClick()
        open(MTrain::class.java, next())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(404))
        // One second before the 405-second workout ends, nothing has been recorded yet.
        assertEquals("", query("select * from tdcomplex"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val actids = "3:40 7 10 9 53 50 29 31 45 30"
        // The row holds the full 405 seconds, and the edited time is stored as 3:40. ctid 15 is
        // day 1 of program 2.
        assertEquals("405|$actids|15", query("select ldoing, actids, ctid from tdcomplex"))
        // Workout 15 is marked done, 16 is not, and program 2's active workout moves on to 16.
        assertEquals("1|0", query("select cdonet from tcomplextrain where _id in (15, 16) order by _id").replace(";", "|"))
        assertEquals("16", query("select activetrain from tcomplex where cid = 2"))
        // The expected calories use the same settings through Workout and are truncated to whole
        // numbers, as the done screen shows them.
        val calories = Workout(app, 5, 35, 5, 1, actids).calories.toInt()
        val done = open(TrainDoneActivity::class.java, next())
        assertEquals(listOf("6:45", "10", calories.toString()), listOf(R.id.atdLength, R.id.atdActNum, R.id.atdCalories).map { text(done, it) })
        // The done screen names the program and the day just finished.
        assertTrue(text(done, R.id.atdL1Comment).endsWith("Intermediate Path, Day 1"))
        // Back on the program screen the first day shows as done.
        val back = openProgram(2)
        // One day of 14 is done, and 1/14 ≈ 7.1 % shows as 7 %.
        assertEquals("Days: 1/14 (7%)", text(back, R.id.alcDays))
        val row = back.findViewById<ListView>(R.id.avcList).getChildAt(0)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.lpwDone).visibility)
    }

    @Test
    fun programScreenLocksPaidWorkoutsAndAddsToCreatedProgram() {
        val program = openProgram(1)
        // Without pro, a tap on a paid day opens the paywall instead of the preview.
        tapRow(program, 9) // day 10: a paid workout
        assertEquals(MoneyActivity::class.java.name, next().component!!.className)
        tapRow(program, 1)
        assertEquals(2, next().getIntExtra(TrainStartActivity.CID, 0))
        // Opening day 2 also makes it program 1's active workout in the database.
        assertEquals("2", query("select activetrain from tcomplex where cid = 1"))
        tapRow(program, program.findViewById<ListView>(R.id.avcList).count - 1) // the footer links the next program
        assertEquals(2, next().getIntExtra("CID", 0))

        // Confirming the name dialog creates an empty program and opens it, so the empty-state
        // view is shown.
        ComplexAdd.createNameDialog(program)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.dapet1).setText("Mine")
        sheet.findViewById<View>(R.id.dapeok).performClick()
        val mine = open(ProgramDataActivity::class.java, next())
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.avcNoTrain).visibility)
        mine.findViewById<View>(R.id.avcNew).performClick()
        val create = open(TrainSortActivity::class.java, next())
        val list = create.findViewById<RecyclerView>(R.id.astRList)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ltsChecked).performClick()
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.ltsChecked).performClick()
        create.findViewById<View>(R.id.astButton).performClick()
        val added = next()
        assertEquals(TrainStartActivity::class.java.name, added.component!!.className)
        val id = added.getIntExtra(TrainStartActivity.CID, 0)
        // The new program is ccid 8, after the seven seeded ones. The workout holds the checked
        // rows 1 and 3 and becomes the program's active workout.
        assertEquals("8|1 3|$id", query("select ccid, act_ids, activetrain from tcomplextrain, tcomplex where tcomplextrain._id = $id and cid = ccid"))

        // Four more make five: without pro the footer opens the paywall, with pro the editor.
        repeat(4) { ComplexAdd.addNewWorkout(program, 8, Workout(app, "3 5")) }
        val full = openProgram(8)
        // Row 5 is the footer after the five workouts.
        tapRow(full, 5)
        assertEquals(MoneyActivity::class.java.name, next().component!!.className)
        // A one-time product unlocks the footer as well.
        Money.setProEnabled(app, Money.sku[0])
        tapRow(full, 5)
        assertEquals(TrainSortActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun editorKeepsOrderAndTimesAndPreviewSavesThem() {
        // Adds a workout of exercises 3 5 7 9 at the 30 s default and returns its row id.
        val id = ComplexAdd.addNewWorkout(openProgram(1), 8, Workout(app, 10, 30, 10, 1, "3 5 7 9"))
        val start = open(TrainStartActivity::class.java, Intent(app, TrainStartActivity::class.java)
            .putExtra(TrainStartActivity.isEDITMODE, true).putExtra(TrainStartActivity.CID, id))
        repeat(2) { start.findViewById<View>(R.id.stHardMinus).performClick() }
        start.findViewById<View>(R.id.stHardPlus).performClick() // difficulty 2
        start.findViewById<View>(R.id.stEditExercises).performClick()
        val forSort = shadowOf(start).nextStartedActivityForResult
        val sort = open(TrainSortActivity::class.java, forSort.intent)
        val list = sort.findViewById<RecyclerView>(R.id.astRList)
        fun row(p: Int) = list.findViewHolderForAdapterPosition(p)!!.itemView
        row(1).findViewById<View>(R.id.ltsPlus).performClick() // 5: 35 s
        row(2).findViewById<View>(R.id.ltsChecked).performClick() // 7 unchecked
        val adapter = list.adapter as SortExercisesListAdapter
        adapter.onViewSwiped(3) // 9 removed
        adapter.onViewMoved(0, 1) // 3 after 5
        // Two checked exercises: 10 preparation + 35 + 10 rest + 30 = 85 s, shown as 1:25.
        assertEquals("2/1:25", sort.title.toString())
        sort.findViewById<View>(R.id.astButton).performClick()
        val result = shadowOf(sort).resultIntent
        // Only 5 keeps a suffix, since 35 differs from the 30 default. The unchecked 7 and the
        // swiped 9 are gone.
        assertEquals("5:35 3", result.getStringExtra(TrainSortActivity.EXERCISES))

        shadowOf(start).receiveResult(forSort.intent, Activity.RESULT_OK, result)
        // The preview now shows only the two exercises that came back.
        assertEquals(2, start.findViewById<LinearLayout>(R.id.stExercisesImgs).childCount)
        start.findViewById<View>(R.id.stStart).performClick()
        // Starting from edit mode saves the edited exercise string and difficulty to the workout's
        // row.
        assertEquals("5:35 3|2", query("select act_ids, hard from tcomplextrain where _id = $id"))
        // The delete menu item on a freshly opened preview removes the row.
        shadowOf(open(TrainStartActivity::class.java, start.intent)).clickMenuItem(R.id.menu_delete_workout)
        assertEquals("", query("select _id from tcomplextrain where _id = $id"))

        // A program's own workout needs pro to edit its exercises.
        val seeded = open(TrainStartActivity::class.java, Intent(app, TrainStartActivity::class.java)
            .putExtra(TrainStartActivity.isEDITMODE, true).putExtra(TrainStartActivity.CID, 1))
        // A seeded program workout shows the lock on its edit button, and without pro the click
        // opens the paywall.
        assertEquals(View.VISIBLE, seeded.findViewById<View>(R.id.stEditExercisesLock).visibility)
        seeded.findViewById<View>(R.id.stEditExercises).performClick()
        assertEquals(MoneyActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun doneScreenOpensMeasurementAndReminder() {
        val intent = Intent(app, TrainDoneActivity::class.java).putExtra(TrainDoneActivity.CCID, -1)
            .putExtra(TrainDoneActivity.TIME, 125).putExtra(TrainDoneActivity.EXERCISES, 2).putExtra(TrainDoneActivity.CALORY, 9)
        val done = open(TrainDoneActivity::class.java, intent)
        // 125 s shows as 2:05.
        assertEquals("2:05", text(done, R.id.atdLength))
        done.findViewById<View>(R.id.atdL4).performClick()
        assertEquals(MeasActivity::class.java.name, next().component!!.className)
        // Opening measurements also finishes the done screen.
        assertTrue(done.isFinishing)

        val again = open(TrainDoneActivity::class.java, intent)
        again.findViewById<View>(R.id.atdL5).performClick()
        // The reminder row opens a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val db = PDBHelper(app).writableDatabase
        db.execSQL("insert into tnotif (name, mtime, dof, repeatType) values ('a', '2024-01-01 08:00:00', '1 2 3', 0)")
        db.close()
        // Once any reminder is stored in tnotif, the reminder row is hidden.
        assertEquals(View.GONE, open(TrainDoneActivity::class.java, intent).findViewById<View>(R.id.atdL5).visibility)
    }
}
