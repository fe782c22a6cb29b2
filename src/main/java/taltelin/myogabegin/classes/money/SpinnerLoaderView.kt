package taltelin.myogabegin.classes.money

import android.content.Context
import android.widget.ProgressBar

/**
 * The paywall's loading spinner: an indeterminate ProgressBar.
 */
class SpinnerLoaderView(context: Context) : ProgressBar(context) {
    init {
        isIndeterminate = true
    }
}
