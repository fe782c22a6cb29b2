/*
 * Edits the exercise list that the activity passes in through setUserList, changing that same
 * ArrayList in place so the activity's list reflects every change. Each row shows the exercise's
 * icon, name, difficulty and a mark for type 2, and, when the row is checked, its time with minus
 * and plus buttons. SwipeAndDragHelper reports moves and swipes through onViewMoved and
 * onViewSwiped. Dragging works only after setTouchHelper has been given the ItemTouchHelper,
 * because the handle calls startDrag on it.
 */
package taltelin.myogabegin.classes.sort2

import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import taltelin.myogabegin.ExerciseViewActivity
import taltelin.myogabegin.R
import taltelin.myogabegin.TrainSortActivity
import taltelin.myogabegin.classes.exercises.ExerciseData
import taltelin.myogabegin.databinding.ListExerciseSortBinding
import taltelin.myogabegin.helpers.Utils

/**
 * Rows of the exercise list editor (list_exercise_sort) over the activity's own list, which it
 * changes in place: check or uncheck, per-exercise time, drag from the handle, swipe to remove.
 * clickResult is called after every change. programId and trainId are not needed by the rows.
 */
class SortExercisesListAdapter(
    private val activity: Activity,
    private val clickResult: TrainSortActivity.ClickResult?,
    @Suppress("UNUSED_PARAMETER") programId: Int,
    @Suppress("UNUSED_PARAMETER") trainId: Int
) : RecyclerView.Adapter<SortExercisesListAdapter.Holder>(), SwipeAndDragHelper.ActionCompletionContract {

    class Holder(val bind: ListExerciseSortBinding) : RecyclerView.ViewHolder(bind.root)

    /**
     * Empty until setUserList is called. A null list passed there becomes a new empty list that
     * the activity does not hold.
     */
    private var list = ArrayList<ExerciseDataList>()
    private var touchHelper: ItemTouchHelper? = null

    fun setTouchHelper(touchHelper: ItemTouchHelper) {
        this.touchHelper = touchHelper
    }

    fun setUserList(list: ArrayList<ExerciseDataList>?) {
        this.list = list ?: ArrayList()
        // The whole list may be new, so every row is bound again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ListExerciseSortBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        val b = holder.bind
        Glide.with(activity).load(ExerciseData.getIcon(activity, item.id)).into(b.ltsIcon)
        b.ltsName.text = ExerciseData.getName(activity, item.id)
        b.ltsHard.setImageResource(ExerciseData.getHardIcon(ExerciseData.getMHard(activity, item.id)))
        b.ltsSides.visibility = if (ExerciseData.getMType(activity, item.id) == 2) View.VISIBLE else View.GONE
        b.ltsChecked.setImageResource(if (item.checked) R.drawable.ic_check_yes else R.drawable.ic_check_no)
        b.ltsTimes.visibility = if (item.checked) View.VISIBLE else View.GONE
        b.ltsTime.text = Utils.getTimeWrite(item.time)
        // The other exercises are dimmed until checked.
        b.ltsIcon.alpha = if (item.checked) 1f else 0.5f
        b.ltsName.alpha = if (item.checked) 1f else 0.6f

        // Listeners are set on each bind but read bindingAdapterPosition when clicked, because
        // drags and swipes move rows without binding them again.
        b.ltsChecked.setOnClickListener {
            val p = holder.bindingAdapterPosition
            // NO_POSITION means the row is being removed or the adapter is mid-update, so the tap
            // is ignored.
            if (p == RecyclerView.NO_POSITION) return@setOnClickListener
            list[p].checked = !list[p].checked
            notifyItemChanged(p)
            clickResult?.click()
        }
        b.ltsMinus.setOnClickListener { changeTime(holder, -5) }
        b.ltsPlus.setOnClickListener { changeTime(holder, 5) }
        // Returning false leaves the touch to the view. ACTION_DOWN on the handle starts the drag
        // at once, since long-press drag is turned off.
        b.ltsSort.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) touchHelper?.startDrag(holder)
            false
        }
        b.root.setOnClickListener {
            val p = holder.bindingAdapterPosition
            if (p == RecyclerView.NO_POSITION) return@setOnClickListener
            // Passes every id, checked or not, in the current order, with the tapped row's
            // position as the starting index.
            ExerciseViewActivity.startView(
                activity, list.joinToString(" ") { it.id.toString() }, p, activity.title?.toString()
            )
        }
    }

    // Steps of 5 seconds; the time never goes under 10.
    private fun changeTime(holder: Holder, delta: Int) {
        val p = holder.bindingAdapterPosition
        if (p == RecyclerView.NO_POSITION) return
        val time = list[p].time + delta
        // From 10, a minus step would give 5 and is refused, so 10 stays. A time already below 10
        // can only rise, for example 7 + 5 = 12, while 7 - 5 = 2 is refused.
        if (time < 10) return
        list[p].time = time
        notifyItemChanged(p)
        clickResult?.click()
    }

    override fun onViewMoved(oldPosition: Int, newPosition: Int) {
        if (oldPosition == RecyclerView.NO_POSITION || newPosition == RecyclerView.NO_POSITION) return
        // Removing at the old index and inserting at the new one shifts the rows in between by
        // one, matching notifyItemMoved. For example, moving 0 to 2 turns [A, B, C] into [B, C,
        // A].
        list.add(newPosition, list.removeAt(oldPosition))
        notifyItemMoved(oldPosition, newPosition)
        clickResult?.click()
    }

    override fun onViewSwiped(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        // The row is deleted from the list itself, so it does not stay behind as an unchecked
        // exercise.
        list.removeAt(position)
        notifyItemRemoved(position)
        clickResult?.click()
    }
}
