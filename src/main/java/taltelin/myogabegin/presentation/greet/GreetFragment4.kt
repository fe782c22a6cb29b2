/*
 * Offers a single choice of level 1, 2 or 3, stored as an Int under "getLevel" in the "myprefs"
 * SharedPreferences. The default of 0 means no level is chosen yet, and then all three cards are
 * shown unselected. Painting always reads the level from preferences. Each click writes its level,
 * repaints the cards and asks the host GreetActivity to advance.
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
import taltelin.myogabegin.databinding.FragmentGreet4Binding

class GreetFragment4 : Fragment() {

    private var _binding: FragmentGreet4Binding? = null
    private val binding get() = _binding!!

    /**
     * The page only advances when the host is a GreetActivity.
     */
    private fun nextPage(){
        if (requireActivity() is GreetActivity) (requireActivity() as GreetActivity).next();
    }
    /**
     * Returns 0 when no level has been saved, and 0 matches none of the cards.
     */
    private fun getLevel(context: Context): Int {
        return context.getSharedPreferences("myprefs", Context.MODE_PRIVATE).getInt("getLevel", 0)
    }
    private fun setLevel(cont: Context, level: Int) {
        cont.getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().putInt("getLevel", level).apply()
    }
    /**
     * For example, with level 2 the second card gets the selected look and the greet_level2_no
     * picture. Cards 1 and 3 get the unselected look with the greet_level1 and greet_level3
     * pictures. The "_no" drawable goes to the selected card.
     */
    private fun setSelection() {
        val level = getLevel(requireContext())
        setSelection(
            level == 1, binding.fs7T1,binding.fs7T1t, binding.fs7T1tt, binding.fs7T1i, binding.fs7T1i2, if (level == 1) R.drawable.greet_level1_no else R.drawable.greet_level1
        )
        setSelection(
            level == 2, binding.fs7T2,binding.fs7T2t, binding.fs7T2tt, binding.fs7T2i, binding.fs7T2i2, if (level == 2) R.drawable.greet_level2_no else R.drawable.greet_level2
        )
        setSelection(
            level == 3, binding.fs7T3,binding.fs7T3t, binding.fs7T3tt, binding.fs7T3i, binding.fs7T3i2, if (level == 3) R.drawable.greet_level3_no else R.drawable.greet_level3
        )
    }
    /**
     * Colors the heading white or Subhead and the second text white or Body2; the caller picks the
     * picture res.
     */
    private fun setSelection(selected: Boolean, bg: ConstraintLayout, text: TextView, text2: TextView, img: ImageView, img2: ImageView, res: Int) {
        bg.background = ContextCompat.getDrawable(requireContext(), if (selected) R.drawable.card_bg_selected else R.drawable.card_bg)
        text.setTextColor(ContextCompat.getColor(requireContext(), if (selected) R.color.white else R.color.Subhead))
        text2.setTextColor(ContextCompat.getColor(requireContext(), if (selected) R.color.white else R.color.Body2))
        img.setImageResource(res)
        img2.setImageResource( if (selected) R.drawable.ic_greet_check_yes else R.drawable.ic_greet_check_no)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGreet4Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSelection()
        binding.fs7T1.setOnClickListener {
            // The level is written before the repaint because setSelection reads it back; apply()
            // updates the in-memory preferences at once, so that read already sees the new value.
            setLevel(requireContext(), 1);
            setSelection()
            nextPage()
        }
        binding.fs7T2.setOnClickListener {
            setLevel(requireContext(), 2);
            setSelection()
            nextPage()
        }
        binding.fs7T3.setOnClickListener {
            setLevel(requireContext(), 3);
            setSelection()
            nextPage()
        }

    }
}
