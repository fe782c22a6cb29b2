/*
 * Shows a pre-workout screen in one of three modes: a program workout, a custom exercise list, or
 * editing a stored program. The mode is chosen by which extra the companion's start methods put in
 * the intent. onCreate builds a Workout either from an exercise string or from a ComplexTrain,
 * fills the views through setTimeData, and wires plus/minus buttons that change the Workout and
 * redraw. The sort and exercise-view screens return edited lists through onActivityResult, which
 * updates the same Workout. The main button either writes the Workout back into the ComplexTrain
 * and saves it, or hands it to MTrain.initWorkout and closes this screen.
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
import taltelin.myogabegin.classes.exercises.ExerciseData
import taltelin.myogabegin.classes.program.Complex
import taltelin.myogabegin.classes.train.MTrain
import taltelin.myogabegin.classes.train.Workout
import taltelin.myogabegin.classes.workout.ComplexTrain
import taltelin.myogabegin.classes.workout.ComplexTrainDelete
import taltelin.myogabegin.classes.workout.ShowSpinner2
import taltelin.myogabegin.databinding.ActivityTrainStartBinding
import taltelin.myogabegin.helpers.LocaleHelper
import taltelin.myogabegin.helpers.Utils
import java.util.Locale

class TrainStartActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTrainStartBinding
    /**
     * Assigned only inside the mode branches of onCreate; setTimeData at the end of onCreate and
     * every listener read it, so one of the mode extras must be present.
     */
    lateinit var workout: Workout;
    /**
     * Set in complex and edit modes only; in custom mode it stays null, which hides the delete
     * menu item.
     */
    private var ct: ComplexTrain? = null
    /**
     * Shown in stProgram and passed to ShowSpinner2.showResult on every redraw.
     */
    var name: String = ""
    /**
     * Starts true, so custom workouts stay editable; the other modes take ct.canBeEdited(). When
     * false, the edit button opens MoneyActivity instead of the sorter.
     */
    private var canEditWorkoutPro = true;

    override fun attachBaseContext(base: Context) {
        // Hands the framework the context returned by LocaleHelper.onAttach, so this activity
        // resolves its resources through that context.
        super.attachBaseContext(LocaleHelper.onAttach(base))

    }
    override fun finish() {
        // Plays the backward slide; the start paths use superFinish so the forward slide they just
        // set is not replaced.
        super.finish()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    // Finishes without the back transition of finish()
    private fun superFinish() {
        super.finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_train_start, menu)
        // The item is visible only when a ComplexTrain exists and its isCreated flag is set.
        menu.findItem(R.id.menu_delete_workout).isVisible = ct != null && ct!!.isCreated
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.menu_delete_workout -> {
                // With no ComplexTrain, both ids are passed as -1.
                ComplexTrainDelete.delete(this, if (ct != null) ct!!.ccid else -1, if (ct != null) ct!!.pk_id else -1)
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setTimeData() {
        // The row for the single do time is hidden whenever workout.hasDifferentTime is true.
        binding.stDoL.visibility = if (workout.hasDifferentTime) View.GONE else View.VISIBLE
        binding.stLength.text = Utils.getTimeWrite(workout.workoutTime)
        binding.stCalories.text = getCalory(workout)
        binding.stDo.text = workout.timeDo.toString()
        binding.stPrepare.text = workout.timePrepare.toString()
        binding.stRest.text = workout.timeRest.toString()
        binding.stCircles.text = workout.circles.toString()
        ShowSpinner2.showResult(this, binding.stExercisesImgs, workout, name)
        // For example, 8 exercises in 3 circles show "8 x 3", while 1 circle shows just "8".
        if (workout.circles > 1) {
            binding.stActNum.text = workout.exercisesCount.toString() + " x " + workout.circles
        } else {
            binding.stActNum.text = workout.exercisesCount.toString()
        }
    }

    companion object {
        const val CID = "CID"
        const val EXERCISES = "EXERCISES"

        const val isCOMPLEX = "isCOMPLEX"
        const val isCUSTOM = "isCUSTOM"
        const val isEDITMODE = "isEDITMODE"
        const val isStartEnabled = "isStartEnabled"

        // Range from 95% of the calories up to the full value; the lower bound is lowered by one if both round the same
        fun getCalory(workout: Workout?): String {
            // Worked numbers: 100 kcal gives 95 and 100, so the result is "95 - 100". 10 kcal
            // gives 9.5, which rounds half-up to "10", the same as the high value. The low bound
            // therefore becomes 8.5, and the result is "9 - 10". A null workout uses 50, giving
            // "48 - 50".
            val cal = 0.95f * if (workout != null) workout.calories else 50f
            val roundedLow = String.format(Locale.US, "%.0f", cal)
            val roundedHigh = String.format(Locale.US, "%.0f", if (workout != null) workout.calories else 50f)
            return String.format(
                Locale.US,
                "%.0f - %.0f",
                if (roundedLow == roundedHigh) cal - 1 else cal,
                if (workout != null) workout.calories else 50f
            )
        }

        fun startNextWorkout(activity: Activity) {
            // The active complex is resolved first, then its active train; that train id becomes
            // CID for complex mode.
            startWorkout(activity, Complex.GetActiveTrain(activity, Complex.getActiveComplex(activity)))
        }

        private fun startWorkout(activity: Activity, complexID: Int) {
            val intent = Intent(activity, TrainStartActivity::class.java)
            intent.putExtra(isCOMPLEX, true)
            intent.putExtra(CID, complexID)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }

        fun startCustomWorkout(activity: Activity, exercises: String?) {
            val intent = Intent(activity, TrainStartActivity::class.java)
            intent.putExtra(isCUSTOM, true)
            intent.putExtra(EXERCISES, exercises)
            // A custom workout carries CID -1, which is the id MTrain.initWorkout receives when it
            // starts.
            intent.putExtra(CID, -1)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }

        fun startEditMode(activity: Activity, complexID: Int) {
            val intent = Intent(activity, TrainStartActivity::class.java)
            intent.putExtra(isEDITMODE, true)
            intent.putExtra(CID, complexID)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }

        /**
         * Same as edit mode, plus isStartEnabled, which reveals stStartStart so the program can be
         * started straight from the editor.
         */
        fun startEditModeWithStart(activity: Activity, complexID: Int) {
            val intent = Intent(activity, TrainStartActivity::class.java)
            intent.putExtra(isEDITMODE, true)
            intent.putExtra(CID, complexID)
            intent.putExtra(isStartEnabled, true)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // The viewer brings back the edited times in EXERCISES_LIST, written against the
            // settings' default time; the sorter replaces the list from EXERCISES. Both redraw.
            if (requestCode == ExerciseViewActivity.REQUEST_CODE) {
                val exercies = data.getStringExtra(ExerciseViewActivity.EXERCISES_LIST)
                if (exercies != null) {
                    // Only the per-exercise times are taken from a throwaway Workout parsed from
                    // the returned string. The current exercise list, circles and difficulty stay
                    // as they are.
                    workout.exerTimes = Workout(this, exercies).exerTimes
                    setTimeData()
                }
            }
            if (requestCode == TrainSortActivity.REQUEST_CODE) {
                val exercies = data.getStringExtra(EXERCISES)
                if (exercies != null) {
                    // The sorter's string replaces the exercise list of the existing Workout in
                    // place.
                    workout.parseExercises(exercies)
                    setTimeData()
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrainStartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.atsToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The mode checks are not exclusive and run in order, so a later matching branch would
        // overwrite workout, name and ct. Each start method sets just one mode extra.
        if (this.intent.hasExtra(isCUSTOM)) {
            val extras = this.intent.extras
            val exe = if (extras != null) extras.getString(EXERCISES, "") ?: "" else ""
            workout = Workout(this, exe)
            name = getString(R.string.customProgram)
            binding.stHardWorkout.setImageResource(ExerciseData.getHardIcon(workout.hard))
            binding.stEditExercisesLock.visibility = View.GONE
            title = ""
        }
        if (this.intent.hasExtra(isCOMPLEX)) {
            val extras = this.intent.extras
            // Without extras the id falls back to 1; Bundle.getInt yields 0 when the key is
            // missing.
            val ccid = if (extras != null) extras.getInt(CID) else 1
            ct = ComplexTrain(this, ccid)
            // Only complex mode calls updateTimeIfCustom before the times are copied; edit mode
            // takes the stored times unchanged.
            ct!!.updateTimeIfCustom()
            // The Workout always starts with one circle, whatever the ComplexTrain holds.
            workout = Workout(
                this, ct!!.tready, ct!!.tdo, ct!!.trest, 1,
                ct!!.exercises
            )
            workout.hard = ct!!.hard
            name = ct!!.shortName
            binding.stHardWorkout.setImageResource(ExerciseData.getHardIcon(workout.hard))
            binding.stEditExercisesLock.visibility =
                if (ct!!.canBeEdited()) View.GONE else View.VISIBLE
            canEditWorkoutPro = ct!!.canBeEdited()
            title = ""
        }
        if (this.intent.hasExtra(isEDITMODE)) {
            val extras = this.intent.extras
            val ccid = if (extras != null) extras.getInt(CID) else 1
            ct = ComplexTrain(this, ccid)
            workout = Workout(
                this, ct!!.tready, ct!!.tdo, ct!!.trest, 1,
                ct!!.exercises
            )
            workout.hard = ct!!.hard
            name = ct!!.shortName
            // Edit mode relabels the main button as save, shows the difficulty stepper in place of
            // the icon, and hides the circles row.
            binding.stStart.text = getString(R.string.save)
            binding.stHardL.visibility = View.VISIBLE
            binding.stCirclesL.visibility = View.GONE
            binding.stHardWorkout.visibility = View.GONE
            binding.stHard.setImageResource(ExerciseData.getHardIcon(workout.hard))
            setTitle(R.string.edit)
            binding.stEditExercisesLock.visibility = if (ct!!.canBeEdited()) View.GONE else View.VISIBLE
            canEditWorkoutPro = ct!!.canBeEdited()
        }
        if (this.intent.hasExtra(isStartEnabled)) {
            val extras = this.intent.extras
            // The extra must also be true; its presence alone does not reveal the button.
            val isEnabled = extras != null && extras.getBoolean(isStartEnabled, false)
            if (isEnabled)
                binding.stStartStart.visibility = View.VISIBLE
        }

        binding.stProgram.text = name

        setTimeData()


        binding.stEditExercises.setOnClickListener {
            if (canEditWorkoutPro) {
                // Edit mode opens the sorter in full mode; both calls pass the current exercise
                // string and the three times.
                if (this.intent.hasExtra(isEDITMODE)) {
                    TrainSortActivity.editWorkoutFullMode(
                        this, workout.exercies,
                        workout.timePrepare, workout.timeDo, workout.timeRest
                    )
                } else {
                    TrainSortActivity.editWorkout(
                        this, workout.exercies,
                        workout.timePrepare, workout.timeDo, workout.timeRest
                    )
                }
            } else {
                MoneyActivity.start(this)
            }
        }
        binding.stPrepareMinus.setOnClickListener {
            // The prepare time steps by 5 and never goes below 0: 7 becomes 2, and 3 becomes 0.
            // Only do-time changes call setTimes(true).
            workout.timePrepare = if(workout.timePrepare >= 5) workout.timePrepare - 5 else 0
            workout.setTimes(false)
            setTimeData()
        }
        binding.stPreparePlus.setOnClickListener {

            workout.timePrepare += 5
            workout.setTimes(false)

            setTimeData()
        }
        binding.stDoMinus.setOnClickListener {
            // The do time has a floor of 10: 20 becomes 15, while 14 or 12 become 10.
            workout.timeDo = if(workout.timeDo >= 15) workout.timeDo - 5 else 10
            workout.setTimes(true)
            setTimeData()
        }
        binding.stDoPlus.setOnClickListener {
            workout.timeDo += 5
            workout.setTimes(true)
            setTimeData()
        }
        binding.stRestMinus.setOnClickListener {
            workout.timeRest = if(workout.timeRest >= 5) workout.timeRest - 5 else 0
            workout.setTimes(false)
            setTimeData()
        }
        binding.stRestPlus.setOnClickListener {
            workout.timeRest += 5
            workout.setTimes(false)
            setTimeData()
        }
        binding.stHardMinus.setOnClickListener {
            // Difficulty is clamped to 1..3 and only redraws its icon; times and calories are not
            // recalculated.
            if (workout.hard > 1)
                workout.hard--
            binding.stHard.setImageResource(ExerciseData.getHardIcon(workout.hard))
        }
        binding.stHardPlus.setOnClickListener {
            if (workout.hard < 3)
                workout.hard++
            binding.stHard.setImageResource(ExerciseData.getHardIcon(workout.hard))
        }
        binding.stCirclesMinus.setOnClickListener {
            // Circles never drop below 1; the count feeds the "x N" text in setTimeData.
            workout.circles = if (workout.circles > 1) workout.circles - 1 else 1
            workout.setTimes(false)
            setTimeData()
        }
        binding.stCirclesPlus.setOnClickListener {
            workout.circles++
            workout.setTimes(false)
            setTimeData()
        }
        binding.stStart.setOnClickListener {

            // Both steps check ct separately; setData copies the edited Workout into the
            // ComplexTrain before save stores it.
            if (this.intent.hasExtra(isEDITMODE)) {
                if (ct != null) {
                    ct!!.setData(workout)
                }
                if (ct != null) {
                    ct!!.save()
                }
                overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
                finish()
            } else {
                val extras = this.intent.extras
                // Missing extras fall back to id 1. superFinish removes this screen without the
                // backward slide, so the forward slide set next is the one that plays.
                startActivity(
                    MTrain.initWorkout(
                        this,
                        if (extras != null) extras.getInt(CID) else 1,
                        workout
                    )
                )
                overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
                superFinish()
            }
        }
        // This path starts the workout with the values currently on screen, without calling
        // setData or save on the ComplexTrain.
        binding.stStartStart.setOnClickListener {
            val extras = this.intent.extras
            startActivity(
                MTrain.initWorkout(
                    this,
                    if (extras != null) extras.getInt(CID) else 1,
                    workout
                )
            )
            overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
            superFinish()
        }
    }
}
