/*
 * Binds each row of a cursor over finished workouts to one list_history_train view. newView
 * inflates the binding and keeps it in the root's tag, and bindView takes it back and fills the
 * row from the cursor's current position. The cursor must provide _id, ccid, level, cday, ctid,
 * name, mdate, actids, ldoing and lcalory, or getColumnIndexOrThrow throws. A row is shown as a
 * custom workout when it has no program workout or its program is gone; otherwise it shows the
 * program name, the day, and the program's icon.
 */
package taltelin.myogabegin.classes.workout

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import java.util.Locale
import taltelin.myogabegin.R
import taltelin.myogabegin.classes.program.Complex
import taltelin.myogabegin.classes.program.ComplexInfo
import taltelin.myogabegin.databinding.ListHistoryTrainBinding
import taltelin.myogabegin.helpers.DTFormatter
import taltelin.myogabegin.helpers.Utils

/**
 * Rows of finished workouts (list_history_train) over HistoryTrainFragment's query. lsDate carries
 * the tdcomplex row id as its tag.
 */
class WorkoutsListAdapter(context: Context?, cursor: Cursor?) : CursorAdapter(context, cursor, 0) {

    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View {
        val b = ListHistoryTrainBinding.inflate(LayoutInflater.from(context), parent, false)
        // Keeping the binding in the tag lets a recycled view be refilled without looking up its
        // children again.
        b.root.tag = b
        return b.root
    }

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        val b = view.tag as ListHistoryTrainBinding
        // ccid is read for every row but used only in the program branch.
        val ccid = cursor.getInt(cursor.getColumnIndexOrThrow("ccid"))
        val level = cursor.getInt(cursor.getColumnIndexOrThrow("level"))
        // ctid -1 is a custom workout; level 0 means its program row is gone.
        val custom = cursor.getInt(cursor.getColumnIndexOrThrow("ctid")) == -1 || level == 0
        b.lsDate.tag = cursor.getInt(cursor.getColumnIndexOrThrow("_id"))
        b.lsDate.text = DTFormatter.getDMT(Utils.getCalendar(cursor.getString(cursor.getColumnIndexOrThrow("mdate"))))
        if (custom) {
            b.lsName.text = context.getString(R.string.customProgram)
            b.lsIcon.setImageResource(R.drawable.history_custom_icon)
        } else {
            // Level and cday are combined into one running day number before formatting.
            val day = Complex.getFinalDay(level, cursor.getInt(cursor.getColumnIndexOrThrow("cday")))
            b.lsName.text = String.format("%s, %s",
                Complex.getName(context, cursor.getString(cursor.getColumnIndexOrThrow("name")), ccid),
                context.getString(R.string.historyDay, day))
            b.lsIcon.setImageResource(ComplexInfo.getIcon(ccid))
        }
        // The count is the number of items parsed from actids, not the number of rounds.
        val count = Utils.getListFromString(cursor.getString(cursor.getColumnIndexOrThrow("actids"))).size
        b.lsExercises.text = String.format(Locale.US, "%s: %d", context.getString(R.string.exercises), count)
        b.lsTime.text = DTFormatter.getLength(context, cursor.getInt(cursor.getColumnIndexOrThrow("ldoing")), true)
        b.lsCalories.text = String.format(Locale.US, "%d %s",
            cursor.getInt(cursor.getColumnIndexOrThrow("lcalory")), context.getString(R.string.historyKcal))
        // The separator is hidden on every row.
        b.lsSeparator.visibility = View.GONE
    }
}
