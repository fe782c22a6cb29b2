// Stand-in for the chart library (MPAndroidChart v3 API, not served here; a renderer, not rebuilt):
// the chart's description label; only its flags are kept.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
