/*
 * Shows a home list in a recycler view whose adapter reads from a database. onViewCreated opens
 * the helper and a readable database, and onStart builds a new adapter on them each time the
 * fragment starts. onDestroy closes both.
 */
package taltelin.myogabegin

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import taltelin.myogabegin.databinding.FragmentMainHomeBinding
import taltelin.myogabegin.db.PDBHelper
import taltelin.myogabegin.helpers.HomeListAdapter

class MainHomeFragment : Fragment() {

    private var _binding: FragmentMainHomeBinding? = null


    var adapter: HomeListAdapter? = null
    var helper: PDBHelper? = null
    var sqlDB: SQLiteDatabase? = null

    /**
     * Non-null view of the binding, which throws if it is read before onCreateView or after
     * onDestroyView clears it.
     */
    private val binding get() = _binding!!

    private fun updateUI() {
        // Relies on sqlDB already being set, which holds because onViewCreated runs before
        // onStart.
        adapter = HomeListAdapter(requireActivity(), sqlDB)
        binding.fh2RV.adapter = adapter
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        _binding = FragmentMainHomeBinding.inflate(inflater, container, false)

        return binding.root

    }


    override fun onDestroy() {
        super.onDestroy()
        sqlDB?.close()
        helper?.close()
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
    }

    fun showAdsUpdate() {
        // Refreshes only position 3, and does nothing while no adapter has been built.
        adapter?.notifyItemChanged(3)
    }
}
