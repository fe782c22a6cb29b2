/*
 * Loads one row of tcomplextrain by its _id into public fields, lets a caller copy a Workout's
 * times, difficulty and exercise string into those fields, and writes them back. The constructor
 * and save each open and close their own helper and database, so no connection is held between
 * calls. save writes whatever the fields hold at that moment, so setData or updateTimeIfCustom has
 * to run before it for their values to reach the row. updateTimeIfCustom replaces a loaded time
 * only when the user has stored that setting.
 */
package taltelin.myogabegin.classes.workout

import android.content.ContentValues
import android.content.Context
import androidx.preference.PreferenceManager
import taltelin.myogabegin.R
import taltelin.myogabegin.classes.MSettings
import taltelin.myogabegin.classes.money.Money
import taltelin.myogabegin.classes.program.Complex
import taltelin.myogabegin.classes.train.Workout
import taltelin.myogabegin.db.PDBHelper

/**
 * One workout of a program: a row of tcomplextrain. pk_id stays -1 when no row has the id.
 */
class ComplexTrain(private val context: Context, trainId: Int) {
    var pk_id = -1
    var ccid = -1
    var level = 1
    var cday = 1
    /**
     * These defaults stay when no row matches, for example 30 seconds of work and 10 of rest.
     */
    var tdo = 30
    var tready = 10
    var trest = 10
    var hard = 1
    var exercises = ""

    init {
        val helper = PDBHelper(context)
        val db = helper.readableDatabase
        // The id is passed as a bound argument, and only the first row is read.
        // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a named column.
        db.rawQuery("select * from tcomplextrain where _id = ?", arrayOf(trainId.toString())).use { c ->
            if (c.moveToFirst()) {
                pk_id = c.getInt(c.getColumnIndexOrThrow("_id"))
                ccid = c.getInt(c.getColumnIndexOrThrow("ccid"))
                level = c.getInt(c.getColumnIndexOrThrow("level"))
                cday = c.getInt(c.getColumnIndexOrThrow("cday"))
                tdo = c.getInt(c.getColumnIndexOrThrow("tdo"))
                tready = c.getInt(c.getColumnIndexOrThrow("tready"))
                trest = c.getInt(c.getColumnIndexOrThrow("trest"))
                hard = c.getInt(c.getColumnIndexOrThrow("hard"))
                // A null act_ids becomes an empty string, so exercises is never null.
                exercises = c.getString(c.getColumnIndexOrThrow("act_ids")) ?: ""
            }
        }
        db.close()
        helper.close()
    }

    val isCreated: Boolean
        get() = Complex.isCreated(ccid)

    /** "Day 3"; the second level of a program continues the count, as Complex.getFinalDay does. */
    val shortName: String
        get() = context.getString(R.string.ctDay, Complex.getFinalDay(level, cday))

    /**
     * Editing is allowed either with pro enabled or for a program the user created.
     */
    fun canBeEdited(): Boolean = Money.isProEnabled(context) || isCreated

    /** Takes the default times of the settings where the user has set them. */
    fun updateTimeIfCustom() {
        // Testing contains first keeps the row's own time for any setting the user never stored.
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        if (prefs.contains("getCustomWorkTime")) tdo = MSettings.getCustomWorkTime(context)
        if (prefs.contains("getCustomRestTime")) trest = MSettings.getCustomRestTime(context)
        if (prefs.contains("getCustomReadyTime")) tready = MSettings.getCustomReadyTime(context)
    }

    fun setData(workout: Workout) {
        tdo = workout.timeDo
        tready = workout.timePrepare
        trest = workout.timeRest
        hard = workout.hard
        // exercies writes only times that differ from timeDo, and tdo is set to that same timeDo.
        // Reading the string back with tdo therefore restores the same times; with timeDo 30 and
        // times [30, 45] for ids 5 and 7, the string is "5 7:45".
        exercises = workout.exercies
    }

    fun save() {
        val helper = PDBHelper(context)
        val db = helper.writableDatabase
        val cv = ContentValues()
        cv.put("act_ids", exercises)
        cv.put("tdo", tdo)
        cv.put("tready", tready)
        cv.put("trest", trest)
        cv.put("hard", hard)
        // Only the row whose _id equals pk_id is updated, and ccid, level and cday are never
        // written.
        db.update("tcomplextrain", cv, "_id = ?", arrayOf(pk_id.toString()))
        db.close()
        helper.close()
    }
}
