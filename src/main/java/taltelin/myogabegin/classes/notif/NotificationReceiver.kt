/*
 * Handles each reminder broadcast. Unless it is the boot broadcast, it reads the reminder's name
 * from tnotif by the id extra and posts a notification showing that name. In every case it then
 * calls NotificationClass.setAlarms to schedule alarms again. One number serves as the row id, the
 * notification id and the PendingIntent request code, so each reminder has its own notification
 * and its own intent to open the app. The database helper is opened and closed within the single
 * read.
 */
package taltelin.myogabegin.classes.notif

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import taltelin.myogabegin.R
import taltelin.myogabegin.SplashActivity
import taltelin.myogabegin.db.PDBHelper

/**
 * A reminder's alarm: posts its notification and sets the next alarms. After a reboot
 * (BOOT_COMPLETED) it only sets the alarms again.
 */
class NotificationReceiver : BroadcastReceiver() {
    companion object {
        private const val CHANNEL_ID = "reminders"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) {
            // A missing extra gives -1, which still goes through the lookup; if no row has that
            // id, nothing is posted.
            showNotification(context, intent.getIntExtra(NotificationClass.NOTIF_ID, -1))
        }
        // Runs after posting as well, so the alarms are set again on every delivery, not only
        // after a reboot.
        NotificationClass.setAlarms(context)
    }

    private fun showNotification(context: Context, id: Int) {
        val helper = PDBHelper(context)
        val db = helper.readableDatabase
        val cursor = db.rawQuery("select name from tnotif where _id = ?", arrayOf(id.toString()))
        val name = if (cursor.moveToFirst()) cursor.getString(0) else null
        cursor.close()
        db.close()
        helper.close()
        // A reminder whose row is gone posts nothing, but the alarms below are still set.
        if (name == null) return

        // Notification channels exist only from Android 8 (API 26). Creating a channel with an
        // existing id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, context.getString(R.string.notifChannel), NotificationManager.IMPORTANCE_DEFAULT
            )
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        // Using id as the request code keeps one PendingIntent per reminder. FLAG_UPDATE_CURRENT
        // refreshes an existing one, and targets from API 31 must state mutability, which
        // FLAG_IMMUTABLE does.
        val open = PendingIntent.getActivity(
            context, id, Intent(context, SplashActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.notif_small)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(name)
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        // Posting under the row id replaces this reminder's earlier notification instead of adding
        // another.
        NotificationManagerCompat.from(context).notify(id, notification)
    }
}
