/*
 * Shows the details of one completed workout, chosen by an int id passed in the launching intent,
 * and lets the user delete it. The companion start() puts that id in the intent and plays a
 * slide-in animation. onCreate closes the screen at once when the id is missing, equals -1, or the
 * loaded TrainDone reports no data; otherwise setData fills the views. finish() and the back path
 * both play the mirror slide-out. The delete menu item asks for confirmation, deletes the record,
 * then finishes.
 */
package taltelin.myogabegin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import taltelin.myogabegin.classes.train.Workout
import taltelin.myogabegin.classes.workout.ShowSpinner2
import taltelin.myogabegin.classes.workout.TrainDone
import taltelin.myogabegin.databinding.ActivityHistoryTrainDataBinding
import taltelin.myogabegin.helpers.DTFormatter
import taltelin.myogabegin.helpers.LocaleHelper

class HistoryTrainDataActivity : AppCompatActivity() {
    private lateinit var trainDone: TrainDone
    private lateinit var binding: ActivityHistoryTrainDataBinding

    companion object {
        /**
         * Intent extra key for the record id; onCreate treats a missing key or the value -1 as no
         * record to show.
         */
        const val TRAIN_ID = "train_id"

        /**
         * Opens the screen for train_id with a slide in from the right; finish() and
         * onBackPressed() play the opposite animation on the way out.
         */
        fun start(activity: Activity, train_id: Int) {
            val intent = Intent(activity, HistoryTrainDataActivity::class.java)
            intent.putExtra(TRAIN_ID, train_id)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)

        }
    }

    override fun attachBaseContext(base: Context) {
        // The base context goes through LocaleHelper.onAttach before super, so the activity's
        // resources resolve through the returned context.
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun finish() {
        super.finish()
        // The transition is set after super.finish() so the reverse slide replaces the default
        // exit animation.
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryTrainDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.avtdToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.history)
        // The !! on extras holds because hasExtra just returned true; both failing cases close the
        // screen without showing anything.
        if (intent.hasExtra(TRAIN_ID) && intent.extras!!.getInt(TRAIN_ID) != -1) {
            trainDone = TrainDone(this, intent.extras!!.getInt(TRAIN_ID))
            // Only a record that reports hasData gets its fields shown; otherwise the activity
            // finishes right after creation.
            if (!trainDone.hasData) {
                finish()
            } else {
                setData()
            }
        } else {
            finish()
        }
    }

    private fun setData() {
        // The Workout is built from the record's stored actids; the same object feeds both the
        // ShowSpinner2 list and the exercise count below.
        val workout = Workout(this, trainDone.actids!!)
        ShowSpinner2.showView(this, binding.avtdActivitys, workout, trainDone.complexNameOnly)
        // Name and day go on two lines, for example a name "A" and day "2" give "A\n2".
        binding.avtdName.text = String.format("%s\n%s", trainDone.complexNameOnly, trainDone.complexDay)
        binding.avtdDate.text = DTFormatter.getDMT(trainDone.date)
        binding.avtdActNum.text = workout.exercisesCount.toString()
        binding.avtdCalories.text = trainDone.lcalory.toString()
        binding.avtdLength.text = DTFormatter.getLength(this, trainDone.ldoing, true)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_history_train_data, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            // Deletion needs confirmation: only the positive button deletes and closes the screen,
            // while cancel just dismisses the dialog and keeps the record.
            R.id.menu_vtd_delete -> {
                val builder = MaterialAlertDialogBuilder(this)
                builder.setTitle(R.string.trainDelete)
                builder.setPositiveButton(R.string.delete) { dialog, _ ->
                    dialog.dismiss()
                    // The dialog is dismissed before the record is deleted and the activity
                    // finishes.
                    trainDone.delete()
                    finish()
                }
                builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                builder.show()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


}
