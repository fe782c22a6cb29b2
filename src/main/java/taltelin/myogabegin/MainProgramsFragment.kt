/*
 * Lists the stored programs in a list view with a footer, and opens a view dialog or a name dialog
 * when a row is tapped. onViewCreated opens the database, sets the click handlers and adds an
 * empty footer frame. onStart and the dialog callbacks run updateUI, which replaces the cursor,
 * sets a new adapter and rebuilds the footer content. updateFooter reads the row count of that
 * same cursor, so it must run after the query. onDestroy closes the cursor, then the database,
 * then the helper.
 */
package taltelin.myogabegin

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import taltelin.myogabegin.classes.money.Money
import taltelin.myogabegin.classes.program.Complex
import taltelin.myogabegin.classes.program.ComplexAdd
import taltelin.myogabegin.classes.program.ComplexInfo
import taltelin.myogabegin.classes.program.DialogViewProgram
import taltelin.myogabegin.classes.program.ProgramsListAdapter
import taltelin.myogabegin.databinding.FragmentMainProgramsBinding
import taltelin.myogabegin.db.PDBHelper

class MainProgramsFragment : Fragment() {

    private var _binding: FragmentMainProgramsBinding? = null

    private val binding get() = _binding!!

    var helper: PDBHelper? = null
    var sqlDB: SQLiteDatabase? = null
    var cursor: Cursor? = null
    /**
     * The footer is added to the list only once. updateFooter swaps its children, so the footer
     * itself stays in place.
     */
    private var footerView: FrameLayout? = null


    private fun updateFooter(){
        footerView?.removeAllViews()
        val layoutInflater = LayoutInflater.from(context)
        val vi = layoutInflater.inflate(R.layout.list_program_footer, footerView, false)
        val lockIcon: ImageView = vi.findViewById(R.id.lcfIcon)
        // With pro enabled the lock icon is always hidden. Otherwise it shows only when the cursor
        // has more rows than ComplexInfo.PROGRAMS_COUNT: with a limit of N, N+1 rows show it and N
        // rows hide it.
        if (Money.isProEnabled(requireContext())) lockIcon.visibility = View.GONE
        else lockIcon.visibility = if (cursor != null && cursor!!.count > ComplexInfo.PROGRAMS_COUNT) View.VISIBLE else View.GONE
        footerView?.addView(vi)
    }

    fun updateUI() {
        // This id is put straight into the query text, and the matching row gets activesort 1.
        val activeComplex = Complex.getActiveComplex(requireContext())
        // The left join keeps programs with no tcomplextrain rows, and the CASE turns their NULL
        // totals into 0. The active program sorts first, the rest by cid. Rows with deleted NULL
        // are kept; only deleted = 1 is hidden. The previous read is closed first.
        cursor?.close()
        cursor = sqlDB!!.rawQuery(
                "select t1._id as _id, cid, name, icon, payed, hard, " +
                        "    case when totalDays IS NULL then 0 else totalDays end as totalDays, " +
                        "    case when totalDaysCompleted IS NULL then 0 else totalDaysCompleted end as totalDaysCompleted, " +
                        "    case when t1._id = $activeComplex then 1 else 0 end as activesort " +
                        "from tcomplex t1 left join " +
                        "(select ccid, count(*) as totalDays, sum(case when cdonet > 0 then 1 else 0 end) as totalDaysCompleted from tcomplextrain group by ccid) t2 " +
                        "on t1.cid=t2.ccid " +
                        "where deleted is null or deleted!=1 " +
                        "order by activesort desc, cid", null)
        // A new adapter on each call makes the list show the fresh cursor.
        binding.acList.setAdapter(ProgramsListAdapter(requireContext(), cursor))

        updateFooter()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        _binding = FragmentMainProgramsBinding.inflate(inflater, container, false)

        return binding.root

    }


    override fun onDestroy() {
        super.onDestroy()
        if (cursor != null) cursor!!.close()
        if (sqlDB != null) sqlDB!!.close()
        if (helper != null) helper!!.close()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        updateUI()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A rebuilt view replaces the helper, so the previous one and its database are closed.
        helper?.close()
        helper = PDBHelper(requireContext())
        sqlDB = helper!!.readableDatabase
        binding.acList.setOnItemClickListener { adapterView, itemView, i, _ ->
            if (i < adapterView.count - 1) {
                // The program id comes from the Int tag on the row's lcLL view.
                val pID = itemView.findViewById<View>(R.id.lcLL).tag as Int
                DialogViewProgram(
                        requireActivity(), pID, false,
                        object : DialogViewProgram.Result {
                            // Reloads the list once the dialog reports a result.
                            override fun result() {
                                updateUI()
                            }
                        })
            } else {
                ComplexAdd.createNameDialog(requireActivity())
            }
        }
        binding.acList.setOnItemLongClickListener { adapterView, itemView, i, _ ->
            if (i < adapterView.count - 1) {
                val pID = itemView.findViewById<View>(R.id.lcLL).tag as Int
                // Only programs that canEditName accepts get the rename dialog, which reloads the
                // list when it is done.
                if (ComplexAdd.canEditName(pID)) ComplexAdd.createNameDialog(
                    requireActivity(), pID
                ) { updateUI() }
            }
            // Consumes every long press, including one on the footer, so no normal click follows
            // it.
            true
        }
        // Created here rather than in updateUI, so each view gets exactly one footer.
        footerView = FrameLayout(requireActivity())
        binding.acList.addFooterView(footerView)
    }
}
