// Stand-in for the chart library (MPAndroidChart v3 API, not served here; a renderer, not rebuilt):
// the legend; only its flags are kept.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
