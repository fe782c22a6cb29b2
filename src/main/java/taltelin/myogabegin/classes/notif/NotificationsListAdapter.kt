/*
 * Shows each reminder row from a tnotif cursor: its name, its time in the user's 12- or 24-hour
 * format, and a repeat label. newView inflates a fresh binding for each row view. bindView binds
 * it again from the current cursor row every time a row is reused.
 */
package taltelin.myogabegin.classes.notif

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import taltelin.myogabegin.R
import taltelin.myogabegin.databinding.ListNotificationsBinding
import taltelin.myogabegin.db.ButData
import taltelin.myogabegin.helpers.DTFormatter
import taltelin.myogabegin.helpers.Utils
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Rows of tnotif (list_notifications); lnName carries the row id as its tag.
 */
class NotificationsListAdapter(context: Context, cursor: Cursor?) : CursorAdapter(context, cursor, 0) {
    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View {
        return ListNotificationsBinding.inflate(LayoutInflater.from(context), parent, false).root
    }

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        val b = ListNotificationsBinding.bind(view)
        b.lnName.text = cursor.getString(cursor.getColumnIndexOrThrow(ButData.CNotif.name))
        b.lnName.tag = cursor.getInt(cursor.getColumnIndexOrThrow("_id"))
        val time = Utils.getCalendarTime(cursor.getString(cursor.getColumnIndexOrThrow(ButData.CNotif.mtime)))
        // The stored time string is parsed into a Calendar. DTFormatter.is24 picks "HH:mm" (07:05)
        // or "h:mm a" (7:05 AM).
        b.lnTime.text = SimpleDateFormat(if (DTFormatter.is24(context)) "HH:mm" else "h:mm a", Locale.getDefault())
            .format(time.time)
        // A null dof column is turned into an empty string before getDays parses it.
        val days = NotificationClass.getDays(cursor.getString(cursor.getColumnIndexOrThrow(ButData.CNotif.dof)) ?: "")
        // shortWeekdays is 1-based, with index 1 for Sunday and an empty entry at 0. names[it]
        // therefore expects getDays to yield Calendar day numbers.
        val names = DateFormatSymbols.getInstance().shortWeekdays
        // repeatType 0 wins over any stored days, and all seven days collapse to the every-day
        // label. Otherwise, for example, days 2 and 4 read "Mon, Wed" in an English locale.
        b.lnRepeat.text = when {
            cursor.getInt(cursor.getColumnIndexOrThrow(ButData.CNotif.repeatType)) == 0 -> context.getString(R.string.lnOnce)
            days.size == 7 -> context.getString(R.string.lnEveryDay)
            else -> days.joinToString(", ") { names[it] }
        }
    }
}
