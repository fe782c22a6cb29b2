/*
 * Formats workout lengths and dates for display. The four-argument getLength does the work; the
 * three-argument form calls it with the long unit name.
 */
package taltelin.myogabegin.helpers;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Locale;

import taltelin.myogabegin.R;

public class DTFormatter {
    public static String getLength(Context context, int seconds, boolean withUnit) {
        return getLength(context, seconds, withUnit, false);
    }

    /**
     * Rounded minutes, e.g. 1500 seconds give "25 min" (short) or "25 minutes".
     */
    public static String getLength(Context context, int seconds, boolean withUnit, boolean shortUnit) {
        // Dividing as a float lets Math.round round to the nearest minute: 89 seconds give 1.48,
        // so "1", and 90 give 1.5, so "2". Locale.US keeps the digits ASCII.
        String value = String.format(Locale.US, "%d", Math.round(seconds / 60f));
        if (!withUnit) return value;
        return value + " " + context.getString(shortUnit ? R.string.dtMin : R.string.dtMinutes);
    }

    /**
     * Date and time in the user's format.
     */
    public static String getDMT(Calendar calendar) {
        // Medium date with short time in the JVM default locale, which LocaleHelper.onAttach may
        // have changed.
        return java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT).format(calendar.getTime());
    }

    public static boolean is24(Context context) {
        // Follows the 12/24-hour setting seen through this context.
        return DateFormat.is24HourFormat(context);
    }
}
