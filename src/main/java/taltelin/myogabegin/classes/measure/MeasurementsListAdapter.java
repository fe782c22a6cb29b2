package taltelin.myogabegin.classes.measure;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import taltelin.myogabegin.databinding.ListHistoryMeasBinding;
import taltelin.myogabegin.helpers.DTFormatter;
import taltelin.myogabegin.helpers.Utils;

/**
 * Rows of tmeasures, newest first (list_history_meas). The weight arrow compares with the nearest
 * older row that has a weight.
 */
public class MeasurementsListAdapter extends CursorAdapter {
    private final Converter conv;

    public MeasurementsListAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
        conv = new Converter(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        ListHistoryMeasBinding b = ListHistoryMeasBinding.inflate(LayoutInflater.from(context), parent, false);
        b.getRoot().setTag(b);
        return b.getRoot();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ListHistoryMeasBinding b = (ListHistoryMeasBinding) view.getTag();
        b.lwSeparator.setVisibility(View.GONE);
        b.lwDate.setText(DTFormatter.getDMT(Utils.getCalendarTime(cursor.getString(cursor.getColumnIndexOrThrow("mdate")))));
        float weight = getWeight(cursor);
        b.lwWeight.setText(conv.getValWe(weight, true));
        b.lwWeightIcon.setVisibility(weight > 0 ? View.VISIBLE : View.GONE);
        b.lwWeightArrow.setVisibility(View.GONE);
        if (weight > 0) {
            // Look for the previous weight in the older rows, then return to this row.
            int position = cursor.getPosition();
            float previous = -1f;
            while (previous <= 0 && cursor.moveToNext()) previous = getWeight(cursor);
            cursor.moveToPosition(position);
            if (previous > 0 && previous != weight) {
                b.lwWeightArrow.setVisibility(View.VISIBLE);
                b.lwWeightArrow.setRotation(weight > previous ? 0f : 180f);
            }
        }
        int chest = Converter.getIntData(cursor.getString(cursor.getColumnIndexOrThrow("gryd")));
        int waist = Converter.getIntData(cursor.getString(cursor.getColumnIndexOrThrow("talia")));
        int hips = Converter.getIntData(cursor.getString(cursor.getColumnIndexOrThrow("bedra")));
        b.lwChest.setText(conv.getValueEmpty(chest, true));
        b.lwWaist.setText(conv.getValueEmpty(waist, true));
        b.lwHips.setText(conv.getValueEmpty(hips, true));
        b.lwChestL.setVisibility(chest > 0 ? View.VISIBLE : View.GONE);
        b.lwWaistL.setVisibility(waist > 0 ? View.VISIBLE : View.GONE);
        b.lwHipsL.setVisibility(hips > 0 ? View.VISIBLE : View.GONE);
        b.lwParametersL.setVisibility(chest > 0 || waist > 0 || hips > 0 ? View.VISIBLE : View.GONE);
    }

    private static float getWeight(Cursor cursor) {
        return Converter.getDoubleData(cursor.getString(cursor.getColumnIndexOrThrow("weight")));
    }
}
