/*
 * Screen for building or reordering a workout's exercise list, opened through the companion
 * launchers and returning the result either as a new workout or as an activity result. onCreate
 * builds a Workout from the intent extras, then updateUI fills exerciseData from it, optionally
 * appends the remaining exercises, and attaches a fresh adapter with drag and swipe support. The
 * adapter reports changes through clickResult, which copies the list back into the workout with
 * setTitleIfCreated and refreshes the menu. The showAllExercises, isVisibleEye and editFullMode
 * flags are read together by the menu callbacks to decide which actions appear.
 */
package taltelin.myogabegin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale
import kotlin.math.max
import taltelin.myogabegin.classes.MSettings
import taltelin.myogabegin.classes.program.Complex
import taltelin.myogabegin.classes.program.ComplexAdd
import taltelin.myogabegin.classes.sort2.ExerciseDataList
import taltelin.myogabegin.classes.sort2.SortExercisesListAdapter
import taltelin.myogabegin.classes.sort2.SwipeAndDragHelper
import taltelin.myogabegin.classes.train.Workout
import taltelin.myogabegin.classes.workout.ComplexTrainDelete
import taltelin.myogabegin.databinding.ActivityTrainSortBinding
import taltelin.myogabegin.helpers.LocaleHelper
import taltelin.myogabegin.helpers.Utils

class TrainSortActivity : AppCompatActivity() {
    /**
     * Built in onCreate before updateUI runs, so every adapter created by updateUI receives the
     * same callback instance.
     */
    private var clickResult: ClickResult? = null
    /**
     * Shared list that the adapter edits in place; setTitleIfCreated and startTraining copy it
     * back into workout through ExerciseDataList.updateWorkout.
     */
    private var exerciseData: ArrayList<ExerciseDataList>? = null

    var workout: Workout? = null
    private var editFullMode = false
    private var showAllExercises = false
    /**
     * Cleared when the workout has no exercises; onPrepareOptionsMenu hides the eye item while it
     * is false.
     */
    private var isVisibleEye = true

    private lateinit var binding: ActivityTrainSortBinding

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrainSortBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.astrToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // exerciseData is only assigned in this branch, and updateUI dereferences it with !!, so
        // every launch has to carry isEDIT with extras; all three companion launchers do.
        if (intent.hasExtra(isEDIT)) {
            if (intent.extras != null) {
                workout = Workout(this, intent.extras!!)
                binding.astButtonL.visibility = View.VISIBLE
                binding.astButton.setText(R.string.save)
                exerciseData = ExerciseDataList.fillListFromMAct(workout, true)
            }
        }
        if (intent.hasExtra(isCREATEMODE)) showAllExercises = true
        if (intent.hasExtra(isEDITFULLMODE)) {
            editFullMode = true
            // Rebuilds the menu so onPrepareOptionsMenu can show the eye item now that full mode
            // is on.
            invalidateOptionsMenu()
        }
        setDividers()
        binding.astButton.setOnClickListener {
            startTraining()
        }
        clickResult = object : ClickResult {
            override fun click() {
                setTitleIfCreated()
                invalidateOptionsMenu()
            }
        }
        updateUI(showAllExercises)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_train_sort, menu)
        // The delete item needs all of these: a program id whose Complex is created, a complex id
        // other than -1, and ComplexTrainDelete allowing deletion. A missing program id falls back
        // to 1 and a missing complex id to -1, which hides the item. editWorkout sends -1 for both
        // ids, so delete stays hidden there.
        menu.findItem(R.id.menu_sort_settings_delete).isVisible =
            (intent.hasExtra(PROFRAM_ID) && Complex.isCreated(intent.extras?.getInt(PROFRAM_ID) ?: 1) && intent.hasExtra(COMPLEX_ID) && (intent.extras?.getInt(COMPLEX_ID) ?: -1) != -1 &&
                    ComplexTrainDelete.canBeDeleted(this, intent.extras?.getInt(PROFRAM_ID) ?: 1))
        menu.findItem(R.id.menu_view_more).isVisible = editFullMode
        // The icon shows the state a tap will switch to: the open eye while only the workout's own
        // exercises are listed.
        menu.findItem(R.id.menu_view_more).setIcon(
            if (!showAllExercises) R.drawable.menu_eye
            else R.drawable.menu_eye_no
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.menu_sort_settings_delete -> {
                val materialBuilder = MaterialAlertDialogBuilder(this)
                materialBuilder.setTitle(R.string.trainDelete)
                // The dialog is dismissed before deleting, then the screen closes so the deleted
                // workout is no longer on display.
                materialBuilder.setPositiveButton(R.string.delete) { dialog, _ ->
                    dialog.dismiss()
                    ComplexTrainDelete.delete(
                        this,
                        intent.extras?.getInt(PROFRAM_ID) ?: 1,
                        intent.extras?.getInt(COMPLEX_ID) ?: 1
                    )
                    finish()
                }
                materialBuilder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                materialBuilder.show()
                return true
            }
            R.id.menu_view_more -> {
                // Flips the mode and rebuilds the whole list and adapter, because updateUI
                // recreates the data from the workout every time.
                showAllExercises = !showAllExercises
                updateUI(showAllExercises)
                item.setIcon(
                    if (!showAllExercises) R.drawable.menu_eye
                    else R.drawable.menu_eye_no
                )
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Runs after each invalidateOptionsMenu, so this rule wins over the visibility set when
        // the menu was created.
        menu.findItem(R.id.menu_view_more).isVisible = editFullMode && isVisibleEye
        return true
    }

    fun setTitleIfCreated() {
        // Writes the current list order back into workout first, so the count and time below
        // reflect unsaved edits.
        ExerciseDataList.updateWorkout(workout, exerciseData)
        val count = workout?.exercisesCount ?: 0
        // With an empty workout the title becomes the create prompt, the eye item is hidden and
        // astButtonL is hidden.
        if (count == 0) {
            isVisibleEye = false
            title = getString(R.string.sta_create)
            binding.astButtonL.visibility = View.GONE
            return
        }
        isVisibleEye = true
        // For example, 5 exercises give "5/" followed by Utils.getTimeWrite of the workout time;
        // Locale.US keeps the digits in Latin form.
        title =
            String.format(
                Locale.US,
                "%d/%s",
                count,
                Utils.getTimeWrite(workout?.workoutTime ?: 0)
            )
        binding.astButtonL.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    private fun setDividers() {
        val dividerItemDecoration =
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val d = ContextCompat.getDrawable(this, R.drawable.list_divider)
        // If the divider drawable cannot be loaded, the decoration keeps its default divider.
        if (d != null) dividerItemDecoration.setDrawable(d)
        binding.astRList.addItemDecoration(dividerItemDecoration)
        binding.astRList.layoutManager = LinearLayoutManager(this)
    }

    private fun startTraining() {
        // Syncs the edited list into workout before it is saved or returned.
        ExerciseDataList.updateWorkout(workout, exerciseData)
        if (intent.hasExtra(isCREATEMODE)) {
            // Create mode stores the workout as new under the given program, with 7 as the
            // fallback program id, and opens TrainStartActivity. It then calls super.finish() to
            // skip this class's exit animation. If neither isCREATEMODE nor isEDIT is present, the
            // tap does nothing.
            TrainStartActivity.startEditMode(
                this, ComplexAdd.addNewWorkout(
                    this,
                    intent.extras?.getInt(PROFRAM_ID) ?: 7, workout
                )
            )
            super.finish()
        } else if (intent.hasExtra(isEDIT)) {
            val returnIntent = Intent()
            // The caller that used REQUEST_CODE reads the edited exercise string back under
            // EXERCISES.
            returnIntent.putExtra(EXERCISES, workout?.exercies ?: "")
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }

    private fun updateUI(visibleAll: Boolean) {
        var curVisible = visibleAll
        workout?.let {
            // If the workout has no exercise ids and the eye is hidden, the list would be empty
            // with no way to add items, so the full list is forced on.
            if (it.exerIds.isEmpty() && !isVisibleEye) {
                isVisibleEye = true
                showAllExercises = true
                invalidateOptionsMenu()
                curVisible = true
            }
        }
        exerciseData!!.clear()
        exerciseData!!.addAll(ExerciseDataList.fillListFromMAct(workout, true))
        // Index of the workout's last exercise before the other exercises are appended. With 3
        // exercises it is 2; with none it is -1, and max below clamps it to 0.
        val lastPos = exerciseData!!.size - 1
        if (curVisible) ExerciseDataList.uppendList(this, exerciseData)


        // A new adapter and touch helper are made on every call. The helper is passed to the
        // adapter before attaching, so the adapter can start drags with it.
        val sortExercisesListAdapter =
            SortExercisesListAdapter(
                this,
                clickResult, intent.extras?.getInt(PROFRAM_ID) ?: 1, intent.extras?.getInt(COMPLEX_ID) ?: 1
            )
        val swipeAndDragHelper: SwipeAndDragHelper = SwipeAndDragHelper(sortExercisesListAdapter)
        val touchHelper = ItemTouchHelper(swipeAndDragHelper)
        sortExercisesListAdapter.setTouchHelper(touchHelper)
        binding.astRList.adapter = sortExercisesListAdapter
        touchHelper.attachToRecyclerView(binding.astRList)
        sortExercisesListAdapter.setUserList(exerciseData)
        // Runs after the list is set, so the title and button match the rebuilt data.
        setTitleIfCreated()
        if (curVisible) {
            // Scrolls to the boundary between the workout's own exercises and the appended ones.
            binding.astRList.scrollToPosition(max(lastPos, 0))
        }
    }

    /**
     * Implemented in onCreate and passed to SortExercisesListAdapter as its change notification.
     */
    public interface ClickResult {
        fun click()
    }

    companion object {
        /**
         * Request code used by editWorkout and editWorkoutFullMode; callers match it in their
         * result handling.
         */
        const val REQUEST_CODE = 123
        const val isEDIT = "isEDIT"
        const val isEDITFULLMODE = "isEDITFULLMODE"
        private const val PROFRAM_ID = "PROFRAM_ID"
        private const val COMPLEX_ID = "COMPLEX_ID"
        const val isCREATEMODE = "isCREATEMODE"
        const val EXERCISES = "EXERCISES"
        const val TIME_PREPARE = "TIME_PREPARE"
        const val TIME_DO = "TIME_DO"
        const val TIME_REST = "TIME_REST"
        /**
         * Opens for result under REQUEST_CODE. Both ids are -1, so the delete item stays hidden.
         */
        fun editWorkout(
            activity: Activity,
            exercises: String,
            timePrepare: Int,
            timeDo: Int,
            timeRest: Int
        ) {
            val eIntent = Intent(activity, TrainSortActivity::class.java)
                .putExtra(isEDIT, true)
                .putExtra(isEDITFULLMODE, true)
                .putExtra(EXERCISES, exercises)
                .putExtra(TIME_DO, timeDo)
                .putExtra(TIME_PREPARE, timePrepare)
                .putExtra(TIME_REST, timeRest)
                .putExtra(PROFRAM_ID, -1)
                .putExtra(COMPLEX_ID, -1)
            activity.startActivityForResult(
                eIntent,
                REQUEST_CODE
            )
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
        /**
         * Puts the same extras as editWorkout, including the -1 ids, so both entry points open an
         * identical screen.
         */
        fun editWorkoutFullMode(
            activity: Activity,
            exercises: String,
            timePrepare: Int,
            timeDo: Int,
            timeRest: Int
        ) {
            val eIntent = Intent(activity, TrainSortActivity::class.java)
                .putExtra(isEDIT, true)
                .putExtra(isEDITFULLMODE, true)
                .putExtra(EXERCISES, exercises)
                .putExtra(TIME_DO, timeDo)
                .putExtra(TIME_PREPARE, timePrepare)
                .putExtra(TIME_REST, timeRest)
                .putExtra(PROFRAM_ID, -1)
                .putExtra(COMPLEX_ID, -1)
            activity.startActivityForResult(
                eIntent,
                REQUEST_CODE
            )
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }

        /**
         * Starts in create mode with an empty exercise string and the user's custom prepare, work
         * and rest times from MSettings. It is not started for a result; startTraining saves the
         * new workout under program_id.
         */
        fun addWorkout(activity: Activity, program_id: Int) {
            activity.startActivity(
                Intent(
                    activity,
                    TrainSortActivity::class.java
                ).putExtra(isEDIT, true)
                    .putExtra(isEDITFULLMODE, true)
                    .putExtra(isCREATEMODE, true)
                    .putExtra(EXERCISES, "")
                    .putExtra(TIME_DO, MSettings.getCustomWorkTime(activity))
                    .putExtra(TIME_PREPARE, MSettings.getCustomReadyTime(activity))
                    .putExtra(TIME_REST, MSettings.getCustomRestTime(activity))
                    .putExtra(PROFRAM_ID, program_id)
                    .putExtra(COMPLEX_ID, -1)
            )
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }
}
