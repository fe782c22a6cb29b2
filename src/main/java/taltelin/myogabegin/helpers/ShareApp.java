/*
 * Builds a plain-text share intent, with the app name as the subject and a store link to this
 * package as the body, then lets the user pick the target app.
 */
package taltelin.myogabegin.helpers;

import android.app.Activity;
import android.content.Intent;

import taltelin.myogabegin.R;

/**
 * Shares the app's store link through the system chooser.
 */
public class ShareApp {
    public static void init(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The link uses getPackageName(), so it follows the installed application id.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + ": https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // Shows the chooser with its own title, even when a default handler is set.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.settingsShareTitle)));
    }
}
