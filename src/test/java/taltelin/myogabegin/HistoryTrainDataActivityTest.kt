/*
 * Robolectric tests of the workout record screen. record() writes a tdcomplex row shaped like a
 * finished workout (600 s, 45 kcal, exercises "1 2:40 3") and returns its row id. open() starts
 * the screen through HistoryTrainDataActivity.start with that id and builds the queued intent. The
 * tests check the header for a program day versus a custom workout, the totals and exercise rows,
 * opening the viewer from a row, delete with cancel and confirm, and that an unknown id finishes
 * the screen.
 */
package taltelin.myogabegin

import android.app.Activity
import android.content.ContentValues
import android.content.DialogInterface
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import taltelin.myogabegin.classes.exercises.ExerciseData
import taltelin.myogabegin.db.PDBHelper
import taltelin.myogabegin.helpers.DTFormatter

@RunWith(RobolectricTestRunner::class)
class HistoryTrainDataActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A finished workout, written as the player writes it. */
    private fun record(ctid: Int): Int {
        val cv = ContentValues()
        cv.put("ldoing", 600)
        cv.put("lcalory", 45)
        cv.put("mdate", "2024-05-01 10:00:00")
        cv.put("actids", "1 2:40 3")
        cv.put("ctid", ctid)
        val db = PDBHelper(app).writableDatabase
        // insert returns the new row id, which is the id the screen is opened with.
        val id = db.insert("tdcomplex", null, cv).toInt()
        db.close()
        return id
    }

    private fun records(): Int {
        val db = PDBHelper(app).readableDatabase
        // use closes the count cursor even if reading fails.
        val n = db.rawQuery("select count(*) from tdcomplex", null).use { it.moveToFirst(); it.getInt(0) }
        db.close()
        return n
    }

    private fun open(id: Int): HistoryTrainDataActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        HistoryTrainDataActivity.start(host, id)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(HistoryTrainDataActivity::class.java, intent).setup().get()
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun recordShowsItsDataOpensAnExerciseAndIsDeleted() {
        // workout 1 is the first day of the first program
        val a = open(record(1))
        // The header is the program name and the day string for day 1, joined by a newline.
        assertEquals(app.resources.getStringArray(R.array.pName)[0] + "\n" + app.getString(R.string.ctDay, 1), text(a, R.id.avtdName))
        // Three ids in actids give 3 exercises.
        assertEquals("3", text(a, R.id.avtdActNum))
        assertEquals("45", text(a, R.id.avtdCalories))
        // The length is the 600 s formatted by DTFormatter.getLength with its flag set to true.
        assertEquals(DTFormatter.getLength(app, 600, true), text(a, R.id.avtdLength))
        val rows = a.findViewById<LinearLayout>(R.id.avtdActivitys)
        assertEquals(3, rows.childCount)
        // One row per exercise. The second row shows the 40 s from "2:40".
        assertEquals("0:40", rows.getChildAt(1).findViewById<TextView>(R.id.sspT2).text.toString())
        // a row opens the viewer on that exercise, read-only
        rows.getChildAt(1).performClick()
        val viewer = Robolectric.buildActivity(ExerciseViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(ExerciseData.getName(app, 2), text(viewer, R.id.aName))
        // The viewer opens on the tapped exercise, shown at position 2.
        assertEquals("2", text(viewer, R.id.aevExerDataFrom))
        // delete asks first; cancel keeps the record
        shadowOf(a).clickMenuItem(R.id.menu_vtd_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Cancel leaves the single row in place.
        assertEquals(1, records())
        shadowOf(a).clickMenuItem(R.id.menu_vtd_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets any work queued by the confirm run before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, records())
        // After deleting, the screen closes itself.
        assertTrue(a.isFinishing)
    }

    @Test
    fun customWorkoutAndMissingRecord() {
        val a = open(record(-1))
        // A custom workout keeps the newline but has no day text.
        assertEquals(app.getString(R.string.customProgram) + "\n", text(a, R.id.avtdName))
        // With no row for the id, the screen finishes right away.
        assertTrue(open(999).isFinishing)
    }
}
