// Stand-in for the chart library (MPAndroidChart v3 API, not served here; a renderer, not rebuilt):
// a view that keeps its data, axes, legend and description so the app's chart code runs and can be
// read back. It draws a plain polyline of the first data set's points, nothing more.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        if (data != null && data.getEntryCount() > 0) {
            // The axes take the exact data range here, while MPAndroidChart's YAxis also adds
            // space above and below it (10% by default).
            axisLeft.calculate(data.getYMin(), data.getYMax());
            axisRight.calculate(data.getYMin(), data.getYMax());
            xAxis.calculate(data.getXMin(), data.getXMax());
        }
        invalidate();
    }

    /** Drops the data; the axes keep their settings. */
    public void clear() {
        data = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, while MPAndroidChart shows its no-data text; it
        // draws only the first data set's line, with no axes, labels, legend, description or
        // circles.
        if (data == null || data.getDataSetCount() == 0) return;
        ILineDataSet set = data.getDataSetByIndex(0);
        if (set.getEntryCount() == 0) return;
        float density = getResources().getDisplayMetrics().density;
        float pad = 8 * density;
        float w = getWidth() - 2 * pad;
        float h = getHeight() - 2 * pad;
        float xMin = xAxis.getAxisMinimum();
        float xRange = Math.max(xAxis.getAxisMaximum() - xMin, 1f);
        float yMin = axisLeft.getAxisMinimum();
        float yRange = Math.max(axisLeft.getAxisMaximum() - yMin, 1f);
        path.reset();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float px = pad + (e.getX() - xMin) / xRange * w;
            float py = pad + h - (e.getY() - yMin) / yRange * h;
            if (i == 0) path.moveTo(px, py);
            else path.lineTo(px, py);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(path, paint);
    }
}
