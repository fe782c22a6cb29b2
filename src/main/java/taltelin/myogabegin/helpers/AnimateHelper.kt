package taltelin.myogabegin.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import java.util.WeakHashMap

/**
 * Height animations for showing and hiding a view. expand leaves the view VISIBLE at its wrapped
 * height; collapse leaves it GONE (its height reset to wrap content for the next expand).
 */
object AnimateHelper {
    private const val DURATION = 250L

    // The animation running on a view, ended before the next one starts on it (quick toggles).
    private val running = WeakHashMap<View, ValueAnimator>()

    @JvmStatic
    fun expand(view: View) {
        running.remove(view)?.cancel()
        val parent = view.parent as View
        val widthSpec = if (parent.width > 0)
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        animateHeight(view, 0, view.measuredHeight, View.VISIBLE)
    }

    @JvmStatic
    fun collapse(view: View) {
        running.remove(view)?.cancel()
        animateHeight(view, view.measuredHeight, 0, View.GONE)
    }

    /** Animates the height; at the end the view takes [endVisibility] and wraps its content again. */
    private fun animateHeight(view: View, from: Int, to: Int, endVisibility: Int) {
        val animator = ValueAnimator.ofInt(from, to)
        animator.duration = DURATION
        animator.addUpdateListener {
            view.layoutParams.height = it.animatedValue as Int
            view.requestLayout()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                running.remove(view)
                view.visibility = endVisibility
                view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.requestLayout()
            }
        })
        running[view] = animator
        animator.start()
    }
}
