package taltelin.myogabegin.presentation.greet

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

class GreetAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    companion object {
        const val PAGES_COUNT = 5
    }

    override fun getItemCount(): Int {
        return PAGES_COUNT
    }


    /**
     * Any position outside 0..4 falls back to the last page.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> GreetFragment1()
            1 -> GreetFragment2()
            2 -> GreetFragment3()
            3 -> GreetFragment4()
            4 -> GreetFragment5()
            else -> GreetFragment5()
        }
    }

    class GreetTransformer : ViewPager2.PageTransformer {
        companion object {
            private const val MIN_SCALE = 0.75f
        }

        /**
         * position is relative to the current page: 0 is centred, -1 is one page to the left, and
         * 1 is one page to the right.
         */
        override fun transformPage(page: View, position: Float) {
            val pageWidth = page.width

            when {
                position < -1 -> { // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    page.alpha = 0f
                }
                // All values are reset here because a page may still carry the fade or scale from
                // the other branch.
                position <= 0 -> { // [-1,0]
                    // Use the default slide transition when moving to the left page
                    page.alpha = 1f
                    page.translationX = 0f
                    page.scaleX = 1f
                    page.scaleY = 1f
                }
                // Worked example for position 0.5: alpha 0.5, scale 0.75 + 0.25 * 0.5 = 0.875, and
                // translationX is -pageWidth / 2. The page stays in place, fading and shrinking,
                // while the current page slides over it.
                position <= 1 -> { // (0,1]
                    // Fade the page out.
                    page.alpha = 1 - position

                    // Counteract the default slide transition
                    page.translationX = pageWidth * -position
                    // Scale the page down (between MIN_SCALE and 1)
                    val scaleFactor = (MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position)))
                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                }
                else -> { // (1,+Infinity)
                    // This page is way off-screen to the right.
                    page.alpha = 0f
                }
            }
        }
    }


}
