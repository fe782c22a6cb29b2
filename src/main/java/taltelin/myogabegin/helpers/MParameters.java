package taltelin.myogabegin.helpers;

import android.content.Context;

import taltelin.myogabegin.db.ButData;

/**
 * The user's units and gender, kept in "myprefs".
 */
public class MParameters {
    /**
     * true is kg and cm, false is lb and inches.
     */
    public static boolean getUnit(Context context) {
        return context.getSharedPreferences(ButData.APP_PREFERENCES, Context.MODE_PRIVATE).getBoolean("mUnit", true);
    }

    public static void setUnit(Context context, boolean unit) {
        context.getSharedPreferences(ButData.APP_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean("mUnit", unit).apply();
    }

    /**
     * true is male, false is female.
     */
    public static boolean getSex(Context context) {
        return context.getSharedPreferences(ButData.APP_PREFERENCES, Context.MODE_PRIVATE).getBoolean("mSex", false);
    }

    public static void setSex(Context context, boolean sex) {
        context.getSharedPreferences(ButData.APP_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean("mSex", sex).apply();
    }
}
