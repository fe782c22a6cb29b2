/*
 * Shows the first greeting page, where the user picks a sex by tapping one of two labels or two
 * images. The choice is stored through MParameters, the pair is restyled, and the host
 * GreetActivity is asked to move on. The binding is valid only between onCreateView and
 * onDestroyView. When the view is created, the stored value is applied without advancing.
 */
package taltelin.myogabegin.presentation.greet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import taltelin.myogabegin.R
import taltelin.myogabegin.databinding.FragmentGreet1Binding
import taltelin.myogabegin.helpers.MParameters

class GreetFragment1 : Fragment() {

    private var _binding: FragmentGreet1Binding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private fun nextPage(){
        // Checks the host type, so in any other activity a tap only saves and restyles.
        if (requireActivity() is GreetActivity)
            (requireActivity() as GreetActivity).next()
    }

    /**
     * true selects fs1U1 and fs1MaleI, and false selects fs1U2 and fs1FemaleI. The selected image
     * gets full alpha and the other 0.4; the selected label is white and the other uses
     * R.color.Body. The value is saved on every call, including the initial restore.
     */
    private fun setView(sex: Boolean){
        MParameters.setSex(requireContext(), sex)
        binding.fs1U1.isSelected = sex
        binding.fs1U2.isSelected = !sex
        binding.fs1MaleI.alpha = if (sex) 1f else 0.4f
        binding.fs1FemaleI.alpha = if (sex) 0.4f else 1f
        binding.fs1U1.setTextColor(ContextCompat.getColor(requireContext(), if(sex) R.color.white else R.color.Body))
        binding.fs1U2.setTextColor(ContextCompat.getColor(requireContext(), if(sex) R.color.Body else R.color.white))
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGreet1Binding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fs1U1.setOnClickListener{
            setView(true)
            nextPage()
        }
        binding.fs1MaleI.setOnClickListener{
            setView(true)
            nextPage()
        }
        binding.fs1U2.setOnClickListener{
            setView(false)
            nextPage()
        }
        binding.fs1FemaleI.setOnClickListener{
            setView(false)
            nextPage()
        }

        // Applies the stored choice without calling nextPage, so opening the page does not skip
        // ahead.
        setView(MParameters.getSex(requireContext()))
    }

}
