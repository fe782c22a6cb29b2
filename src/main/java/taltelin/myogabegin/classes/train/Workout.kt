package taltelin.myogabegin.classes.train

import android.content.Context
import android.os.Bundle
import taltelin.myogabegin.TrainSortActivity
import taltelin.myogabegin.classes.MSettings
import taltelin.myogabegin.classes.exercises.ExerciseData

/**
 * A workout: its times, circles and exercises. The exercise string is a space-separated list of
 * tokens, "id" for an exercise done for timeDo seconds, or "id:seconds" where its own time
 * differs, so edited times survive the trips through the viewer, the sorter and the database.
 */
class Workout(
    private val context: Context,
    var timePrepare: Int,
    var timeDo: Int,
    var timeRest: Int,
    var circles: Int,
    exercises: String?
) {
    var exerIds = ArrayList<Int>()
    var exerTimes = ArrayList<Int>()
    var hard = 0

    /** A workout with the default times of the settings. */
    constructor(context: Context, exercises: String?) : this(
        context, MSettings.getCustomReadyTime(context), MSettings.getCustomWorkTime(context),
        MSettings.getCustomRestTime(context), 1, exercises
    )

    /** A workout from the extras that TrainSortActivity's launchers put. */
    constructor(context: Context, extras: Bundle) : this(
        context,
        extras.getInt(TrainSortActivity.TIME_PREPARE, MSettings.getCustomReadyTime(context)),
        extras.getInt(TrainSortActivity.TIME_DO, MSettings.getCustomWorkTime(context)),
        extras.getInt(TrainSortActivity.TIME_REST, MSettings.getCustomRestTime(context)),
        1, extras.getString(TrainSortActivity.EXERCISES, "")
    )

    init {
        parseExercises(exercises ?: "")
        hard = averageHard()
    }

    /**
     * Reads an exercise string; tokens without a time take timeDo. hard stays as it is, so an
     * edited list read back keeps the workout's chosen difficulty.
     */
    fun parseExercises(exercises: String) {
        exerIds.clear()
        exerTimes.clear()
        exercises.trim().split(Regex("\\s+")).forEach { token ->
            val parts = token.split(":")
            val id = parts[0].toIntOrNull() ?: return@forEach
            exerIds.add(id)
            exerTimes.add(parts.getOrNull(1)?.toIntOrNull() ?: timeDo)
        }
    }

    /** The integer average of the exercises' difficulty (0 when there are none). */
    fun averageHard(): Int =
        if (exerIds.isEmpty()) 0 else exerIds.sumOf { ExerciseData.getMHard(context, it) } / exerIds.size

    val exercies: String
        get() = exerIds.indices.joinToString(" ") {
            if (exerTimes[it] == timeDo) exerIds[it].toString() else "${exerIds[it]}:${exerTimes[it]}"
        }

    /**
     * Called after a time or the circles change; a new work time replaces every exercise's time.
     */
    fun setTimes(doChanged: Boolean) {
        if (doChanged) exerTimes.indices.forEach { exerTimes[it] = timeDo }
    }

    val exercisesCount: Int
        get() = exerIds.size

    val hasDifferentTime: Boolean
        get() = exerTimes.any { it != timeDo }

    /**
     * Seconds: the prepare time once, every exercise for every circle, and the rest between
     * consecutive exercises (none after the last).
     */
    val workoutTime: Int
        get() = if (exerIds.isEmpty()) 0
        else timePrepare + circles * exerTimes.sum() + timeRest * (circles * exerIds.size - 1)

    /**
     * kcal: per minute of exercise 3, 4 or 5 for difficulty 1, 2 or 3.
     */
    val calories: Float
        get() = circles * exerIds.indices.sumOf {
            exerTimes[it] / 60.0 * (2 + ExerciseData.getMHard(context, exerIds[it]))
        }.toFloat()
}
