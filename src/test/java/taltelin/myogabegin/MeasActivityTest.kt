/*
 * Drives the measurement screen through Robolectric the way a user does. Each test opens the
 * screen through MeasActivity.start, taps rows to raise picker dialogs and confirms from the
 * toolbar menu. It then reads the tmeasures table back to see what was stored. Passing -1 opens a
 * blank new entry, and a row id opens that row for editing, so the tests use open, then pick, then
 * saved in that order. Stored rows come back as space-joined strings in id order, so a whole saved
 * row can be compared at once.
 */
package taltelin.myogabegin

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import taltelin.myogabegin.classes.measure.Measure
import taltelin.myogabegin.db.PDBHelper
import taltelin.myogabegin.helpers.MParameters

@RunWith(RobolectricTestRunner::class)
class MeasActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Takes the intent that start recorded rather than building one, so the screen gets exactly
     * the extras the app itself would pass.
     */
    private fun open(measureId: Int): MeasActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MeasActivity.start(host, measureId)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(MeasActivity::class.java, intent).setup().get()
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Taps a row, then sets the dialog's pickers and taps its button, as a user does. */
    private fun pick(a: Activity, row: Int, button: Int, vararg pickers: Pair<Int, Int>): Dialog {
        a.findViewById<View>(row).performClick()
        // The click only posts the dialog, so the main looper is drained to show it before
        // ShadowDialog is asked for the latest one.
        shadowOf(Looper.getMainLooper()).idle()
        val d = ShadowDialog.getLatestDialog()
        for ((id, value) in pickers) d.findViewById<NumberPicker>(id).value = value
        d.findViewById<View>(button).performClick()
        // Idles again so the screen's labels and change lines reflect the picked values before the
        // caller checks them; the returned dialog can still be read after it closes.
        shadowOf(Looper.getMainLooper()).idle()
        return d
    }

    /**
     * The column order here fixes the order of fields in each joined string. The expected rows
     * show that columns never picked read back as -1.
     */
    private fun saved(): List<String> {
        val db = PDBHelper(app).readableDatabase
        val rows = ArrayList<String>()
        db.rawQuery("select weight, gryd, talia, bedra, mdate from tmeasures order by _id", null).use { c ->
            while (c.moveToNext()) rows.add((0..4).joinToString(" ") { c.getString(it) })
        }
        db.close()
        return rows
    }

    /**
     * Returns the row count, and the edit test passes that count on as the new row's id. That
     * holds only because the table starts empty and SQLite gives the first row id 1.
     */
    private fun store(weight: Float, hips: Int, date: String): Int {
        Measure(app).apply { this.weight = weight; bedra = hips; mDate = date }.save()
        return saved().size
    }

    @Test
    fun newMeasurementIsSavedWithPreviousValuesAndChanges() {
        // The stored 71.96 is shown rounded to tenths as 72 kg in the previous line.
        store(71.96f, 100, "2024-01-01 09:00:00")
        val a = open(-1)
        assertEquals(app.getString(R.string.newMesurement), a.title)
        assertFalse(a.findViewById<Toolbar>(R.id.aamToolbar).menu.findItem(R.id.menu_delete).isVisible)
        assertEquals(app.getString(R.string.previous) + ": 72 kg", text(a, R.id.amWeightPrevious))
        // the weight dialog opens at the latest weight, rounded to tenths
        val w = pick(a, R.id.amWeightL, R.id.wSet, R.id.wNum2 to 5)
        // The whole-number picker kept 72 from its preset and only the tenths picker moved, giving
        // 72.5. The change shown is 72.5 − 71.96 = 0.54, written to one decimal as +0.5.
        assertEquals(72, w.findViewById<NumberPicker>(R.id.wNum1).value)
        assertEquals("72.5 kg", text(a, R.id.amWeight))
        assertEquals(app.getString(R.string.change) + ": +0.5 kg", text(a, R.id.amWeightPrevious))
        pick(a, R.id.amHipsL, R.id.smSet, R.id.smNum to 97)
        assertEquals("97 cm", text(a, R.id.amHips))
        // 97 against the stored 100 gives −3 cm.
        assertEquals(app.getString(R.string.change) + ": -3 cm", text(a, R.id.amHipsPrevious))
        // date, then time
        a.findViewById<View>(R.id.amDate).performClick()
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so month 1 here is stored as the second month of the
        // year.
        date.updateDate(2024, 1, 15)
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the date brings up the time dialog next, so it is fetched only after idling.
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        time.updateTime(7, 5)
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(a).clickMenuItem(R.id.menu_doneclick)
        assertTrue(a.isFinishing)
        // Index 1, because the row stored at the start holds index 0. The two columns never picked
        // read -1, and the seconds are left out of the check.
        val row = saved()[1]
        assertTrue(row, row.startsWith("72.5 -1 -1 97 2024-02-15 07:05:"))
    }

    @Test
    fun emptyMeasurementIsNotSaved() {
        val a = open(-1)
        assertEquals(View.GONE, a.findViewById<View>(R.id.amWeightPrevious).visibility)
        // With nothing picked, done still closes the screen but writes no row.
        shadowOf(a).clickMenuItem(R.id.menu_doneclick)
        assertTrue(a.isFinishing)
        assertEquals(0, saved().size)
    }

    @Test
    fun editedMeasurementIsUpdatedThenDeleted() {
        val id = store(80f, 100, "2024-03-01 08:30:00")
        var a = open(id)
        // An existing id gives the edit title and a visible delete item, the reverse of the -1
        // case.
        assertEquals(app.getString(R.string.edit), a.title)
        assertTrue(a.findViewById<Toolbar>(R.id.aamToolbar).menu.findItem(R.id.menu_delete).isVisible)
        assertEquals("80 kg", text(a, R.id.amWeight))
        assertEquals("100 cm", text(a, R.id.amHips))
        pick(a, R.id.amHipsL, R.id.smSet, R.id.smNum to 98)
        // No pickers are passed, so the dialog is confirmed at whatever value it opened with.
        pick(a, R.id.amChestL, R.id.smSet)
        shadowOf(a).clickMenuItem(R.id.menu_doneclick)
        // the chest dialog opened at its default, 90 cm
        assertEquals(listOf("80.0 90 -1 98 2024-03-01 08:30:00"), saved())
        a = open(id)
        // Delete closes the screen and removes the row it was opened on.
        shadowOf(a).clickMenuItem(R.id.menu_delete)
        assertTrue(a.isFinishing)
        assertEquals(0, saved().size)
    }

    @Test
    fun poundsAndInchesComeBackAsKgAndCm() {
        // false selects pounds and inches, the same reading the settings test gives
        // MParameters.getUnit.
        MParameters.setUnit(app, false)
        val a = open(-1)
        assertEquals(app.getString(R.string.amWeight) + ", lb", text(a, R.id.amWeight))
        // Both weight pickers are set, so the result is 165 plus 3 tenths.
        val w = pick(a, R.id.amWeightL, R.id.wSet, R.id.wNum1 to 165, R.id.wNum2 to 3)
        assertEquals("lb", w.findViewById<TextView>(R.id.wVal).text.toString())
        assertEquals(40, w.findViewById<NumberPicker>(R.id.wNum1).minValue)
        assertEquals(750, w.findViewById<NumberPicker>(R.id.wNum1).maxValue)
        assertEquals("165.3 lb", text(a, R.id.amWeight))
        val l = pick(a, R.id.amChestL, R.id.smSet, R.id.smNum to 40)
        assertEquals(app.getString(R.string.txt_ftin), l.findViewById<TextView>(R.id.smType).text.toString())
        assertEquals(11, l.findViewById<NumberPicker>(R.id.smNum).minValue)
        assertEquals(62, l.findViewById<NumberPicker>(R.id.smNum).maxValue)
        assertEquals("40 " + app.getString(R.string.txt_ftin), text(a, R.id.amChest))
        shadowOf(a).clickMenuItem(R.id.menu_doneclick)
        // The values are read from the database, so this checks what is stored after conversion,
        // not the labels.
        val row = saved()[0].split(" ")
        // 165.3 lb = 74.98 kg; 40 in is stored as 104 cm
        assertEquals(74.98f, row[0].toFloat(), 0.01f)
        assertEquals("104", row[1])
    }
}
