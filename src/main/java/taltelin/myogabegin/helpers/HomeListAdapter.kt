package taltelin.myogabegin.helpers

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import taltelin.myogabegin.Breathing
import taltelin.myogabegin.HistoryActivity
import taltelin.myogabegin.MainActivity
import taltelin.myogabegin.MeasActivity
import taltelin.myogabegin.MoneyActivity
import taltelin.myogabegin.ProgramDataActivity
import taltelin.myogabegin.R
import taltelin.myogabegin.TrainStartActivity
import taltelin.myogabegin.classes.ads.AdsMain
import taltelin.myogabegin.classes.exercises.ExerciseData
import taltelin.myogabegin.classes.measure.Converter
import taltelin.myogabegin.classes.measure.MData
import taltelin.myogabegin.classes.money.Money
import taltelin.myogabegin.classes.program.Complex
import taltelin.myogabegin.classes.program.ComplexInfo
import taltelin.myogabegin.classes.workout.ComplexTrain
import taltelin.myogabegin.classes.workout.DialogWorkoutsWeek
import taltelin.myogabegin.databinding.HomeAdsBinding
import taltelin.myogabegin.databinding.HomeBodyBinding
import taltelin.myogabegin.databinding.HomeBreathBinding
import taltelin.myogabegin.databinding.HomeCalendarBinding
import taltelin.myogabegin.databinding.HomeCompletedProgramBinding
import taltelin.myogabegin.databinding.HomeCustomBinding
import taltelin.myogabegin.databinding.HomeProgrammsBinding
import java.util.Calendar
import java.util.Locale
import kotlin.math.max

/**
 * The cards of the home tab: 0 the active program (or the completed-program card once all its
 * workouts are done), 1 this week's workouts and calendar, 2 body measurements, 3 a native ad
 * (collapsed when there is none), 4 breathing, 5 custom workout.
 */
class HomeListAdapter(private val activity: Activity, private val sqlDB: SQLiteDatabase?) :
    RecyclerView.Adapter<HomeListAdapter.CardHolder>() {

    class CardHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private var complex = Complex(activity, Complex.getActiveComplex(activity))

    // Every workout is done and the last one is still the active one; repeatProgram moves the
    // active workout back to the first.
    private val programCompleted: Boolean
        get() = complex.trainCnt > 0 && complex.trainCntDone == complex.trainCnt &&
                complex.activeTrain == complex.maxId

    override fun getItemCount(): Int = 6

    override fun getItemViewType(position: Int): Int =
        if (position == 0 && programCompleted) TYPE_COMPLETED else position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewBinding = when (viewType) {
            TYPE_COMPLETED -> HomeCompletedProgramBinding.inflate(inflater, parent, false)
            0 -> HomeProgrammsBinding.inflate(inflater, parent, false)
            1 -> HomeCalendarBinding.inflate(inflater, parent, false)
            2 -> HomeBodyBinding.inflate(inflater, parent, false)
            3 -> HomeAdsBinding.inflate(inflater, parent, false)
            4 -> HomeBreathBinding.inflate(inflater, parent, false)
            else -> HomeCustomBinding.inflate(inflater, parent, false)
        }
        return CardHolder(binding)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        when (val b = holder.binding) {
            is HomeProgrammsBinding -> bindProgram(b)
            is HomeCompletedProgramBinding -> bindCompleted(b)
            is HomeCalendarBinding -> bindCalendar(b)
            is HomeBodyBinding -> bindBody(b)
            is HomeAdsBinding -> bindAds(b)
            is HomeBreathBinding -> b.fhBreathing.setOnClickListener { Breathing.Start(activity) }
            is HomeCustomBinding -> b.fhFastWorkout.setOnClickListener {
                (activity as MainActivity).selectExercises()
            }
        }
    }

    private fun refreshProgram() {
        complex = Complex(activity, Complex.getActiveComplex(activity))
        notifyItemChanged(0)
    }

    private fun bindProgram(b: HomeProgrammsBinding) {
        val train = ComplexTrain(activity, complex.activeTrain)
        b.fhLL.background = ContextCompat.getDrawable(activity, ComplexInfo.programBG(complex.cid))
        Glide.with(activity).load(ComplexInfo.getIcon(complex.cid)).into(b.fhIcon)
        b.fhName.text = complex.name
        b.fhNameA.text = train.shortName
        b.fhDays.text = complex.trainCnt.toString()
        b.fhHard.setImageResource(ExerciseData.getHardLevelWhite(complex.hard))
        b.fhHardT.text = Utils.UppercaseFirstLetter(ComplexInfo.programHardType(activity, complex.hard))
        // 7 of 14 done gives 50%; a program without workouts gives 0%.
        val percent = if (complex.trainCnt == 0) 0 else 100 * complex.trainCntDone / complex.trainCnt
        b.fhProgressT.text = String.format(Locale.US, "%d%%", percent)
        b.fhProgress.max = complex.trainCnt
        b.fhProgress.progress = complex.trainCntDone
        b.fhStart.setOnClickListener { TrainStartActivity.startNextWorkout(activity) }
        b.fhLL.setOnClickListener { ProgramDataActivity.start(activity) }
        b.fhProgramEdit.setOnClickListener { ProgramDataActivity.start(activity) }
    }

    private fun bindCompleted(b: HomeCompletedProgramBinding) {
        // The program after the active one: cid + 1 when it exists, otherwise the first one.
        var nextCid = complex.cid
        var nextPayed = false
        sqlDB?.rawQuery(
            "select cid, payed from tcomplex where deleted is null or deleted != 1 " +
                    "order by case when cid = ? then 0 else 1 end, cid limit 1",
            arrayOf((complex.cid + 1).toString())
        )?.use { c ->
            if (c.moveToFirst()) {
                nextCid = c.getInt(0)
                nextPayed = c.getInt(1) == 1
            }
        }
        Glide.with(activity).load(ComplexInfo.getIcon(nextCid)).into(b.dcpIcon)
        b.dcpName.text = activity.getString(R.string.dcpName) + "\n(" + complex.name + ")."
        b.dcpRepeat.setOnClickListener {
            Complex.repeatProgram(activity, complex.cid)
            refreshProgram()
        }
        b.dcpNext.visibility = if (nextCid != complex.cid) View.VISIBLE else View.GONE
        b.dcpNext.setOnClickListener {
            // A paid program needs pro, as when it is chosen in the programs tab.
            if (nextPayed && !Money.isProEnabled(activity)) {
                MoneyActivity.start(activity)
            } else {
                Complex.setActiveComplex(activity, nextCid)
                refreshProgram()
            }
        }
    }

    private fun bindCalendar(b: HomeCalendarBinding) {
        val target = DialogWorkoutsWeek.getWorkoutsWeek(activity)
        val now = Utils.getCalendar("")
        // This week by the locale's first day of the week, the previous week and the next one.
        val weekStart = now.clone() as Calendar
        weekStart.add(
            Calendar.DAY_OF_MONTH,
            -((weekStart.get(Calendar.DAY_OF_WEEK) - weekStart.firstDayOfWeek + 7) % 7)
        )
        val weekEnd = (weekStart.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 6) }
        val prevWeekStart = (weekStart.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -7) }
        val nextWeekEnd = (weekEnd.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 7) }

        // Workouts done this week: rows with ldoing > 1, dates compared as "yyyy-MM-dd" text.
        var workouts = 0
        sqlDB?.rawQuery(
            "select count(*) from tdcomplex where ldoing > 1 and " +
                    "strftime('%Y-%m-%d', mdate) between ? and ?",
            arrayOf(Utils.getDateLine(weekStart, "-"), Utils.getDateLine(weekEnd, "-"))
        )?.use { c -> if (c.moveToFirst()) workouts = c.getInt(0) }
        // Workouts still due this week; 0 once the target is reached.
        val planned = max(0, target - workouts)
        b.fhCalendar.setImageResource(if (planned == 0) R.drawable.ic_home_yes else R.drawable.fh_calendar)
        b.fhWorkoutsWeek.text = String.format(Locale.US, "%d/%d", workouts, target)

        // Days with a workout since the previous week began; the latest gives the gap to today.
        val doneDays = HashSet<CalendarDay>()
        var lastDone: Calendar? = null
        sqlDB?.rawQuery(
            "select strftime('%Y-%m-%d', mdate) as mday from tdcomplex where ldoing > 1 and " +
                    "strftime('%Y-%m-%d', mdate) >= ? order by mday",
            arrayOf(Utils.getDateLine(prevWeekStart, "-"))
        )?.use { c ->
            while (c.moveToNext()) {
                val cal = Utils.getCalendar(c.getString(0))
                doneDays.add(CalendarDay.from(cal))
                lastDone = cal
            }
        }
        val gap = lastDone?.let { Utils.daysBetweenDates(it, now) } ?: 0

        // The gap picks the comment and the first planned day: more than 2 days is missed and
        // 2 means today (both plan from today), 1 plans from tomorrow, 0 (done today) from the
        // day after tomorrow without a comment.
        var addDays: Int
        b.fhWorkoutsComment.visibility = View.VISIBLE
        when {
            gap > 2 -> {
                addDays = 0
                b.fhWorkoutsComment.setText(R.string.fhCommentMissed)
            }
            gap == 2 -> {
                addDays = 0
                b.fhWorkoutsComment.setText(R.string.fhCommentToday)
            }
            gap == 1 -> {
                addDays = 1
                b.fhWorkoutsComment.setText(R.string.fhCommentTomorrow)
            }
            else -> {
                addDays = 2
                b.fhWorkoutsComment.visibility = View.GONE
            }
        }
        // Nothing done this week yet: the plan starts today.
        if (planned == target) addDays = 0

        // Planned days: every second day from the first planned day to the end of the next week.
        val plannedDays = HashSet<CalendarDay>()
        val day = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, addDays) }
        while (!day.after(nextWeekEnd)) {
            plannedDays.add(CalendarDay.from(day))
            day.add(Calendar.DAY_OF_MONTH, 2)
        }

        // Three weeks: the previous one, this one (shown) and the next one.
        b.fhCal.selectionMode = MaterialCalendarView.SELECTION_MODE_NONE
        b.fhCal.state().edit()
            .setFirstDayOfWeek(weekStart.firstDayOfWeek)
            .setMinimumDate(CalendarDay.from(prevWeekStart))
            .setMaximumDate(CalendarDay.from(nextWeekEnd))
            .commit()
        b.fhCal.setCurrentDate(CalendarDay.from(now))
        b.fhCal.removeDecorators()
        b.fhCal.addDecorator(ManiCalendarDecorator(activity, R.drawable.fh_cal_done, doneDays, Color.WHITE))
        b.fhCal.addDecorator(ManiCalendarDecorator(activity, R.drawable.fh_cal_planned, plannedDays, Color.BLACK))

        b.fhWeekL.setOnClickListener { DialogWorkoutsWeek.showDialog(activity) { notifyItemChanged(1) } }
        b.fhViewHistory.setOnClickListener { HistoryActivity.start(activity) }
    }

    private fun bindBody(b: HomeBodyBinding) {
        val mData = MData(activity)
        val converter = Converter(activity)
        // A missing measurement shows "?".
        b.fhChest.text = if (mData.hasGryd) converter.getValueEmpty(mData.gryd, true) else "?"
        b.fhWaist.text = if (mData.hasTalia) converter.getValueEmpty(mData.talia, true) else "?"
        b.fhHips.text = if (mData.hasBedra) converter.getValueEmpty(mData.bedra, true) else "?"
        b.fhParametersDataNo.visibility =
            if (mData.hasBedra || mData.hasGryd || mData.hasTalia) View.GONE else View.VISIBLE
        b.fhCurrentWeightL.visibility = if (mData.hasWeight) View.VISIBLE else View.GONE
        b.fhCurrentWeight.text = if (mData.hasWeight) converter.getValWe(mData.weight, true) else "?"
        b.fhAddMeasurement.setOnClickListener { MeasActivity.start(activity, -1) }
    }

    private fun bindAds(b: HomeAdsBinding) {
        // Without an ad the card takes no room: hidden and of zero height.
        val shown = AdsMain.showNativeAds(activity, b.fhAdsHome)
        b.root.visibility = if (shown) View.VISIBLE else View.GONE
        b.root.layoutParams = b.root.layoutParams.apply {
            height = if (shown) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        }
    }

    companion object {
        private const val TYPE_COMPLETED = 6
    }
}
