/*
 * Shows the exercise list and lets the user pick exercises for a custom workout. The adapter's
 * callback and onStart both run setProgress. When MainActivity reports selection mode, setProgress
 * shows or hides the start button and puts the selected count in the title. isStartExpanded
 * records the button's state so the expand or collapse animation runs only when that state
 * changes. startTrain passes the selection to TrainStartActivity as one string.
 */
package taltelin.myogabegin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import taltelin.myogabegin.classes.exercises.ExercisesListAdapter
import taltelin.myogabegin.databinding.FragmentMainExercisesBinding
import taltelin.myogabegin.helpers.AnimateHelper
import taltelin.myogabegin.helpers.Utils
import java.util.Locale

class MainExercisesFragment : Fragment() {
    private var _binding: FragmentMainExercisesBinding? = null
    private val binding get() = _binding!!

    /**
     * Tracks whether faStart is currently expanded, so AnimateHelper is called only on a change
     * between empty and non-empty selection.
     */
    private var isStartExpanded = false

    private var exercisesListAdapter: ExercisesListAdapter? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMainExercisesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The start button begins hidden; setProgress expands it once at least one exercise is
        // selected.
        binding.faStart.visibility = View.GONE
        fillList()
        binding.faStart.setOnClickListener { startTrain() }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter is cleaned when the view goes away; fillList makes a new one when the view
        // is created again.
        exercisesListAdapter?.clean()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Re-syncs the title and start button each time the fragment becomes visible.
        setProgress()
    }

    private fun setTitle(s: String) {
        requireActivity().title = s
    }

    private fun fillList() {
        // Each time the adapter invokes this lambda, setProgress re-checks the selection.
        exercisesListAdapter = ExercisesListAdapter(context) { setProgress() }
        binding.faList.adapter = exercisesListAdapter
        // The tapped list position is passed straight to the exercise viewer as its index.
        binding.faList.setOnItemClickListener { _, _, position, _ -> ExerciseViewActivity.startViewAll(requireActivity(), position) }
    }

    private fun setProgress() {
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException.
        val mainActivity = requireActivity() as MainActivity
        // Outside selection mode the title and button are left unchanged.
        if (mainActivity.isSelectedExercises) {
            if (exercisesListAdapter != null && exercisesListAdapter!!.selectedExercises != null &&
                    exercisesListAdapter!!.selectedExercises!!.size != 0
            ) {
                if (!isStartExpanded) {
                    AnimateHelper.expand(binding.faStart)
                }
                isStartExpanded = true
                // With 3 exercises selected the title reads the exercises label followed by ": 3".
                setTitle(String.format(Locale.US, "%s: %d",
                        getString(R.string.exercises),
                        exercisesListAdapter!!.selectedExercises!!.size
                ))
            } else {
                if (isStartExpanded) {
                    AnimateHelper.collapse(binding.faStart)
                }
                isStartExpanded = false
                setTitle(getString(R.string.mactivitysTitle))
            }
        }
    }

    private fun startTrain() {
        // A start is allowed when the adapter exists and its selection is either null or
        // non-empty; a null adapter or an empty list shows the toast instead.
        if (exercisesListAdapter != null && (exercisesListAdapter!!.selectedExercises == null ||
                        exercisesListAdapter!!.selectedExercises!!.size != 0)
        ) {
            TrainStartActivity.startCustomWorkout(
                    requireActivity(),
                    Utils.getStringFromList(exercisesListAdapter!!.selectedExercises, " ")
            )
        } else {
            Utils.toast(context, getString(R.string.st_toast_selectactivitys))
        }
    }
}
