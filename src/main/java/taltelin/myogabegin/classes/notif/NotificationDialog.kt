package taltelin.myogabegin.classes.notif

import android.app.Activity
import android.content.ContentValues
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import taltelin.myogabegin.R
import taltelin.myogabegin.databinding.DialogNotificationBinding
import taltelin.myogabegin.db.ButData
import taltelin.myogabegin.db.PDBHelper
import taltelin.myogabegin.helpers.DTFormatter
import taltelin.myogabegin.helpers.Utils
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * Adds (id -1) or edits a reminder of tnotif: name, time and days of the week. No day chosen
 * means once, at the next such time. After a save or delete the alarms are set again and
 * result.resultant() is called.
 */
class NotificationDialog(private val activity: Activity, private val id: Int, private val result: NotifResult) {
    interface NotifResult {
        fun resultant()
    }

    private val dialog = BottomSheetDialog(activity, R.style.BottomSheet)

    init {
        val d = DialogNotificationBinding.inflate(LayoutInflater.from(activity), null, false)
        // A new reminder: every day at 19:00.
        var name = activity.getString(R.string.dnDefaultName)
        var time = Calendar.getInstance()
        time.set(Calendar.HOUR_OF_DAY, 19)
        time.set(Calendar.MINUTE, 0)
        var days = listOf(1, 2, 3, 4, 5, 6, 7)
        if (id != -1) {
            val helper = PDBHelper(activity)
            val db = helper.readableDatabase
            val cursor = db.rawQuery("select * from tnotif where _id = ?", arrayOf(id.toString()))
            if (cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndexOrThrow(ButData.CNotif.name))
                time = Utils.getCalendarTime(cursor.getString(cursor.getColumnIndexOrThrow(ButData.CNotif.mtime)))
                days = if (cursor.getInt(cursor.getColumnIndexOrThrow(ButData.CNotif.repeatType)) == 0) listOf()
                else NotificationClass.getDays(cursor.getString(cursor.getColumnIndexOrThrow(ButData.CNotif.dof)) ?: "")
            }
            cursor.close()
            db.close()
            helper.close()
        }
        d.dnTitle.setText(if (id == -1) R.string.dnTitleNew else R.string.dnTitleEdit)
        d.dnName.setText(name)
        d.dnTime.setIs24HourView(DTFormatter.is24(activity))
        d.dnTime.currentHour = time.get(Calendar.HOUR_OF_DAY)
        d.dnTime.currentMinute = time.get(Calendar.MINUTE)
        // The week as the locale starts it; each chip's tag is its Calendar.DAY_OF_WEEK.
        val firstDay = Calendar.getInstance().firstDayOfWeek
        val dayNames = DateFormatSymbols.getInstance().shortWeekdays
        for (i in 0 until 7) {
            val day = (firstDay - 1 + i) % 7 + 1
            val chip = LayoutInflater.from(activity).inflate(R.layout.notif_day_chip, d.dnDays, false) as Chip
            chip.text = dayNames[day]
            chip.tag = day
            chip.isChecked = days.contains(day)
            d.dnDays.addView(chip)
        }
        d.dnDelete.visibility = if (id == -1) View.GONE else View.VISIBLE

        d.dnSave.setOnClickListener {
            val chosen = (0 until d.dnDays.childCount).map { d.dnDays.getChildAt(it) as Chip }
                .filter { it.isChecked }.map { it.tag as Int }
            val now = Calendar.getInstance()
            val cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, d.dnTime.currentHour)
            cal.set(Calendar.MINUTE, d.dnTime.currentMinute)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            if (chosen.isEmpty() && !cal.after(now)) cal.add(Calendar.DAY_OF_YEAR, 1)
            val cv = ContentValues()
            cv.put(ButData.CNotif.name, d.dnName.text.toString().ifBlank { activity.getString(R.string.dnDefaultName) })
            cv.put(ButData.CNotif.mtime, Utils.getDateLine(cal, "--"))
            cv.put(ButData.CNotif.dof, chosen.joinToString(" "))
            cv.put(ButData.CNotif.repeatType, if (chosen.isEmpty()) 0 else 1)
            val helper = PDBHelper(activity)
            val db = helper.writableDatabase
            if (id == -1) db.insert(ButData.TNOTIF, null, cv)
            else db.update(ButData.TNOTIF, cv, "_id = ?", arrayOf(id.toString()))
            db.close()
            helper.close()
            changed()
        }
        d.dnDelete.setOnClickListener {
            val helper = PDBHelper(activity)
            val db = helper.writableDatabase
            db.delete(ButData.TNOTIF, "_id = ?", arrayOf(id.toString()))
            db.close()
            helper.close()
            changed()
        }
        dialog.setOnShowListener { di: DialogInterface ->
            val sheetInternal = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!
            val behaviour = BottomSheetBehavior.from(sheetInternal)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.skipCollapsed = true
        }
        dialog.setContentView(d.root)
        dialog.show()
    }

    private fun changed() {
        dialog.dismiss()
        NotificationClass.setAlarms(activity)
        result.resultant()
    }
}
