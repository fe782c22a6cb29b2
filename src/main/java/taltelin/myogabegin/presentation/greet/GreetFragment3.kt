/*
 * Offers two cards for the unit flag that MParameters stores: the first card stands for true and
 * the second for false. Both cards are painted from the stored flag, so exactly one of them looks
 * selected. A click stores that card's value, repaints both cards and asks the host GreetActivity
 * to move to the next page.
 */
package taltelin.myogabegin.presentation.greet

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
import taltelin.myogabegin.databinding.FragmentGreet3Binding
import taltelin.myogabegin.helpers.MParameters

class GreetFragment3 : Fragment() {

    private var _binding: FragmentGreet3Binding? = null
    private val binding get() = _binding!!

    /**
     * The page only advances when the host is a GreetActivity; under any other host a click just
     * saves and repaints.
     */
    private fun nextPage(){
        if (requireActivity() is GreetActivity) (requireActivity() as GreetActivity).next();
    }
    /**
     * The two cards get opposite values of the flag, so one card is always shown as selected.
     */
    private fun setSelection() {
        val unit = MParameters.getUnit(requireContext())
        setSelection(
            unit, binding.fg3T1,binding.fg3T1t,  binding.fg3T1i2
        )
        setSelection(
            !unit, binding.fg3T2,binding.fg3T2t,  binding.fg3T2i2
        )
    }
    /**
     * Switches the background, the text color and the check icon between the selected and
     * unselected looks.
     */
    private fun setSelection(selected: Boolean, bg: ConstraintLayout, text: TextView, img2: ImageView) {
        bg.background = ContextCompat.getDrawable(requireContext(), if (selected) R.drawable.card_bg_selected else R.drawable.card_bg)
        text.setTextColor(ContextCompat.getColor(requireContext(), if (selected) R.color.white else R.color.Subhead))
        img2.setImageResource( if (selected) R.drawable.ic_greet_check_yes else R.drawable.ic_greet_check_no)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGreet3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paints the current choice before any click can change it.
        setSelection()
        binding.fg3T1.setOnClickListener {
            // setSelection reads the flag back from MParameters, so the value must be stored
            // before the repaint.
            MParameters.setUnit(requireContext(), true)
            setSelection()
            nextPage()
        }
        binding.fg3T2.setOnClickListener {
            MParameters.setUnit(requireContext(), false)
            setSelection()
            nextPage()
        }

    }
}
