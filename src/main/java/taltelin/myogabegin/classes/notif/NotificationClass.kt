package taltelin.myogabegin.classes.notif

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import taltelin.myogabegin.db.ButData
import taltelin.myogabegin.db.PDBHelper
import taltelin.myogabegin.helpers.Utils
import java.util.Calendar

/**
 * Reminders of tnotif: mtime "yyyy-MM-dd HH:mm:ss" (a once reminder fires at that date-time, a
 * weekly one at that time of day), dof the Calendar.DAY_OF_WEEK numbers separated by spaces,
 * repeatType 0 = once, 1 = weekly on the days of dof.
 */
object NotificationClass {
    const val NOTIF_ID = "notifId"
    /** The row ids whose alarms were set last, so that deleted rows get cancelled too. */
    private const val ALARM_IDS = "notifAlarmIds"
    private const val WINDOW = 60 * 1000L

    @JvmStatic
    fun hasNotifications(context: Context): Boolean {
        val helper = PDBHelper(context)
        val db = helper.readableDatabase
        val cursor = db.rawQuery("select _id from tnotif limit 1", null)
        val has = cursor.count > 0
        cursor.close()
        db.close()
        helper.close()
        return has
    }

    /**
     * Cancels the alarms set before and sets one alarm for the next time of every reminder
     * (request code = row id). A once reminder whose time has passed gets none.
     */
    @JvmStatic
    fun setAlarms(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val prefs = context.getSharedPreferences(ButData.APP_PREFERENCES, Context.MODE_PRIVATE)
        getDays(prefs.getString(ALARM_IDS, "") ?: "").forEach {
            alarmManager.cancel(alarmIntent(context, it))
        }
        val ids = ArrayList<Int>()
        val now = Calendar.getInstance()
        val helper = PDBHelper(context)
        val db = helper.readableDatabase
        val cursor = db.rawQuery("select * from tnotif", null)
        while (cursor.moveToNext()) {
            val id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"))
            val next = nextTime(
                cursor.getString(cursor.getColumnIndexOrThrow(ButData.CNotif.mtime)),
                cursor.getString(cursor.getColumnIndexOrThrow(ButData.CNotif.dof)) ?: "",
                cursor.getInt(cursor.getColumnIndexOrThrow(ButData.CNotif.repeatType)),
                now
            ) ?: continue
            alarmManager.setWindow(AlarmManager.RTC_WAKEUP, next.timeInMillis, WINDOW, alarmIntent(context, id))
            ids.add(id)
        }
        cursor.close()
        db.close()
        helper.close()
        prefs.edit().putString(ALARM_IDS, ids.joinToString(" ")).apply()
    }

    /** Space-separated numbers, as dof holds them. */
    fun getDays(dof: String): List<Int> = dof.split(" ").mapNotNull { it.toIntOrNull() }

    private fun alarmIntent(context: Context, id: Int): PendingIntent {
        val intent = Intent(context, NotificationReceiver::class.java).putExtra(NOTIF_ID, id)
        return PendingIntent.getBroadcast(
            context, id, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /** The first time after now at which the reminder is due, or null. */
    private fun nextTime(mtime: String, dof: String, repeatType: Int, now: Calendar): Calendar? {
        val time = Utils.getCalendarTime(mtime)
        if (repeatType == 0) return if (time.after(now)) time else null
        val days = getDays(dof)
        val next = now.clone() as Calendar
        next.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY))
        next.set(Calendar.MINUTE, time.get(Calendar.MINUTE))
        next.set(Calendar.SECOND, 0)
        next.set(Calendar.MILLISECOND, 0)
        for (i in 0..7) {
            if (next.after(now) && days.contains(next.get(Calendar.DAY_OF_WEEK))) return next
            next.add(Calendar.DAY_OF_YEAR, 1)
        }
        return null
    }
}
