/*
 * Runs a five-page onboarding pager, remembers the furthest page reached, and on finishing the
 * last page marks the greeting as shown and opens MainActivity. onCreate builds the adapter and
 * dots, restores the saved page from "myprefs", then wires the page-change and button listeners.
 * onPageSelected records progress, and the Next button calls next(), which either animates a fake
 * swipe or ends the flow. The companion functions read and clear the "needShowGreetingsNew21"
 * flag. The animator field is shared between animatePagerTransition and onStop, which cancels it.
 */
package taltelin.myogabegin.presentation.greet

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.viewpager2.widget.ViewPager2
import taltelin.myogabegin.MainActivity
import taltelin.myogabegin.R
import taltelin.myogabegin.classes.money.MoneyShower
import taltelin.myogabegin.databinding.ActivityGreetBinding
import taltelin.myogabegin.helpers.LocaleHelper
import taltelin.myogabegin.helpers.Utils

class GreetActivity : AppCompatActivity() {
    companion object {


        /**
         * Defaults to true, so on a fresh install or after prefs are cleared the greeting shows
         * until setShowedGreetings writes false.
         */
        fun needShowGreetings(context: Context): Boolean {

            val sharedPreferences = context.getSharedPreferences("myprefs", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("needShowGreetingsNew21", true)
        }

        fun setShowedGreetings(context: Context) {
            val sharedPreferences = context.getSharedPreferences("myprefs", Context.MODE_PRIVATE)
            // The core-ktx edit block applies the change asynchronously by default.
            sharedPreferences.edit {
                putBoolean("needShowGreetingsNew21", false)
            }
        }

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, GreetActivity::class.java))
            // finish() applies the same animation pair, so entering and leaving slide the same
            // way.
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }

    private lateinit var binding: ActivityGreetBinding

    /**
     * Mirrors the pager's selected page and is updated in onPageSelected.
     */
    var activeSlider: Int = 0
    /**
     * Kept so onStop can cancel a swipe that is still running; each animatePagerTransition call
     * replaces it with a new instance.
     */
    private var animator: ValueAnimator? = null
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
    }

    /**
     * Emulates a swipe by fake-dragging one page width over 450 ms. For example, with a width of
     * 1080 the animator runs from 0 to 1080. Each update drags by the difference from the previous
     * value, negated so the content moves toward the next page, for a total of -1080 px.
     */
    private fun animatePagerTransition() {
        animator = ValueAnimator.ofInt(0, binding.agVP.width)
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Ending the fake drag lets ViewPager2 settle onto a page; exceptions are swallowed
            // here.
            override fun onAnimationEnd(animation: Animator) {
                try {
                    binding.agVP.endFakeDrag()
                } catch (e: Exception) {
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                try {
                    binding.agVP.endFakeDrag()
                } catch (e: Exception) {
                }
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        animator?.interpolator = AccelerateInterpolator()
        animator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            // Per-animator state holding the last animated value, so fakeDragBy receives deltas
            // rather than absolute offsets.
            private var oldDragPosition = 0
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val dragValue = animation.animatedValue as Int
                val dragPosition = dragValue - oldDragPosition
                oldDragPosition = dragValue
                try {
                    binding.agVP.fakeDragBy(dragPosition * -1f)
                } catch (e: Exception) {
                }
            }
        })
        animator?.duration = 450
        // A second tap on Next during the 450 ms starts nothing. If beginFakeDrag returns false,
        // the animator is never started.
        if (!binding.agVP.isFakeDragging) {
            if (binding.agVP.beginFakeDrag()) {
                animator?.start()
            }
        }
    }


    override fun onStop() {
        super.onStop()
        // The cancel runs before the listeners are removed, so onAnimationCancel ends the fake drag.
        animator?.cancel()
        animator?.removeAllListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGreetBinding.inflate(layoutInflater);
        setContentView(binding.root);

        // The adapter must exist before getPreviousFlow calls setCurrentItem. The page callback is
        // registered afterwards, so restoring the page does not trigger onPageSelected.
        prepareAdapters()
        getPreviousFlow()
        setListeners()
        onBackPressedDispatcher.addCallback(
            this
        ) {
            if (binding.agVP.currentItem > 0)
                next()
            else
                finish()
        }
        MoneyShower(this).conditionToShowCompleted()
    }

    private fun getPreviousFlow() {
        val position = getSliderPosition();
        setVpPosition(position)
        // Page 4 is the last of PAGES_COUNT 5. This repeats onPageSelected's last-page setup
        // because that callback is not registered yet when the page is restored.
        if (position == 4) {
            binding.agButtonNext.setText(R.string.start)
            binding.agAgrem.visibility = View.VISIBLE
            binding.agDots.visibility = View.INVISIBLE
            val str = Utils.fromHtml(getString(R.string.agAgreement))
            binding.agAgrem.text = str;
            binding.agAgrem.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Returns the furthest page stored, or 0 if none was saved.
     */
    private fun getSliderPosition(): Int {
        return getSharedPreferences("myprefs", MODE_PRIVATE).getInt(
            "greetsetSliderPosition",
            0
        )
    }

    private fun prepareAdapters() {
        binding.agVP.adapter = GreetAdapter(supportFragmentManager, lifecycle)
        binding.agVP.setPageTransformer(GreetAdapter.GreetTransformer())
        binding.agDots.attachTo(binding.agVP)
        // With dots not clickable, only the Next button and swiping change pages.
        binding.agDots.dotsClickable = false
    }

    private fun setListeners() {
        binding.agVP.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                activeSlider = position
                // Pages 0 to 3 show Continue and the dots; page 4 shows Start and the agreement
                // text instead.
                if (activeSlider < 4) {
                    binding.agButtonNext.setText(R.string.contineB)
                    binding.agAgrem.visibility = View.GONE
                    binding.agDots.visibility = View.VISIBLE
                } else {
                    binding.agButtonNext.setText(R.string.start)
                    binding.agAgrem.visibility = View.VISIBLE
                    binding.agDots.visibility = View.INVISIBLE
                    val str = Utils.fromHtml(getString(R.string.agAgreement))
                    binding.agAgrem.text = str;
                    // Makes the links in the HTML agreement text tappable.
                    binding.agAgrem.movementMethod = LinkMovementMethod.getInstance()
                }
                setSliderPosition(activeSlider)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.agButtonNext.setOnClickListener { next() };
    }

    fun setSliderPosition(position: Int) {
        // Progress only moves forward. If 3 is stored and the user swipes back to 1, 3 stays, so a
        // restart resumes at page 3.
        if (position > getSliderPosition())
            getSharedPreferences("myprefs", MODE_PRIVATE).edit()
                .putInt("greetsetSliderPosition", position).apply()
    }


    private fun setVpPosition(pos: Int) {
        // Ignores negative positions and avoids jumping while a fake drag is running.
        if (!binding.agVP.isFakeDragging && pos >= 0)
            binding.agVP.setCurrentItem(pos)
    }

    fun next() {
        // With PAGES_COUNT 5, pages 0 to 3 animate to the next page. On page 4 the flag is
        // cleared, MainActivity is opened and this activity finishes.
        if (binding.agVP.currentItem + 1 < GreetAdapter.PAGES_COUNT) {
            animatePagerTransition()
        } else {
            setShowedGreetings(this)
            MainActivity.start(this)
            finish()
        }
    }

}
