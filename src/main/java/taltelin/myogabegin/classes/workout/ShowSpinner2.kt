package taltelin.myogabegin.classes.workout

import android.app.Activity
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import taltelin.myogabegin.ExerciseViewActivity
import taltelin.myogabegin.classes.exercises.ExerciseData
import taltelin.myogabegin.classes.train.Workout
import taltelin.myogabegin.databinding.ListExerciseSpinnerBinding
import taltelin.myogabegin.helpers.Utils

/**
 * Fills a container with one row per exercise of a workout: icon, name and time. The container is
 * emptied first, so callers may fill it again after the workout changes.
 */
object ShowSpinner2 {
    /**
     * Rows open the viewer with time editing; the edited list comes back to the activity's
     * onActivityResult (ExerciseViewActivity.REQUEST_CODE).
     */
    @JvmStatic
    fun showResult(activity: Activity, container: LinearLayout, workout: Workout, name: String?) {
        show(activity, container, workout) { index ->
            // The viewer reads the list with the default times of the settings, so every time goes explicitly.
            val list = workout.exerIds.indices.joinToString(" ") { "${workout.exerIds[it]}:${workout.exerTimes[it]}" }
            ExerciseViewActivity.startResult(activity, list, index, name)
        }
    }

    /**
     * Rows open the viewer read-only.
     */
    @JvmStatic
    fun showView(activity: Activity, container: LinearLayout, workout: Workout, name: String?) {
        show(activity, container, workout) { index ->
            ExerciseViewActivity.startView(activity, workout.exercies, index, name)
        }
    }

    private fun show(activity: Activity, container: LinearLayout, workout: Workout, open: (Int) -> Unit) {
        container.removeAllViews()
        val inflater = activity.layoutInflater
        for (index in workout.exerIds.indices) {
            val id = workout.exerIds[index]
            val row = ListExerciseSpinnerBinding.inflate(inflater, container, false)
            Glide.with(activity).load(ExerciseData.getIcon(activity, id)).into(row.sspI1)
            row.sspT1.text = ExerciseData.getName(activity, id)
            row.sspT2.text = Utils.getTimeWrite(workout.exerTimes[index])
            row.sspL.setOnClickListener { open(index) }
            container.addView(row.root)
        }
    }
}
