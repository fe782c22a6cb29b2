/*
 * Shows a splash image that Glide fades in over 300 ms, then hands off to the next screen after a
 * fixed delay. onCreate posts a Starter to a main-looper Handler. After 1100 ms the Starter calls
 * launch, which opens either the greetings screen or the main screen and finishes the splash.
 * onDestroy removes that same Starter so it cannot fire on a destroyed instance.
 */
package taltelin.myogabegin

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import taltelin.myogabegin.databinding.ActivitySplashBinding
import taltelin.myogabegin.presentation.greet.GreetActivity

class SplashActivity : AppCompatActivity() {
    /**
     * Kept in a field because removeCallbacks in onDestroy matches the exact Runnable object that
     * was posted.
     */
    private val mStarter = Starter()
    private lateinit var handler : Handler

    private fun launch() {
        // If the activity is already finishing when the delay ends, nothing is opened, so the app
        // is not navigated after the user has left.
        if (!isFinishing) {
            if (GreetActivity.needShowGreetings(this))
                GreetActivity.start(this)
            else
                MainActivity.start(this)
            // Finishing removes the splash from the back stack, so Back on the next screen does
            // not return here.
            this.finish()
        }
    }

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handler = Handler(Looper.getMainLooper())
        // setCrossFadeEnabled(true) also fades out whatever drawable the view held before, instead
        // of only fading in the new one.
        val factory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(this)
            .load(R.drawable.splash_image)
            .transition(DrawableTransitionOptions.withCrossFade(factory)
            )
        requestBuilder.into(binding.sfImage)
        handler.postDelayed(mStarter, 1100)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A recreated splash posts its own start, so this instance's is dropped.
        handler.removeCallbacks(mStarter)
    }

    private inner class Starter : Runnable {
        override fun run() {
            launch()
        }
    }

}
