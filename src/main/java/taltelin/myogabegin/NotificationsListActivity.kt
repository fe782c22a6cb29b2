/*
 * Shows the saved entries of the tnotif table in a list, or an empty-state view when there are
 * none. onCreate opens the database and wires the add button, and update reads the rows and
 * switches between the list and the empty view. Each NotificationDialog, for a new entry (id -1)
 * or a tapped one, calls back into setAlarms and then update. Each update replaces the cursor, and
 * onDestroy closes it along with the database and helper.
 */
package taltelin.myogabegin

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import taltelin.myogabegin.classes.notif.NotificationDialog
import taltelin.myogabegin.classes.notif.NotificationsListAdapter
import taltelin.myogabegin.databinding.ActivityNotificationsListBinding
import taltelin.myogabegin.db.PDBHelper
import taltelin.myogabegin.helpers.LocaleHelper

class NotificationsListActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNotificationsListBinding
    var helper: PDBHelper? = null

    var sqlDB: SQLiteDatabase? = null

    var cursor: Cursor? = null

    /**
     * Plays the slide-out animation that reverses the slide-in used by start.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts. The
     * permission result is ignored.
     */
    private val notificationPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.anoToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        title = resources.getString(R.string.notifications)
        helper = PDBHelper(this)
        sqlDB = helper!!.readableDatabase
        binding.anoFab.setOnClickListener {
            NotificationDialog(this, -1, object : NotificationDialog.NotifResult {
                override fun resultant() {
                    setAlarms()
                    update()
                }
            })
        }
        update()
    }

    /**
     * Adds no items but returns true, so the options menu is still shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        cursor?.close()
        sqlDB?.close()
        helper?.close()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Wraps the base context with LocaleHelper before any resources are read from it.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    fun setAlarms() {
        // On Android 13 and later, when notifications are off for the app, this asks for
        // POST_NOTIFICATIONS. Older versions need no runtime request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    fun update() {
        cursor?.close()
        // time(mtime) orders entries by time of day only, so any date part of mtime does not
        // affect the order.
        cursor = sqlDB!!.rawQuery("select * from tnotif order by time(mtime) asc", null)
        if (cursor != null && cursor!!.count > 0) {
            binding.anoLV.setAdapter(NotificationsListAdapter(this, cursor))
            // The listener is set again on each update. The entry id comes from the Int tag on the
            // row's lnName view.
            binding.anoLV.setOnItemClickListener { _, itemView, _, _ ->
                val id = itemView.findViewById<View>(R.id.lnName).tag as Int
                NotificationDialog(this, id, object : NotificationDialog.NotifResult {
                    override fun resultant() {
                        setAlarms()
                        update()
                    }
                })
            }
            binding.anoLV.setVisibility(View.VISIBLE)
            binding.anoND.setVisibility(View.GONE)
        } else {
            // Zero rows, or no cursor, shows the empty-state view instead of the list.
            binding.anoND.setVisibility(View.VISIBLE)
            binding.anoLV.setVisibility(View.GONE)
        }
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, NotificationsListActivity::class.java))
            // Starts the activity with a slide-in that finish and back reverse.
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }
}
