package taltelin.myogabegin.helpers

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineDataSet
import taltelin.myogabegin.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Shared set-up of the statistics charts. The chart range type is 0 = last 30 days, 1 = last 7
 * days, 2 = this month, 3 = all time.
 */
object ChartsHelper {
    private const val PREF_CHART_TYPE = "chartsType"

    // Tags of the placeholder views in each chart's card (the *L layouts).
    private const val TAG_EMPTY_TEXT = "chartEmptyText"
    private const val TAG_EMPTY_IMAGE = "chartEmptyImage"

    @JvmStatic
    fun getChartType(context: Context): Int {
        return context.getSharedPreferences("myprefs", Context.MODE_PRIVATE).getInt(PREF_CHART_TYPE, 0)
    }

    private fun setChartType(context: Context, type: Int) {
        context.getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().putInt(PREF_CHART_TYPE, type).apply()
    }

    @JvmStatic
    fun clearChart(chart: LineChart) {
        chart.clear()
    }

    /**
     * Styles a chart once: no description or legend, one value axis on the left starting at 0,
     * date labels at the bottom, one label per entry index.
     */
    @JvmStatic
    fun prepareChart(context: Context, chart: LineChart) {
        val textColor = ContextCompat.getColor(context, R.color.Body2)
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.legend.textColor = textColor
        chart.axisRight.isEnabled = false
        chart.axisLeft.axisMinimum = 0f
        chart.axisLeft.textColor = textColor
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.granularity = 1f
        chart.xAxis.textColor = textColor
    }

    @JvmStatic
    fun prepareDataSet(context: Context, dataSet: LineDataSet, colorRes: Int): LineDataSet {
        val color = ContextCompat.getColor(context, colorRes)
        dataSet.color = color
        dataSet.setCircleColor(color)
        dataSet.lineWidth = 2f
        dataSet.circleRadius = 3f
        dataSet.valueTextSize = 10f
        return dataSet
    }

    /**
     * enabled shows the chart and hides the card's placeholder; otherwise the chart is gone and the
     * placeholder shows [text] and [drawableRes]. [type] is not needed by these cards.
     */
    @JvmStatic
    fun setDataOnChartEnabled(
        activity: Activity,
        chart: LineChart,
        layout: LinearLayout,
        enabled: Boolean,
        text: String,
        drawableRes: Int,
        type: Int
    ) {
        val emptyText = layout.findViewWithTag<TextView>(TAG_EMPTY_TEXT)
        val emptyImage = layout.findViewWithTag<ImageView>(TAG_EMPTY_IMAGE)
        if (enabled) {
            chart.visibility = View.VISIBLE
            emptyText.visibility = View.GONE
            emptyImage.visibility = View.GONE
        } else {
            chart.visibility = View.GONE
            emptyText.text = text
            emptyText.visibility = View.VISIBLE
            emptyImage.setImageResource(drawableRes)
            emptyImage.visibility = View.VISIBLE
        }
    }

    /** Label of a point's date: day and month, or month and year for all time. */
    @JvmStatic
    fun getChartDate(calendar: Calendar, type: Int): String {
        val pattern = if (type == 3) "MM.yy" else "dd.MM"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.time)
    }

    /** Lets the user pick the range; the choice is stored and then [callback] runs. */
    @JvmStatic
    fun dialogConfigurateCharts(activity: Activity, callback: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.statRangeTitle)
            .setSingleChoiceItems(R.array.statRanges, getChartType(activity)) { dialog, which ->
                setChartType(activity, which)
                dialog.dismiss()
                callback()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
