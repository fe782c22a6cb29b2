/*
 * Fills a progress ring from 0 to GreetProgressView.MAX over four seconds and swaps the title text
 * twice along the way. It then ends on a ready state with the check mark shown. Only the first
 * onResume runs the animation; later resumes jump straight to the ready state. stopCountDown
 * detaches the listeners and cancels the animator, and it runs both at natural end and in
 * onDestroyView.
 */
package taltelin.myogabegin.presentation.greet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.fragment.app.Fragment

import taltelin.myogabegin.R
import taltelin.myogabegin.databinding.FragmentGreet5Binding

class GreetFragment5 : Fragment() {

    private var _binding: FragmentGreet5Binding? = null
    private val binding get() = _binding!!
    /**
     * Lives as long as the fragment instance, so it outlasts a rebuilt view and keeps the
     * animation from running again.
     */
    private var wasProgressInited = false
    private var countDownAnimator: ValueAnimator? = null
    /**
     * The update listener fires on every frame, so these flags make each text swap happen only
     * once.
     */
    private var initedText01 = false
    private var initedText02 = false

    private fun startCountDown() {
        // The ring's MAX is also the value setPlanReady sets, so a finished run and a skipped run
        // end on the same full bar.
        binding.ag5Title.text = getString(R.string.fs5T00)
        binding.fs5Progress.setProgress(0)
        // AccelerateInterpolator makes the value rise slowly at first, so the early text stays on
        // screen longer than the later ones.
        countDownAnimator = ValueAnimator.ofInt(0, GreetProgressView.MAX)
        countDownAnimator?.apply {
            interpolator = AccelerateInterpolator()
            duration = 4000
            addUpdateListener {
                val value = it.animatedValue as Int
                // Progress values 60–120 show the first text and values 121–190 show the second.
                if (value in 60..120) {
                    if (!initedText01) {
                        initedText01 = true
                        binding.ag5Title.text = getString(R.string.fs5T01)
                    }
                }
                if (value in 121..190) {
                    if (!initedText02) {
                        initedText02 = true
                        binding.ag5Title.text = getString(R.string.fs5T02)
                    }
                }
                binding.fs5Progress.setProgress(value)
            }
            addListener(object : AnimatorListenerAdapter() {
                // Runs on natural finish; setPlanReady comes first, then stopCountDown clears the
                // listeners and drops the animator.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    setPlanReady()
                    stopCountDown()
                }
            })
            start()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGreet5Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopped before the binding is nulled, because the update listener writes to binding on
        // every frame.
        stopCountDown()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        if (!wasProgressInited) {
            // The check mark stays hidden until setPlanReady shows it.
            binding.fs5Check.visibility = View.GONE
            startCountDown()
            wasProgressInited = true
        } else setPlanReady()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ag5Title.text = getString(R.string.fs5T00)
    }

    /**
     * Can be called more than once; each call sets the same title, a full ring and a visible check
     * mark.
     */
    fun setPlanReady(){
        binding.ag5Title.text = getString(R.string.fs5T1)
        binding.fs5Progress.setProgress(GreetProgressView.MAX)
        binding.fs5Check.visibility = View.VISIBLE
    }

    /**
     * Listeners are removed first because ValueAnimator.cancel() calls onAnimationEnd, which would
     * run setPlanReady again. The ?. makes the call a no-op when no animation is running.
     */
    fun stopCountDown() {
        countDownAnimator?.apply {
            removeAllListeners()
            cancel()
            countDownAnimator = null;
        }
    }

}
