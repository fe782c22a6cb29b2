package taltelin.myogabegin.classes.sort2

import android.content.Context
import taltelin.myogabegin.classes.MSettings
import taltelin.myogabegin.classes.program.ComplexAdd
import taltelin.myogabegin.classes.train.Workout

/**
 * One row of the exercise list editor: an exercise, its time in seconds, and whether it is in the
 * workout (checked) or only offered among the other exercises.
 */
class ExerciseDataList(val id: Int, var time: Int, var checked: Boolean) {
    companion object {
        /** The workout's exercises in order, with their own times. */
        fun fillListFromMAct(workout: Workout?, checked: Boolean): ArrayList<ExerciseDataList> {
            val list = ArrayList<ExerciseDataList>()
            if (workout == null) return list
            for (i in workout.exerIds.indices) {
                list.add(ExerciseDataList(workout.exerIds[i], workout.exerTimes[i], checked))
            }
            return list
        }

        /** Appends every exercise not yet in the list, unchecked, with the default work time. */
        fun uppendList(context: Context, list: ArrayList<ExerciseDataList>?) {
            if (list == null) return
            val time = MSettings.getCustomWorkTime(context)
            val ids = ArrayList<Int>(list.map { it.id })
            for (id in ComplexAdd.uppendList(ids)) list.add(ExerciseDataList(id, time, false))
        }

        /**
         * Writes the checked rows, in list order and with their times, into the workout, whose
         * difficulty becomes their average.
         */
        fun updateWorkout(workout: Workout?, list: ArrayList<ExerciseDataList>?) {
            if (workout == null || list == null) return
            workout.parseExercises(
                list.filter { it.checked }.joinToString(" ") {
                    if (it.time == workout.timeDo) it.id.toString() else "${it.id}:${it.time}"
                }
            )
            workout.hard = workout.averageHard()
        }
    }
}
