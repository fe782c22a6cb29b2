/*
 * Lists every completed workout from the local SQLite database, newest first, with an empty-state
 * panel and a footer showing the count. onViewCreated opens a readable database once and wires the
 * clicks. onStart re-runs the query each time the fragment becomes visible, so a workout deleted
 * on the detail screen is gone on return. The cursor, database and helper stay shared across those
 * calls until onDestroy closes them. A tap on a row reads the record id from the tag of its lsDate
 * view and opens HistoryTrainDataActivity.
 */
package taltelin.myogabegin

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import taltelin.myogabegin.classes.workout.WorkoutsListAdapter
import taltelin.myogabegin.databinding.FragmentHistoryTrainBinding
import taltelin.myogabegin.db.PDBHelper
import java.util.Locale

class HistoryTrainFragment : Fragment() {
    private var _binding: FragmentHistoryTrainBinding? = null
    /**
     * Non-null access is valid only between onCreateView and onDestroyView, which sets _binding
     * back to null.
     */
    private val binding get() = _binding!!
    /**
     * The footer container is attached to the list once; setFooter swaps its content on each
     * refresh.
     */
    private var footer: LinearLayout? = null

    /**
     * These are opened in onViewCreated and closed in onDestroy; the cursor is replaced on every
     * updateData call.
     */
    var helper: PDBHelper? = null
    var sqlDB: SQLiteDatabase? = null
    var cursor: Cursor? = null
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentHistoryTrainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helper = PDBHelper(requireContext())
        sqlDB = helper!!.readableDatabase

        footer = LinearLayout(requireContext())
        // The footer is attached here, before onStart sets any adapter on the list.
        binding.fslList.addFooterView(footer)

        // Button in the empty-state panel that starts the next workout.
        binding.fslNDStart.setOnClickListener {
            TrainStartActivity.startNextWorkout(requireActivity())
        }
        // Rows without an lsDate view are ignored; for the others, that view's tag holds the
        // workout id as an Int.
        binding.fslList.setOnItemClickListener { _, view, _, _ ->
            if (view.findViewById<View>(R.id.lsDate) != null) {
                HistoryTrainDataActivity.start(requireActivity(), view.findViewById<View>(R.id.lsDate).tag as Int)
            }
        }
    }

    private fun updateData() {
        // Left joins keep workouts whose program rows are missing. actids falls back to the
        // program's act_ids, and a null level or cday becomes 0. The previous read is closed first.
        cursor?.close()
        cursor = sqlDB!!.rawQuery(
                "select t1._id as _id, mdate, ldoing, case when actids is null then act_ids else actids end as actids, ctid, " +
                "case when level is null then 0 else level end as level, " +
                " case when cday is null then 0 else cday end as cday," +
                " name, lcalory, ccid from tdcomplex t1 left outer join " +
                "(select t1._id as _id, ccid, level, cday," +
                " act_ids, name from tcomplextrain t1 left join tcomplex t2 on t1.ccid = t2.cid) t2" +
                " on t1.ctid = t2._id order by mdate desc", null)
        // A new adapter wraps each new cursor.
        binding.fslList.adapter = WorkoutsListAdapter(context, cursor)
        // Zero rows hides the list and shows the fslND panel; a null cursor leaves the list
        // visible and the panel hidden.
        binding.fslList.visibility = if ((cursor != null) && (cursor!!.count == 0))
            View.GONE else View.VISIBLE
        binding.fslND.visibility = if ((cursor != null) && (cursor!!.count == 0))
            View.VISIBLE else View.GONE
        // With zero rows the footer is not rebuilt, but the list is hidden then anyway.
        if (cursor != null && cursor!!.count > 0) {
            setFooter()
        }
    }

    private fun setFooter() {
        // Old content is cleared first so repeated onStart calls do not stack footer rows.
        footer?.removeAllViews()
        val item = LayoutInflater.from(context).inflate(R.layout.list_foooter, footer, false)
        val ft = item.findViewById<TextView>(R.id.lfData)
        // With 12 rows the text is the localized workouts label followed by ": 12."; Locale.US
        // keeps the digits ASCII.
        val out = String.format(Locale.US, "%s: %d.",
                getString(R.string.workouts), cursor!!.count)
        ft.text = out
        footer?.addView(item)
    }

    override fun onStart() {
        super.onStart()
        updateData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cursor is closed before the database and helper it reads from.
        if (cursor != null) cursor!!.close()
        if (sqlDB != null) sqlDB!!.close()
        if (helper != null) helper!!.close()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the binding is released here; the database stays open until onDestroy.
        _binding = null
    }
}
