/*
 * Lets the user toggle any number of five goal cards, keeping the chosen indices in a list and
 * saving them to the "myprefs" SharedPreferences under the "getGoals" key. When the view is
 * created, the saved string is parsed back into the list and the cards are painted from it. Each
 * card's click listener then toggles its index, repaints all five cards and rewrites the saved
 * string. The list is the one source of truth, so every click updates it before painting or saving
 * reads it.
 */
package taltelin.myogabegin.presentation.greet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import taltelin.myogabegin.R
import taltelin.myogabegin.databinding.FragmentGreet2Binding

//  Your fitness goals
class GreetFragment2 : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window throws
     * a NullPointerException from the !! operator.
     */
    private var _binding: FragmentGreet2Binding? = null
    private val binding get() = _binding!!

    /**
     * Holds goal indices 0..4 in the order they were picked; each click removes an index that is
     * present instead of adding it again, so no index appears twice.
     */
    private val selected = mutableListOf<Int>()

    /**
     * Returns "" when nothing has been saved yet; the elvis operator also turns a null from
     * getString into "".
     */
    private fun getGoals(context: Context): String {
        return context.getSharedPreferences("myprefs", Context.MODE_PRIVATE).getString("getGoals", "")?:""
    }
    private fun setGoals(cont: Context, goals: String) {
        cont.getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().putString("getGoals", goals).apply()
    }
    /**
     * For example, the list [2, 0, 4] becomes "2 0 4" and an empty list writes "", which
     * onViewCreated reads back as no goals.
     */
    private fun setListS(){
        // stored as space-separated goal indices
        var str = ""
        selected.forEach {
            if (str.isNotEmpty()) str += " "
            str += it
        }
        setGoals(requireContext(), str)
    }

    /**
     * Card k (0..4) is painted from whether index k is in the list, and all five cards are
     * repainted on every change.
     */
    private fun setSelection() {
        setSelection(
            selected.contains(0),binding.fs6T1,binding.fs6T1t,  binding.fs6T1i2
        )
        setSelection(
            selected.contains(1),binding.fs6T2,binding.fs6T2t,  binding.fs6T2i2
        )
        setSelection(
            selected.contains(2),binding.fs6T3,binding.fs6T3t,  binding.fs6T3i2
        )
        setSelection(
            selected.contains(3),binding.fs6T4,binding.fs6T4t,  binding.fs6T4i2
        )
        setSelection(
            selected.contains(4),binding.fs6T5,binding.fs6T5t,  binding.fs6T5i2
        )
    }
    /**
     * Switches the card background, the text color (white or Subhead) and the check icon between
     * the selected and unselected looks.
     */
    private fun setSelection(selected: Boolean, bg: ConstraintLayout, text: TextView, img2: ImageView) {
        bg.background = ContextCompat.getDrawable(requireContext(), if (selected) R.drawable.card_bg_selected else R.drawable.card_bg)
        text.setTextColor(ContextCompat.getColor(requireContext(), if (selected) R.color.white else R.color.Subhead))
        img2.setImageResource( if (selected) R.drawable.ic_greet_check_yes else R.drawable.ic_greet_check_no)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGreet2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val goals = getGoals(requireContext())
        // The fragment can outlive its view, so the list is refilled, not added to.
        selected.clear()
        // The guard is needed because "".split(" ") gives [""] and "".toInt() throws; each saved
        // token is digits only, as setListS writes them.
        if (goals.isNotEmpty()){
            goals.split(" ").forEach { selected.add(it.toInt()) }
        }
        setSelection()
        // Each click runs in this order: toggle the index, repaint from the list, then save the
        // list.
        binding.fs6T1.setOnClickListener {
            if (!selected.contains(0)) selected.add(0) else selected.remove(0)
            setSelection()
            setListS()
        }
        binding.fs6T2.setOnClickListener {
            if (!selected.contains(1)) selected.add(1) else selected.remove(1)
            setSelection()
            setListS()
        }
        binding.fs6T3.setOnClickListener {
            if (!selected.contains(2)) selected.add(2) else selected.remove(2)
            setSelection()
            setListS()
        }
        binding.fs6T4.setOnClickListener {
            if (!selected.contains(3)) selected.add(3) else selected.remove(3)
            setSelection()
            setListS()
        }
        binding.fs6T5.setOnClickListener {
            if (!selected.contains(4)) selected.add(4) else selected.remove(4)
            setSelection()
            setListS()
        }

    }
}
