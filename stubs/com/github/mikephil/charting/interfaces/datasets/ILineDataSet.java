// Stand-in for the chart library (MPAndroidChart v3 API, not served here; a renderer, not rebuilt):
// what a line chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface ILineDataSet {
    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    int getColor();

    float getLineWidth();

    ValueFormatter getValueFormatter();

    void setValueFormatter(ValueFormatter formatter);
}
