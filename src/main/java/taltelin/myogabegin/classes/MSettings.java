package taltelin.myogabegin.classes;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * Default work, rest and ready seconds, stored as strings in the default preferences by the
 * settings screen.
 */
public class MSettings {
    public static int getCustomWorkTime(Context context) {
        return getTime(context, "getCustomWorkTime", 30);
    }

    public static int getCustomRestTime(Context context) {
        return getTime(context, "getCustomRestTime", 10);
    }

    public static int getCustomReadyTime(Context context) {
        return getTime(context, "getCustomReadyTime", 10);
    }

    private static int getTime(Context context, String key, int defaultTime) {
        try {
            return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString(key, String.valueOf(defaultTime)));
        } catch (NumberFormatException e) {
            return defaultTime;
        }
    }
}
