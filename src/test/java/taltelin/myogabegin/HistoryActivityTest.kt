/*
 * Robolectric test of HistoryActivity's two tabs: the workout list, fed from tdcomplex rows, and
 * the measurement list, fed from saved Measure records. It opens the screen empty and checks both
 * "no data" views. Then it writes data straight into the database and cycles the activity through
 * pause, stop, restart and resume so that the lists read it again. It checks the row texts, the
 * footer, that the earlier cursor was closed, and the screens that rows open.
 */
package taltelin.myogabegin

import android.app.Activity
import android.content.ContentValues
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import taltelin.myogabegin.classes.measure.Measure
import taltelin.myogabegin.db.PDBHelper
import taltelin.myogabegin.helpers.Utils

@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun rowText(list: ListView, position: Int, id: Int) =
        list.getChildAt(position).findViewById<TextView>(id).text.toString()

    private fun click(list: ListView, position: Int) {
        // Passes the row view, its position and its adapter id, the same arguments a real tap
        // hands to the list's item click listener.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position))
    }

    /** Empty tabs, then (back on the screen) a finished workout as the player records it and a measurement. */
    @Test
    fun listsWorkoutsAndMeasurementsAndOpensTheirScreens() {
        // Opened as the statistics tab and the home calendar open it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        HistoryActivity.start(host)
        val controller = Robolectric.buildActivity(HistoryActivity::class.java,
            shadowOf(app).nextStartedActivity).setup()
        val activity = controller.get()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fslND).visibility)
        // With no data, both tabs show their "no data" views.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fwlND).visibility)

        val db = PDBHelper(app).writableDatabase
        // Sorting by level then cday picks the first day of program 1, so the workout's ctid names
        // a program day.
        val c = db.rawQuery("select _id from tcomplextrain where ccid = 1 order by level, cday limit 1", null)
        c.moveToFirst()
        val trainId = c.getInt(0)
        c.close()
        val row = ContentValues()
        row.put("ldoing", 600); row.put("lcalory", 48); row.put("mdate", Utils.getNowToDb())
        // Three entries in actids give "Exercises: 3". The time on 3:40 does not change the count.
        row.put("actids", "1 2 3:40"); row.put("ctid", trainId)
        val workoutId = db.insert("tdcomplex", null, row).toInt()
        // Reuses the same values with an earlier date and ctid -1, so this is the second row,
        // labelled as a custom program.
        row.put("mdate", "2024-01-02 10:00:00"); row.put("actids", "4 5"); row.put("ctid", -1)
        db.insert("tdcomplex", null, row)
        db.close()
        Measure(app).apply { weight = 61.5f; talia = 70; save() }

        // Coming back to the screen re-reads both lists, and closes the earlier read.
        val firstRead = activity.supportFragmentManager.fragments.filterIsInstance<HistoryTrainFragment>().first().cursor!!
        // Drives the activity off the screen and back. This is what makes both fragments query
        // again.
        controller.pause().stop().restart().start().resume()
        idle()
        assertTrue(firstRead.isClosed)
        val workouts = activity.findViewById<ListView>(R.id.fslList)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fslND).visibility)
        // The footer is an extra list item after the two workouts.
        assertEquals(3, workouts.count) // two rows and the footer
        assertEquals("Beginner Path, Day 1", rowText(workouts, 0, R.id.lsName))
        assertEquals("Exercises: 3", rowText(workouts, 0, R.id.lsExercises))
        assertEquals("48 kcal", rowText(workouts, 0, R.id.lsCalories))
        assertEquals(app.getString(R.string.customProgram), rowText(workouts, 1, R.id.lsName))
        assertEquals("Workouts: 2.", rowText(workouts, 2, R.id.lfData))
        click(workouts, 0)
        val record = shadowOf(app).nextStartedActivity
        assertEquals(HistoryTrainDataActivity::class.java.name, record.component!!.className)
        // The record screen gets the database id of the tapped workout under TRAIN_ID.
        assertEquals(workoutId, record.getIntExtra(HistoryTrainDataActivity.TRAIN_ID, -1))
        // Position 2 is the footer. The null that follows proves nothing was started.
        click(workouts, 2) // the footer opens nothing
        assertEquals(null, shadowOf(app).nextStartedActivity)

        activity.findViewById<ViewPager>(R.id.ahVP).currentItem = 1
        idle()
        val measures = activity.findViewById<ListView>(R.id.fwlList)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fwlND).visibility)
        assertEquals("61.5 kg", rowText(measures, 0, R.id.lwWeight))
        assertEquals("70 cm", rowText(measures, 0, R.id.lwWaist))
        click(measures, 0)
        val editor = shadowOf(app).nextStartedActivity
        assertEquals(MeasActivity::class.java.name, editor.component!!.className)
        // The measurement list's item id is the record's id, which the editor receives as
        // MEASURE_ID.
        val measureId = measures.getItemIdAtPosition(0).toInt()
        assertEquals(measureId, editor.getIntExtra(MeasActivity.MEASURE_ID, -1))
        // The editor opens on that record.
        val meas = Robolectric.buildActivity(MeasActivity::class.java, editor).setup().get()
        // Building the editor from that intent shows the saved weight, which proves the id points
        // at the record.
        assertEquals("61.5 kg", meas.findViewById<TextView>(R.id.amWeight).text.toString())
    }
}
