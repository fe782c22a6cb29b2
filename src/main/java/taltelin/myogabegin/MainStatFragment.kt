/*
 * Shows a statistics screen: a totals table for all time, the current week and the current month,
 * plus four line charts for workouts, calories, weight and body measurements. onViewCreated opens
 * the database, fills the table, prepares the charts and calls showCharts. showCharts picks a
 * start date from the chart-type setting and then runs the three chart builders in turn. Each
 * query method stores its cursor in the shared field c and closes it before returning. Chart x
 * positions are running indexes into a parallel list of date labels, which the private formatter
 * classes at the end of the file turn back into text.
 */
package taltelin.myogabegin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import androidx.fragment.app.Fragment

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import taltelin.myogabegin.classes.ads.AdsMain
import taltelin.myogabegin.classes.measure.Converter
import taltelin.myogabegin.databinding.FragmentMainStatBinding
import taltelin.myogabegin.db.PDBHelper
import taltelin.myogabegin.helpers.ChartsHelper
import taltelin.myogabegin.helpers.DTFormatter
import taltelin.myogabegin.helpers.MParameters
import taltelin.myogabegin.helpers.Utils

class MainStatFragment : Fragment() {
    /**
     * Replaced on every onViewCreated, where the previous instance is closed first; only the last
     * one is closed in onDestroy.
     */
    var helper: PDBHelper? = null
    /**
     * Readable database taken from helper. Every query method dereferences it with !!, so they may
     * only run after onViewCreated has set it.
     */
    var sqlDB: SQLiteDatabase? = null
    /**
     * Used by chartParams for its unit label and value text; chartWeight builds its own local
     * Converter instead.
     */
    var converter: Converter? = null
    /**
     * Chart-type setting read in showCharts. It selects dateFrom and is passed to
     * ChartsHelper.getChartDate to format the date labels.
     */
    private var typeOfCharts = 0
    /**
     * Cursor shared by all query methods, each of which overwrites it; onDestroy closes whatever
     * was assigned last.
     */
    var c: Cursor? = null
    /**
     * Lower date bound for the chart queries, compared as text with strftime('%Y-%m-%d', mdate).
     * It must keep the same year-month-day order for the comparison to be chronological.
     */
    private var dateFrom = ""
    private var _binding: FragmentMainStatBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !!.
     */
    private val binding get() = _binding!!


    /**
     * Fills three table rows, each from its own start date: the fixed "2015-01-01" for all time,
     * the first day of the calendar's week, and the first of its month. The all-time call also
     * fills the summary views, because setTableLine recognises that exact literal.
     */
    private fun setTableData() {
        setTableLine("2015-01-01", binding.fssAllW, binding.fssAllT)
        val calendar = Utils.getCalendar("")
        // Setting DAY_OF_WEEK stays within the calendar's week. For example, a Thursday with
        // firstDayOfWeek Monday moves back to that Monday.
        calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
        setTableLine(Utils.getDateLine(calendar, "-"), binding.fssWeekW, binding.fssWeekT)
        val cal = Utils.getCalendar("")
        // Moves to the 1st of the same month; for example, the 17th becomes the 1st.
        cal[Calendar.DAY_OF_MONTH] = 1
        setTableLine(Utils.getDateLine(cal, "-"), binding.fssMonthW, binding.fssMonthT)
    }

    /**
     * Runs one aggregate over tdcomplex from dFrom on: ssm sums ldoing, cnt counts rows with
     * ldoing above 1, and csumm sums lcalory. An aggregate without GROUP BY returns one row even
     * when nothing matches. mdate is compared directly here, while the chart queries compare
     * strftime of it.
     */
    private fun setTableLine(dFrom: String, countView: TextView, lengthView: TextView) {
        c = sqlDB!!.rawQuery(
                "select " +
                        "   sum(ldoing) as ssm," +
                        "   sum(case when ldoing>1 then 1 else 0 end) as cnt," +
                        "   sum (lcalory) as csumm from tdcomplex  where mdate >='" + dFrom + "'"
                , null)
        if (c != null) {
            if (c!!.count > 0) {
                c!!.moveToFirst()
                // ssm is formatted as a length by DTFormatter.getLength; cnt is shown as a plain
                // integer.
                lengthView.text = DTFormatter.getLength(requireContext(), c!!.getInt(c!!.getColumnIndex("ssm")), true, true)
                countView.text = c!!.getInt(c!!.getColumnIndex("cnt")).toString()
                // This branch is reached only by the all-time call, whose figures are copied into
                // the summary block. Calories use %.0f with Locale.US, so 1234.6 shows as "1235".
                if (dFrom == "2015-01-01") {
                    binding.stCalories.text = String.format(Locale.US, "%.0f", c!!.getFloat(c!!.getColumnIndex("csumm")))
                    binding.stActNum.text = c!!.getInt(c!!.getColumnIndex("cnt")).toString()
                    binding.stLength.text = DTFormatter.getLength(requireContext(),c!!.getInt(c!!.getColumnIndex("ssm")),true, true)
                }
            }
        }
        // Closing here lets the next setTableLine call reuse c.
        if (c != null) c!!.close()
    }

    /**
     * Clears all four charts and re-reads the chart type, because the settings dialog calls this
     * again. Type 3 starts at the fixed 2016-01-01, type 2 at the first of the month, type 1 seven
     * days back and type 0 thirty days back. For example, a calendar on March 10 of a non-leap
     * year gives March 3 for type 1 and February 8 for type 0. Any other value keeps the previous
     * dateFrom.
     */
    private fun showCharts() {
        ChartsHelper.clearChart(binding.stChartsWorkouts)
        ChartsHelper.clearChart(binding.stChartsCalory)
        ChartsHelper.clearChart(binding.stChartsWeight)
        ChartsHelper.clearChart(binding.stChartsParams)
        typeOfCharts = ChartsHelper.getChartType(requireContext())
        when (typeOfCharts) {
            3 -> dateFrom = "2016-01-01"
            2 -> {
                val calendar = Utils.getCalendar("")
                calendar[Calendar.DAY_OF_MONTH] = 1
                dateFrom = Utils.getDateLine(calendar, "-")
            }
            1 -> {
                val calendar = Utils.getCalendar("")
                calendar.add(Calendar.DAY_OF_MONTH, -7)
                dateFrom = Utils.getDateLine(calendar, "-")
            }
            0 -> {
                val calendar = Utils.getCalendar("")
                calendar.add(Calendar.DAY_OF_MONTH, -30)
                dateFrom = Utils.getDateLine(calendar, "-")
            }
        }
        // The chart builders all read dateFrom and typeOfCharts, so they must run after the when
        // block.
        chartWorkouts()
        chartWeight()
        chartParams()
    }

    /**
     * Reads up to 200 rows with ldoing above zero from dateFrom on, ordered by mdate ascending, so
     * the earliest 200 are kept. Workouts and calories get one entry per row at the same x index,
     * so both charts share one dates list. A null or empty cursor puts placeholder text and images
     * on both charts instead.
     */
    private fun chartWorkouts() {
        val trains = ArrayList<Entry>()
        val calories = ArrayList<Entry>()
        val dates = ArrayList<String>()
        // Both maxima start at -1 and are raised by each row's value; the chart axes are then
        // scaled from them.
        var maxTrains = -1f
        var maxCalories = -1f
        var i = 0
        c = sqlDB!!.rawQuery(
                "select " +
                        "   _id," +
                        "   strftime('%Y-%m-%d',mdate) as m_date," +
                        "   ldoing," +
                        "   lcalory " +
                        "from tdcomplex " +
                        "where ldoing > 0 " +
                        "and strftime('%Y-%m-%d',mdate) >= " +
                        "'" + dateFrom + "'" +
                        "order by mdate asc limit 200", null
        )
        if (c != null) {
            if (c!!.count > 0) {
                c!!.moveToFirst()
                while (!c!!.isAfterLast) {
                    val trainsValue = c!!.getInt(c!!.getColumnIndex("ldoing")).toFloat()
                    if (trainsValue > maxTrains) maxTrains = trainsValue
                    trains.add(Entry(i.toFloat(), trainsValue))
                    val caloryValue = c!!.getFloat(c!!.getColumnIndex("lcalory"))
                    if (caloryValue > maxCalories) maxCalories = caloryValue
                    calories.add(Entry(i.toFloat(), caloryValue))
                    // i counts rows, so x is the row's position rather than its date. dates[i]
                    // holds the label for that position.
                    i++
                    dates.add(
                            ChartsHelper.getChartDate(
                                    Utils.getCalendar(
                                            c!!.getString(
                                                    c!!.getColumnIndex(
                                                            "m_date"
                                                    )
                                            )
                                    ), typeOfCharts
                            )
                    )
                    c!!.moveToNext()
                }
                // TRAINS
                ChartsHelper.setDataOnChartEnabled(requireActivity(), binding.stChartsWorkouts, binding.stChartsWorkoutsL, true, "", -1, 1)
                ChartsHelper.setDataOnChartEnabled(requireActivity(), binding.stChartsCalory, binding.stChartsCaloryL, true, "", -1, 1)
                // Closes the cursor on the data path; the close at the end covers the other
                // branches.
                if (c != null) c!!.close()

                val dataSet = ChartsHelper.prepareDataSet(requireContext(),LineDataSet(trains, ""), R.color.chartColor)
                dataSet.valueFormatter = WorkoutsValueFormatter()
                binding.stChartsWorkouts.axisLeft.valueFormatter = WorkoutsAxisFormatter()
                binding.stChartsWorkouts.xAxis.valueFormatter = WorkoutsDateFormatter(dates)
                // Leaves 20% headroom above the tallest point; for example, a maximum of 50 gives
                // an axis maximum of 60.
                binding.stChartsWorkouts.axisLeft.axisMaximum = maxTrains * 1.2f
                binding.stChartsWorkouts.data = LineData(dataSet)
                binding.stChartsWorkouts.invalidate()
                // CALORY
                val dataSet2 = ChartsHelper.prepareDataSet(requireContext(), LineDataSet(calories, ""), R.color.chartColor)
                dataSet2.valueFormatter = CaloryValueFormatter()
                binding.stChartsCalory.axisLeft.valueFormatter = CaloryAxisFormatter()
                binding.stChartsCalory.xAxis.valueFormatter = CaloryDateFormatter(dates)
                // The same 20% headroom applies; a maximum of 400 kcal gives 480.
                binding.stChartsCalory.axisLeft.axisMaximum = 1.2f * maxCalories
                binding.stChartsCalory.data = LineData(dataSet2)
                binding.stChartsCalory.invalidate()
            } else {
                ChartsHelper.setDataOnChartEnabled(
                        requireActivity(),
                        binding.stChartsWorkouts,
                        binding.stChartsWorkoutsL,
                        false,
                        getString(R.string.ndChartTrain),
                        R.drawable.nd_chart_train,
                        1
                )
                ChartsHelper.setDataOnChartEnabled(
                        requireActivity(),
                        binding.stChartsCalory,
                        binding.stChartsCaloryL,
                        false,
                        getString(R.string.ndChartKcal),
                        R.drawable.nd_chart_kcal,
                        1
                )
            }
        } else {
            ChartsHelper.setDataOnChartEnabled(
                    requireActivity(),
                    binding.stChartsWorkouts,
                    binding.stChartsWorkoutsL,
                    false,
                    getString(R.string.ndChartTrain),
                    R.drawable.nd_chart_train,
                    1
            )
            ChartsHelper.setDataOnChartEnabled(
                    requireActivity(),
                    binding.stChartsCalory,
                    binding.stChartsCaloryL,
                    false,
                    getString(R.string.ndChartKcal),
                    R.drawable.nd_chart_kcal,
                    1
            )
        }
        if (c != null) c!!.close()
    }

    /**
     * Plots weights from tmeasures from dateFrom on. Weights are read as text, parsed with
     * Converter.getDoubleData, and only positive results are kept. Skipped rows neither advance i
     * nor add a date, so x positions stay contiguous. For example, if the second of three rows
     * parses to 0, points sit at x 0 and 1, labelled with the first and third row's dates.
     */
    private fun chartWeight() {
        val weights = ArrayList<Entry>()
        val dates = ArrayList<String>()
        // Sentinel bounds that only plotted values can move.
        var minWeight = 1000f
        var i = 0
        var maxWeight = 0f
        c = sqlDB!!.rawQuery(
                "select " +
                        "   _id," +
                        "   strftime('%Y-%m-%d',mdate) as m_date," +
                        "   weight " +
                        "from tmeasures " +
                        "where strftime('%Y-%m-%d',mdate) >= " +
                        "'" + dateFrom + "'" +
                        "order by mdate asc", null
        )
        if (c != null) {
            if (c!!.count > 0) {
                c!!.moveToFirst()
                while (!c!!.isAfterLast) {
                    val weightValue = Converter.getDoubleData(
                            c!!.getString(
                                    c!!.getColumnIndex(
                                            "weight"
                                    )
                            )
                    ).toFloat()
                    if (weightValue > 0) {
                        weights.add(Entry(i.toFloat(), weightValue))
                        i++
                        dates.add(
                                ChartsHelper.getChartDate(
                                        Utils.getCalendar(
                                                c!!.getString(
                                                        c!!.getColumnIndex(
                                                                "m_date"
                                                        )
                                                )
                                        ), typeOfCharts
                                )
                        )
                        if (weightValue < minWeight) minWeight = weightValue
                        if (weightValue > maxWeight) maxWeight = weightValue
                    }
                    c!!.moveToNext()
                }
                if (c != null) c!!.close()
                // The chart is enabled first and switched back to the placeholder below if every
                // row was skipped.
                ChartsHelper.setDataOnChartEnabled(requireActivity(), binding.stChartsWeight, binding.stChartsWeightL, true, "", -1, 2)

                if (weights.size == 0) {
                    ChartsHelper.setDataOnChartEnabled(
                            requireActivity(),
                            binding.stChartsWeight,
                            binding.stChartsWeightL,
                            false,
                            getString(R.string.ndChartWeight),
                            R.drawable.nd_chart_weight,
                            2
                    )
                } else {
                    // Pads the axis by 3 on each side, so a minimum of 68 and maximum of 74 give
                    // 65 to 77. If the padded minimum is not positive, the axis keeps whatever
                    // limits it already had.
                    if (minWeight - 3 > 0 && minWeight - 3 < maxWeight + 3) {
                        binding.stChartsWeight.axisLeft.axisMinimum = minWeight - 3
                        binding.stChartsWeight.axisLeft.axisMaximum = maxWeight + 3
                    }
                    // MParameters.getUnit returning true selects the kg label, otherwise the lb
                    // label; the label goes into the data set's legend text.
                    val unit = if (MParameters.getUnit(requireContext())) getString(R.string.txt_kg) else getString(R.string.txt_lb)
                    val dataSet = ChartsHelper.prepareDataSet(requireContext(),LineDataSet(weights, String.format("%s, %s", getString(R.string.weight), unit)), R.color.chartColor)
                    // This local Converter shadows the field and is handed to both weight
                    // formatters.
                    val converter = Converter(requireContext())
                    val data = LineData(dataSet)
                    // Set on the LineData, so it applies to every data set in the chart.
                    data.setValueFormatter(WeightValueFormatter(converter))
                    binding.stChartsWeight.axisLeft.valueFormatter = WeightAxisFormatter(converter)
                    binding.stChartsWeight.xAxis.valueFormatter = WeightDateFormatter(dates)
                    binding.stChartsWeight.data = data
                }
            } else {
                if (c != null) c!!.close()
                ChartsHelper.setDataOnChartEnabled(
                        requireActivity(),
                        binding.stChartsWeight,
                        binding.stChartsWeightL,
                        false,
                        getString(R.string.ndChartWeight),
                        R.drawable.nd_chart_weight,
                        2
                )
            }
        } else {
            if (c != null) c!!.close()
            ChartsHelper.setDataOnChartEnabled(
                    requireActivity(),
                    binding.stChartsWeight,
                    binding.stChartsWeightL,
                    false,
                    getString(R.string.ndChartWeight),
                    R.drawable.nd_chart_weight,
                    2
            )
        }
    }

    /**
     * Plots the talia, bedra and gryd columns from tmeasures, parsed with Converter.getIntData.
     * Each series takes only its positive values, but all three share i, which advances once per
     * row that has any positive value. For example, a row with talia 80 and gryd 95 puts those two
     * at x 0; a next row with only bedra 100 puts that one at x 1. Min and max span all three
     * series for one shared axis.
     */
    private fun chartParams() {
        val waist = ArrayList<Entry>()
        val bedra = ArrayList<Entry>()
        val gryd = ArrayList<Entry>()
        val dates = ArrayList<String>()
        var minMeasure = 1000f
        var i = 0
        var maxMeasure = 0f
        c =
            sqlDB!!.rawQuery(
                    "select " +
                            "   _id," +
                            "   strftime('%Y-%m-%d',mdate) as m_date," +
                            "   talia," +
                            "   bedra, " +
                            "   gryd " +
                            "from tmeasures " +
                            "where strftime('%Y-%m-%d',mdate) >= " +
                            "'" + dateFrom + "'" +
                            "order by mdate asc", null
            )
        if (c != null) {
            if (c!!.count > 0) {
                c!!.moveToFirst()
                while (!c!!.isAfterLast) {
                    val waistValue = Converter.getIntData(c!!.getString(c!!.getColumnIndex("talia")))
                    val bedraValue = Converter.getIntData(c!!.getString(c!!.getColumnIndex("bedra")))
                    val grydValue = Converter.getIntData(c!!.getString(c!!.getColumnIndex("gryd")))
                    if (waistValue > 0) {
                        waist.add(Entry(i.toFloat(), waistValue.toFloat()))
                        if (waistValue < minMeasure) minMeasure = waistValue.toFloat()
                        if (waistValue > maxMeasure) maxMeasure = waistValue.toFloat()
                    }
                    if (bedraValue > 0) {
                        bedra.add(Entry(i.toFloat(), bedraValue.toFloat()))
                        if (bedraValue < minMeasure) minMeasure = bedraValue.toFloat()
                        if (bedraValue > maxMeasure) maxMeasure = bedraValue.toFloat()
                    }
                    if (grydValue > 0) {
                        gryd.add(Entry(i.toFloat(), grydValue.toFloat()))
                        if (grydValue < minMeasure) minMeasure = grydValue.toFloat()
                        if (grydValue > maxMeasure) maxMeasure = grydValue.toFloat()
                    }
                    // One label is added per advancing row, which keeps dates aligned with the
                    // shared x index.
                    if (waistValue > 0 || bedraValue > 0 || grydValue > 0) {
                        i++
                        dates.add(ChartsHelper.getChartDate(Utils.getCalendar(c!!.getString(c!!.getColumnIndex("m_date"))), typeOfCharts))
                    }
                    c!!.moveToNext()
                }
                if (c != null) c!!.close()
                // As in chartWeight, the chart is enabled before it is known whether any series
                // has points.
                ChartsHelper.setDataOnChartEnabled(requireActivity(), binding.stChartsParams, binding.stChartsParamsL, true, "", -1, 2)

                if (waist.size + bedra.size + gryd.size == 0) {

                    ChartsHelper.setDataOnChartEnabled(requireActivity(), binding.stChartsParams, binding.stChartsParamsL, false, getString(R.string.ndChartMeas), R.drawable.nd_chart_meas, 2)

                } else {
                    val dataSets = ArrayList<LineDataSet>()
                    // Data sets are added in the order gryd, waist, bedra, with graphColor3,
                    // graphColor1 and graphColor2. Legend order follows this order.
                    if (gryd.size > 0) {
                        // The unit label depends on converter.unit: true picks txt_sm, false picks
                        // txt_ftin. The same choice is repeated for each series.
                        val dataSet1 = LineDataSet(gryd, String.format("%s, %s", getString(R.string.chest), getString(if (converter!!.unit) R.string.txt_sm else R.string.txt_ftin)))
                        ChartsHelper.prepareDataSet(requireContext(), dataSet1, R.color.graphColor3)
                        dataSets.add(dataSet1)
                    }
                    if (waist.size > 0) {
                        val dataSet1 = LineDataSet(waist, String.format("%s, %s", getString(R.string.waist), getString(if (converter!!.unit) R.string.txt_sm else R.string.txt_ftin)))
                        ChartsHelper.prepareDataSet(requireContext(), dataSet1, R.color.graphColor1)
                        dataSets.add(dataSet1)
                    }
                    if (bedra.size > 0) {
                        val dataSet1 = LineDataSet(bedra, String.format("%s, %s", getString(R.string.hips), getString(if (converter!!.unit) R.string.txt_sm else R.string.txt_ftin)))
                        ChartsHelper.prepareDataSet(requireContext(), dataSet1, R.color.graphColor2)
                        dataSets.add(dataSet1)
                    }
                    // reset chart range
                    if (minMeasure - 3 > 0 && minMeasure - 3 < maxMeasure + 3) {
                        // For example, a combined minimum of 60 and maximum of 100 give an axis
                        // from 57 to 103.
                        binding.stChartsParams.axisLeft.axisMinimum = minMeasure - 3
                        binding.stChartsParams.axisLeft.axisMaximum = maxMeasure + 3
                    }
                    // build chart data with formatters
                    val data = LineData(dataSets as List<ILineDataSet>)
                    // Positive values are truncated to Int, passed to converter.getValueEmpty with
                    // false, and followed by a double-quote character; zero or below shows
                    // nothing. The left axis below uses the identical rule.
                    data.setValueFormatter(object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            return if (value > 0) converter!!.getValueEmpty(value.toInt(), false) + "\"" else ""
                        }
                    })
                    binding.stChartsParams.axisLeft.valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            return if (value > 0) converter!!.getValueEmpty(value.toInt(), false) + "\"" else ""
                        }
                    }
                    binding.stChartsParams.xAxis.valueFormatter = ChartParamsDateFormatter(dates)
                    // The legend is turned on here so the up to three series can be told apart.
                    binding.stChartsParams.legend.isEnabled = true
                    binding.stChartsParams.data = data
                }
            } else {
                if (c != null) c!!.close()
                ChartsHelper.setDataOnChartEnabled(requireActivity(), binding.stChartsParams, binding.stChartsParamsL, false, getString(R.string.ndChartMeas), R.drawable.nd_chart_meas, 2)
            }
        } else {
            if (c != null) c!!.close()
            ChartsHelper.setDataOnChartEnabled(requireActivity(), binding.stChartsParams, binding.stChartsParamsL, false, getString(R.string.ndChartMeas), R.drawable.nd_chart_meas, 2)
        }
    }

    /**
     * Only inflates the binding; all database and chart work waits for onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        _binding = FragmentMainStatBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    /**
     * Fragment-level teardown: closes the last cursor, then the database, then the helper. The
     * binding is already released earlier, in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (c != null) c!!.close()
        sqlDB?.close()
        helper?.close()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    /**
     * Runs each time the fragment starts. The result of AdsMain.showNativeAds decides whether the
     * ad container is shown or collapsed.
     */
    override fun onStart() {
        super.onStart()
        if (AdsMain.showNativeAds(requireContext(), binding.fsAds)) {
            binding.fsAdsL.visibility = View.VISIBLE
        } else binding.fsAdsL.visibility = View.GONE
    }

    /**
     * Order matters here. The database and converter must exist before setTableData and showCharts
     * query and format, and each chart is prepared before showCharts fills it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A rebuilt view replaces the helper, so the previous one and its database are closed.
        helper?.close()
        helper = PDBHelper(requireContext())
        sqlDB = helper!!.readableDatabase
        converter = Converter(requireContext())
        setTableData()
        ChartsHelper.prepareChart(requireContext(), binding.stChartsWorkouts)
        ChartsHelper.prepareChart(requireContext(), binding.stChartsWeight)
        ChartsHelper.prepareChart(requireContext(), binding.stChartsParams)
        ChartsHelper.prepareChart(requireContext(), binding.stChartsCalory)

        showCharts()
        // The dialog's callback reruns showCharts, so a newly chosen chart type redraws all four
        // charts with a new dateFrom.
        binding.fsChartsSettings.setOnClickListener { ChartsHelper.dialogConfigurateCharts(requireActivity()) { showCharts() } }
        binding.fsAllStat.setOnClickListener { HistoryActivity.start(requireActivity())}

    }
}

// Chart formatters; x-axis formatters map an entry index to its date label
private class WorkoutsValueFormatter : ValueFormatter() {
    /**
     * Point labels: positive values are truncated, so 45.7 shows "45", and zero or below shows
     * nothing.
     */
    override fun getFormattedValue(value: Float): String {
        return if (value > 0) value.toInt().toString() else ""
    }
}

/**
 * Axis labels follow the same rule, which leaves the zero line unlabelled.
 */
private class WorkoutsAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return if (value > 0) value.toInt().toString() else ""
    }
}

/**
 * Maps an x value back to its label; 3.0 gives dates[3]. Positions outside the list, such as axis
 * padding at -1, give an empty string.
 */
private class WorkoutsDateFormatter(private val dates: List<String>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val index = value.toInt()
        return if (index >= 0 && index < dates.size) dates[index] else ""
    }
}

/**
 * Rounds to whole numbers with Locale.US, so 312.6 shows "313"; zero or below is blank.
 */
private class CaloryValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return if (value > 0) String.format(Locale.US, "%.0f", value) else ""
    }
}

/**
 * Same whole-number rule for the calorie axis.
 */
private class CaloryAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return if (value > 0) String.format(Locale.US, "%.0f", value) else ""
    }
}

/**
 * Receives the same dates list as the workouts formatter, since both series share x indexes.
 */
private class CaloryDateFormatter(private val dates: List<String>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val index = value.toInt()
        return if (index >= 0 && index < dates.size) dates[index] else ""
    }
}

/**
 * Positive values are rendered by the converter's getValWe with true; zero or below is blank.
 */
private class WeightValueFormatter(private val converter: Converter) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return if (value > 0) converter.getValWe(value, true) else ""
    }
}

/**
 * Same rendering for the weight axis labels.
 */
private class WeightAxisFormatter(private val converter: Converter) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return if (value > 0) converter.getValWe(value, true) else ""
    }
}

/**
 * Indexes the weight chart's own dates list, which holds only rows with a positive weight.
 */
private class WeightDateFormatter(private val dates: List<String>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val index = value.toInt()
        return if (index >= 0 && index < dates.size) dates[index] else ""
    }
}

/**
 * Indexes the list built in chartParams, one label per row that had any positive measurement.
 */
private class ChartParamsDateFormatter(private val dates: List<String>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val index = value.toInt()
        return if (index >= 0 && index < dates.size) dates[index] else ""
    }
}
