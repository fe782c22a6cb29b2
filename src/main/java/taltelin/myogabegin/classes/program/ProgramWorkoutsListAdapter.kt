/*
 * Binds each workout row of a program. The day comes from level and cday, and the exercise count
 * and time come from a Workout built from the row's timings and act_ids. The row also shows the
 * difficulty icon, a done mark when cdonet is positive, and a lock decided by Money.
 * active_workout is public and mutable, and each bind compares the row id against it, so after
 * changing it the list must be bound again to move the highlight. Pro status is read once, when
 * the adapter is created.
 */
package taltelin.myogabegin.classes.program

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import taltelin.myogabegin.R
import taltelin.myogabegin.classes.exercises.ExerciseData
import taltelin.myogabegin.classes.money.Money
import taltelin.myogabegin.classes.train.Workout
import taltelin.myogabegin.helpers.Utils

/**
 * Rows of a program's workouts (list_program_workout) over the cursor of
 * ProgramDataActivity.setAdapter: day, exercise count and time, difficulty, done, active and lock.
 */
class ProgramWorkoutsListAdapter(context: Context, cursor: Cursor?, activeWorkout: Int) :
    CursorAdapter(context, cursor, 0) {
    var active_workout: Int = activeWorkout
    /**
     * Kept for the adapter's whole life, so a purchase shows only in a newly built adapter.
     */
    private val hasPro = Money.isProEnabled(context)

    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.list_program_workout, parent, false)
    }

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        val id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"))
        // Complex.getFinalDay combines level and cday into the day number shown in the row.
        val day = Complex.getFinalDay(
            cursor.getInt(cursor.getColumnIndexOrThrow("level")),
            cursor.getInt(cursor.getColumnIndexOrThrow("cday"))
        )
        // Circles is fixed at 1, so the time shown covers one pass through the exercises. A null
        // act_ids is passed as an empty string.
        val workout = Workout(
            context,
            cursor.getInt(cursor.getColumnIndexOrThrow("tready")),
            cursor.getInt(cursor.getColumnIndexOrThrow("tdo")),
            cursor.getInt(cursor.getColumnIndexOrThrow("trest")),
            1,
            cursor.getString(cursor.getColumnIndexOrThrow("act_ids")) ?: ""
        )
        // The active row gets white texts and the selected card background; every other row gets
        // the normal colors and card.
        val active = id == active_workout
        val dayView = view.findViewById<TextView>(R.id.lpwDay)
        dayView.text = context.getString(R.string.lpwDay, day)
        dayView.setTextColor(ContextCompat.getColor(context, if (active) R.color.white else R.color.Subhead))
        val infoView = view.findViewById<TextView>(R.id.lpwInfo)
        infoView.text = context.getString(
            R.string.lpwInfo, workout.exercisesCount, Utils.getTimeWrite(workout.workoutTime)
        )
        infoView.setTextColor(ContextCompat.getColor(context, if (active) R.color.white else R.color.Body2))
        view.findViewById<ImageView>(R.id.lpwHard)
            .setImageResource(ExerciseData.getHardIcon(cursor.getInt(cursor.getColumnIndexOrThrow("hard"))))
        view.findViewById<ImageView>(R.id.lpwDone).visibility =
            if (cursor.getInt(cursor.getColumnIndexOrThrow("cdonet")) > 0) View.VISIBLE else View.GONE
        // The lock depends only on the row id and the cached pro flag, not on any payed column.
        view.findViewById<ImageView>(R.id.lpwLock).visibility =
            if (Money.isWorkoutLocked(hasPro, id)) View.VISIBLE else View.GONE
        view.findViewById<LinearLayout>(R.id.lpwCard).setBackgroundResource(
            if (active) R.drawable.card_bg_selected else R.drawable.card_bg
        )
    }
}
