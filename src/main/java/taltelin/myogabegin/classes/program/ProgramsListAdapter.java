/*
 * Binds each program row of the programs list: art by cid, localized name, day progress, average
 * workout time, difficulty, an active mark and a lock for paid programs without pro. newView
 * creates the binding once per row view and keeps it as the root's tag, so bindView reuses it
 * instead of looking views up. The active program and pro status are read once, when the adapter
 * is created. Average times are computed on first need and cached per cid.
 */
package taltelin.myogabegin.classes.program;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Locale;

import taltelin.myogabegin.classes.exercises.ExerciseData;
import taltelin.myogabegin.classes.money.Money;
import taltelin.myogabegin.databinding.ListProgramBinding;
import taltelin.myogabegin.helpers.DTFormatter;

/**
 * Rows of the programs tab over MainProgramsFragment's query (cid, name, payed, hard, totalDays,
 * totalDaysCompleted). lcLL carries the row's cid as its tag.
 */
public class ProgramsListAdapter extends CursorAdapter {
    private final LayoutInflater inflater;
    /**
     * Read once at construction, so a newly chosen active program appears only when a new adapter
     * is set.
     */
    private final int activeComplex;
    private final boolean hasPro;
    // Average workout time in seconds per cid, read once per adapter.
    private final HashMap<Integer, Integer> avgTimes = new HashMap<>();

    public ProgramsListAdapter(Context context, Cursor c) {
        super(context, c, 0);
        inflater = LayoutInflater.from(context);
        activeComplex = Complex.getActiveComplex(context);
        hasPro = Money.isProEnabled(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        ListProgramBinding binding = ListProgramBinding.inflate(inflater, parent, false);
        // bindView casts this tag back to the binding.
        binding.getRoot().setTag(binding);
        return binding.getRoot();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ListProgramBinding b = (ListProgramBinding) view.getTag();
        // getColumnIndex returns -1 for a missing column, so every column named here must be in
        // the query.
        int cid = cursor.getInt(cursor.getColumnIndex("cid"));
        int totalDays = cursor.getInt(cursor.getColumnIndex("totalDays"));
        int totalDaysCompleted = cursor.getInt(cursor.getColumnIndex("totalDaysCompleted"));
        b.lcLL.setTag(cid);
        b.lcLL.setBackground(ContextCompat.getDrawable(context, ComplexInfo.programBG(cid)));
        b.lcIcon.setImageResource(ComplexInfo.getIcon(cid));
        b.lcName.setText(Complex.getName(context, cursor.getString(cursor.getColumnIndex("name")), cid));
        // Max is set before progress so the new progress is not clamped to the max left by a
        // recycled row. For example, 16 of 21 days would otherwise be cut to 14 if the previous
        // max was 14.
        b.lcProgress.setMax(totalDays);
        b.lcProgress.setProgress(totalDaysCompleted);
        // Locale.US keeps Western digits whatever the device language.
        b.lcDays.setText(String.format(Locale.US, "%d/%d", totalDaysCompleted, totalDays));
        int avgTime = getAvgTime(context, cid);
        // An average of 0 or less hides the label; its text is still set.
        b.lcMins.setVisibility(avgTime > 0 ? View.VISIBLE : View.GONE);
        b.lcMins.setText(DTFormatter.getLength(context, avgTime, true, true));
        b.lcHard.setImageResource(ExerciseData.getHardIcon(cursor.getInt(cursor.getColumnIndex("hard"))));
        b.lcActiveIcon.setVisibility(cid == activeComplex ? View.VISIBLE : View.GONE);
        // A paid program shows the lock until pro is bought.
        boolean payed = cursor.getInt(cursor.getColumnIndex("payed")) == 1;
        b.lcLocked.setVisibility(payed && !hasPro ? View.VISIBLE : View.GONE);
    }

    /**
     * The first call for a cid builds a Complex and has it compute workout times; later binds of
     * that cid return the cached value. The cache lasts as long as the adapter, so a program's
     * changed time shows only in a new adapter.
     */
    private int getAvgTime(Context context, int cid) {
        Integer avgTime = avgTimes.get(cid);
        if (avgTime == null) {
            Complex complex = new Complex(context, cid);
            complex.getTrainTime();
            avgTime = complex.avgTime;
            avgTimes.put(cid, avgTime);
        }
        return avgTime;
    }
}
