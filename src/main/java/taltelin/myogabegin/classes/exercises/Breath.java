/*
 * Turns an exercise's stored breathing codes into readable text, and reads and writes two on/off
 * player settings in the app's shared preferences. getBreath takes the code string from
 * ExerciseData, splits it with Utils into integers, and maps each one to a label from the
 * eBreathType string array.
 */
package taltelin.myogabegin.classes.exercises;

import android.content.Context;

import java.util.ArrayList;

import taltelin.myogabegin.R;
import taltelin.myogabegin.db.ButData;
import taltelin.myogabegin.helpers.Utils;

public class Breath {
    /**
     * Each code is 1-based, so code 1 picks element 0 of eBreathType. Labels are joined with ", ";
     * for example, codes 2 and 3 give "label2, label3". An empty code list gives "".
     */
    public static String getBreath(Context context, int id) {
        ArrayList<Integer> breathTypes = Utils.getListFromString(ExerciseData.getBreath(context, id));
        StringBuilder breath = new StringBuilder();
        for (Integer type : breathTypes) {
            if (!breath.toString().equals("")) breath.append(", ");
            breath.append(context.getResources().getStringArray(R.array.eBreathType)[type-1]);
        }
        return breath.toString();
    }

    /**
     * Whether the workout player shows the breathing text; kept in "myprefs".
     */
    public static boolean isShowBreth(Context context) {
        // When the key has never been written, this returns false, so the text stays hidden until
        // setShowBreth(true) is called.
        return context.getSharedPreferences(ButData.APP_PREFERENCES, Context.MODE_PRIVATE).getBoolean("showBreth", false);
    }

    public static void setShowBreth(Context context, boolean show) {
        context.getSharedPreferences(ButData.APP_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean("showBreth", show).apply();
    }

    /**
     * Whether the workout player speaks the breathing text.
     */
    public static boolean isTalkBreth(Context context) {
        // Like showBreth, this defaults to false when the key has never been saved.
        return context.getSharedPreferences(ButData.APP_PREFERENCES, Context.MODE_PRIVATE).getBoolean("talkBreth", false);
    }

    public static void setTalkBreth(Context context, boolean talk) {
        context.getSharedPreferences(ButData.APP_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean("talkBreth", talk).apply();
    }
}
