package taltelin.myogabegin.classes.workout;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import taltelin.myogabegin.R;
import taltelin.myogabegin.db.ButData;

/**
 * The weekly workout target (1 to 7), kept in "myprefs", and the dialog that sets it.
 */
public class DialogWorkoutsWeek {
    private static final String WORKOUTS_WEEK = "workoutsweek";

    public interface WorkoutsWeekResult {
        void result();
    }

    public static int getWorkoutsWeek(Context context) {
        return context.getSharedPreferences(ButData.APP_PREFERENCES, Context.MODE_PRIVATE).getInt(WORKOUTS_WEEK, 3);
    }

    /**
     * Single choice of 1..7; Save stores it and then calls callback.
     */
    public static void showDialog(Context context, WorkoutsWeekResult callback) {
        String[] items = new String[7];
        for (int i = 0; i < items.length; i++) items[i] = String.valueOf(i + 1);
        // Index of the checked item, changed by the list and read by Save.
        final int[] checked = {getWorkoutsWeek(context) - 1};
        new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.dwwTitle)
                .setSingleChoiceItems(items, checked[0], (d, which) -> checked[0] = which)
                .setPositiveButton(R.string.save, (d, which) -> {
                    SharedPreferences.Editor editor = context.getSharedPreferences(ButData.APP_PREFERENCES, Context.MODE_PRIVATE).edit();
                    editor.putInt(WORKOUTS_WEEK, checked[0] + 1);
                    editor.apply();
                    callback.result();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
