package taltelin.myogabegin.helpers.rate

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import taltelin.myogabegin.R

/**
 * Shows the message with a button that writes to the developer by mail and, when rate is true, a
 * button that opens the store page to rate the app.
 */
class DialogReview(context: Context, rate: Boolean, message: String) {
    init {
        val builder = MaterialAlertDialogBuilder(context)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.drWrite) { dialog, _ ->
            dialog.dismiss()
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@studio.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
        if (rate) {
            builder.setNeutralButton(R.string.drRate) { dialog, _ ->
                dialog.dismiss()
                PreRate.rateToGP(context)
            }
        }
        builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }
}
