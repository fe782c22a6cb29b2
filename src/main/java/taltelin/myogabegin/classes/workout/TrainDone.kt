/*
 * Reads one tdcomplex row and left-joins its program workout and program, filling the fields and
 * setting hasData only when the row exists. The exercise list falls back to the workout's act_ids
 * when the finished row stores none. A row with no matching workout gets the custom program name
 * and an empty day. delete removes the row by the same id.
 */
package taltelin.myogabegin.classes.workout

import android.content.Context
import taltelin.myogabegin.R
import taltelin.myogabegin.classes.program.Complex
import taltelin.myogabegin.db.PDBHelper
import taltelin.myogabegin.helpers.Utils
import java.util.Calendar

/**
 * One finished workout: a row of tdcomplex with its program's name and day.
 */
class TrainDone(private val context: Context, private val id: Int) {
    /**
     * While this is false, every field keeps its default, and date is the moment of construction.
     */
    var hasData = false
    var actids: String? = null
    var complexNameOnly = ""
    var complexDay = ""
    var date: Calendar = Calendar.getInstance()
    var lcalory = 0
    var ldoing = 0

    init {
        val helper = PDBHelper(context)
        val db = helper.readableDatabase
        // The left joins keep a finished row even when its workout or program row is gone; ccid
        // and name then come back null.
        db.rawQuery(
            "select t1.mdate, t1.ldoing, t1.lcalory, t1.ctid, case when t1.actids is null then t2.act_ids else t1.actids end as actids, " +
                    "t2.ccid, t3.name from tdcomplex t1 left join tcomplextrain t2 on t1.ctid = t2._id " +
                    "left join tcomplex t3 on t2.ccid = t3.cid where t1._id = ?", arrayOf(id.toString())
        ).use { c ->
            if (c.moveToFirst()) {
                hasData = true
                actids = c.getString(c.getColumnIndexOrThrow("actids"))
                date = Utils.getCalendar(c.getString(c.getColumnIndexOrThrow("mdate")))
                lcalory = c.getInt(c.getColumnIndexOrThrow("lcalory"))
                ldoing = c.getInt(c.getColumnIndexOrThrow("ldoing"))
                // A null ccid means no workout row joined, so complexDay stays empty.
                if (c.isNull(c.getColumnIndexOrThrow("ccid"))) {
                    complexNameOnly = context.getString(R.string.customProgram)
                } else {
                    val ccid = c.getInt(c.getColumnIndexOrThrow("ccid"))
                    complexNameOnly = Complex.getName(context, c.getString(c.getColumnIndexOrThrow("name")), ccid)
                    // This runs a second query through ComplexTrain while this database is still
                    // open.
                    complexDay = ComplexTrain(context, c.getInt(c.getColumnIndexOrThrow("ctid"))).shortName
                }
            }
        }
        db.close()
        helper.close()
    }

    fun delete() {
        val helper = PDBHelper(context)
        val db = helper.writableDatabase
        db.delete("tdcomplex", "_id = ?", arrayOf(id.toString()))
        db.close()
        helper.close()
    }
}
