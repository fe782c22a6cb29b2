package taltelin.myogabegin.classes.exercises;

import android.content.Context;

import java.util.ArrayList;

import taltelin.myogabegin.R;
import taltelin.myogabegin.helpers.Utils;

public class Breath {
    public static String getBreath(Context context, int id) {
        ArrayList<Integer> bInt = Utils.getListFromString(ExerciseData.getBreath(context, id));
        StringBuilder breath = new StringBuilder();
        for (Integer b : bInt) {
            // The separator is added only once something has been written.
            if (!breath.toString().equals("")) breath.append(", ");
            breath.append(context.getResources().getStringArray(R.array.eBreathType)[b-1]);
        }
        return breath.toString();
    }
}
