// Stand-in for the chart library (MPAndroidChart v3 API, not served here; a renderer, not rebuilt):
// the value axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
