// Stand-in for the chart library (MPAndroidChart v3 API, not served here; a renderer, not rebuilt):
// turns a value into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
