/*
 * Robolectric tests of MainActivity's bottom-navigation tabs on a tall screen. The helpers launch
 * the activity on a chosen tab and write rows straight into the app database. workoutDone records
 * a custom workout a given number of days before the base calendar. Other helpers read views,
 * started intents and the home calendar's decorators. The tests cover which fragment each tab
 * opens and the settings menu, the home cards and the screens they open, the completed-program
 * card, the every-second-day week plan, checked exercises starting a custom workout, and
 * statistics totals and chart ranges. All view helpers go through main, so launch must run first
 * in every test.
 */
package taltelin.myogabegin

import android.content.ContentValues
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import taltelin.myogabegin.classes.program.Complex
import taltelin.myogabegin.db.PDBHelper
import taltelin.myogabegin.helpers.Utils
import java.time.Duration
import java.util.Calendar
import kotlin.reflect.KClass

// A tall screen, so that the home list lays out all its cards.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class MainTabsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by launch. Any view helper called before it throws.
     */
    private lateinit var main: MainActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Takes the next started intent and returns its class name, or null if nothing was started.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity?.component?.className
    private fun <T : View> view(id: Int): T = main.findViewById(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()
    /**
     * Runs work posted by the click before the test goes on.
     */
    private fun tap(id: Int) = view<View>(id).performClick().also { idle() }
    /**
     * The fragment currently in amFrame. The !! fails if no tab fragment is attached.
     */
    private fun fragment(): Fragment = main.supportFragmentManager.findFragmentById(R.id.amFrame)!!

    private fun launch(tab: Int = R.id.navHome) {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting selectedItemId runs the navigation listener, just as a tap on the tab would.
        view<BottomNavigationView>(R.id.amBottomNav).selectedItemId = tab
        idle()
    }

    /**
     * daysAgo(0) is the base calendar itself, and larger values move it further back.
     */
    private fun daysAgo(days: Int): Calendar = Utils.getCalendar("").apply { add(Calendar.DAY_OF_MONTH, -days) }

    private fun insert(table: String, vararg values: Pair<String, Any>) {
        val db = PDBHelper(app).writableDatabase
        // Every value is put in its string form.
        db.insert(table, null, ContentValues().apply { values.forEach { (k, v) -> put(k, v.toString()) } })
        db.close()
    }

    // A finished custom workout, as the player records it.
    private fun workoutDone(days: Int, seconds: Int = 600, kcal: Int = 50) = insert("tdcomplex",
        "ldoing" to seconds, "lcalory" to kcal, "mdate" to Utils.getDateLine(daysAgo(days), "--"), "actids" to "1 2", "ctid" to -1)

    @Test
    fun tabsOpenTheirFragmentsAndSettings() {
        launch()
        val nav = view<BottomNavigationView>(R.id.amBottomNav)
        // Listed in the order of the navigation menu items, so index i matches menu item i.
        val tabs = listOf<KClass<*>>(MainHomeFragment::class, MainProgramsFragment::class, MainExercisesFragment::class, MainStatFragment::class)
        for (i in tabs.indices) {
            nav.selectedItemId = nav.menu.getItem(i).itemId
            idle()
            assertTrue(tabs[i].isInstance(fragment()))
            // isSelectedExercises is true only on the third tab.
            assertEquals(i == 2, main.isSelectedExercises)
        }
        shadowOf(main).clickMenuItem(R.id.menuMainSettings)
        assertEquals(PrefActivity::class.java.name, nextStarted())
    }

    @Test
    fun homeCardsShowProgramWeekAndBodyAndOpenTheirScreens() {
        workoutDone(0)
        // With a measurement present, the body card shows values instead of its no-data view.
        insert("tmeasures", "weight" to "70.5", "talia" to "80", "gryd" to "90", "bedra" to "95", "mdate" to Utils.getNowToDb())
        launch()
        assertEquals("Beginner Path", text(R.id.fhName))
        assertEquals("Day 1", text(R.id.fhNameA))
        assertEquals("14", text(R.id.fhDays))
        assertEquals("1/3", text(R.id.fhWorkoutsWeek))
        assertEquals("70.5 kg", text(R.id.fhCurrentWeight))
        assertEquals("90 cm", text(R.id.fhChest))
        assertEquals(View.GONE, view<View>(R.id.fhParametersDataNo).visibility)

        tap(R.id.fhStart)
        val start = shadowOf(app).nextStartedActivity
        assertEquals(TrainStartActivity::class.java.name, start.component!!.className)
        // The start screen gets the active train of complex 1 as CID.
        assertEquals(Complex.GetActiveTrain(app, 1), start.getIntExtra(TrainStartActivity.CID, 0))
        val screens = mapOf(R.id.fhLL to ProgramDataActivity::class, R.id.fhViewHistory to HistoryActivity::class,
            R.id.fhAddMeasurement to MeasActivity::class, R.id.fhBreathing to Breathing::class)
        // Each tap takes its own intent, so every card is checked against exactly the screen it
        // started.
        for ((id, screen) in screens) {
            tap(id)
            assertEquals(screen.java.name, nextStarted())
        }
        // Fast workout starts no screen. It switches main to the exercises tab.
        tap(R.id.fhFastWorkout)
        assertTrue(main.isSelectedExercises)
        assertTrue(fragment() is MainExercisesFragment)
    }

    private fun completeProgram1() {
        val db = PDBHelper(app).writableDatabase
        // Marks every day of program 1 done and makes its last day the active one, so home shows
        // the completed-program card.
        db.execSQL("update tcomplextrain set cdonet = 1 where ccid = 1")
        db.execSQL("update tcomplex set activetrain = (select max(_id) from tcomplextrain where ccid = 1) where cid = 1")
        db.close()
    }

    @Test
    fun completedProgramCardRepeatsOrMovesOn() {
        completeProgram1()
        launch()
        assertTrue(text(R.id.dcpName).contains("Beginner Path"))
        tap(R.id.dcpRepeat)
        assertEquals("Day 1", text(R.id.fhNameA))
        // Repeat puts complex 1 back on its first day.
        assertEquals(Complex.GetActiveTrain(app, 1), Complex(app, 1).activeTrain)

        // Repeat cleared the completion, so the program has to be completed again before Next can
        // be tested.
        completeProgram1()
        launch()
        tap(R.id.dcpNext)
        assertEquals(2, Complex.getActiveComplex(app))
        // Next makes complex 2 the active program, and the home card shows its name.
        assertEquals("Intermediate Path", text(R.id.fhName))
    }

    // Days since the week's first day.
    private fun weekDay() = Utils.getCalendar("").let { (it.get(Calendar.DAY_OF_WEEK) - it.firstDayOfWeek + 7) % 7 }

    // The days of the calendar's done and planned decorators.
    private fun calendarDays(): Pair<List<String>, List<String>> {
        val cal = view<MaterialCalendarView>(R.id.fhCal)
        @Suppress("UNCHECKED_CAST")
        val decorators = MaterialCalendarView::class.java.getDeclaredField("dayViewDecorators")
            .apply { isAccessible = true }.get(cal) as List<DayViewDecorator>
        // From the previous week's first day to the next week's last day.
        val window = (weekDay() + 7 downTo weekDay() - 13).map { daysAgo(it) }
        // Keeps the window days that the decorator marks and formats them with "-".
        fun days(d: DayViewDecorator) = window.filter { d.shouldDecorate(CalendarDay.from(it)) }.map { Utils.getDateLine(it, "-") }
        return days(decorators[0]) to days(decorators[1])
    }

    private fun everySecondDayFrom(days: Int): List<String> {
        // Both ends from one reading of the clock, so a turning millisecond cannot drop the last day.
        val today = daysAgo(0)
        fun plus(n: Int) = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, n) }
        // For example, with weekDay 3 and days 0, this gives offsets 0, 2, 4, 6, 8 and 10, up to
        // the next week's last day.
        return (days..13 - weekDay() step 2).map { Utils.getDateLine(plus(it), "-") }
    }

    @Test
    fun weekPlansEverySecondDayFromTheNextDueDay() {
        // Last workout 5 days ago: missed, so the plan starts today.
        workoutDone(5)
        launch()
        // Declared var so that the second launch can reassign both lists.
        var (done, planned) = calendarDays()
        // Five days back is inside the window, since the window reaches weekDay() + 7 days back.
        assertEquals(listOf(Utils.getDateLine(daysAgo(5), "-")), done)
        assertEquals(everySecondDayFrom(0), planned)
        assertEquals(app.getString(R.string.fhCommentMissed), text(R.id.fhWorkoutsComment))

        // Done today: the next one is due the day after tomorrow.
        workoutDone(0)
        launch()
        calendarDays().let { done = it.first; planned = it.second }
        // Both the earlier workout and the new one are marked done.
        assertEquals(2, done.size)
        assertEquals(everySecondDayFrom(2), planned)
        // Once a workout is done, the missed-workout comment is hidden.
        assertEquals(View.GONE, view<View>(R.id.fhWorkoutsComment).visibility)
    }

    @Test
    fun checkedExercisesShowStartAndRunACustomWorkout() {
        launch(R.id.navExercises)
        val list = view<ListView>(R.id.faList)
        // With nothing checked, the start button is hidden.
        assertEquals(View.GONE, view<View>(R.id.faStart).visibility)
        // Rows 2 and 4 (outside touch mode the list selects its first row, which carries the check state).
        list.getChildAt(1).findViewById<View>(R.id.loaChb).performClick()
        list.getChildAt(3).findViewById<View>(R.id.loaChb).performClick()
        idle()
        assertEquals(View.VISIBLE, view<View>(R.id.faStart).visibility)
        // The title shows how many exercises are checked.
        assertEquals(app.getString(R.string.exercises) + ": 2", main.title.toString())
        tap(R.id.faStart)
        val start = shadowOf(app).nextStartedActivity
        assertEquals(TrainStartActivity::class.java.name, start.component!!.className)
        assertTrue(start.getBooleanExtra(TrainStartActivity.isCUSTOM, false))
        // The custom workout gets the checked exercises as a space-separated string.
        assertEquals("2 4", start.getStringExtra(TrainStartActivity.EXERCISES))

        list.getChildAt(1).findViewById<View>(R.id.loaChb).performClick()
        list.getChildAt(3).findViewById<View>(R.id.loaChb).performClick()
        // Advances the looper clock by one second so that delayed tasks run before the hidden
        // start button is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, view<View>(R.id.faStart).visibility)
        assertEquals(app.getString(R.string.mactivitysTitle), main.title.toString())
        // A tap on a row opens the viewer.
        list.performItemClick(list.getChildAt(4), 4, 4)
        assertEquals(ExerciseViewActivity::class.java.name, nextStarted())
    }

    /**
     * The entry count of the chart's first data set, or 0 when the chart has no data.
     */
    private fun points(id: Int) = view<LineChart>(id).data?.getDataSetByIndex(0)?.entryCount ?: 0

    @Test
    fun statisticsShowTotalsAndChartPoints() {
        workoutDone(0, 600, 50)
        // Two workouts give totals of 2, 50 + 100 = 150 kcal and 600 + 1200 s = 30 min.
        workoutDone(40, 1200, 100)
        insert("tmeasures", "weight" to "70", "mdate" to Utils.getNowToDb())
        launch(R.id.navStat)
        assertEquals("2", text(R.id.stActNum))
        assertEquals("150", text(R.id.stCalories))
        assertEquals("30 min", text(R.id.stLength))
        assertEquals("1", text(R.id.fssWeekW))
        // The default range is the last 30 days: one point of 600 seconds.
        val workouts = view<LineChart>(R.id.stChartsWorkouts)
        assertEquals(View.VISIBLE, workouts.visibility)
        // The 40-day-old workout is outside the 30-day range, so the only point is today's 600
        // seconds.
        assertEquals(600f, workouts.data.getDataSetByIndex(0).getEntryForIndex(0).y)
        assertEquals(1, points(R.id.stChartsWorkouts))
        assertEquals(1, points(R.id.stChartsCalory))
        val weight = view<LineChart>(R.id.stChartsWeight)
        // The weight axis labels values with " kg".
        assertEquals("70 kg", weight.axisLeft.valueFormatter.getFormattedValue(70f))
        assertEquals(View.GONE, view<View>(R.id.stChartsParams).visibility)
        tap(R.id.fsAllStat)
        assertEquals(HistoryActivity::class.java.name, nextStarted())
    }

    @Test
    fun chartRangeTypesSelectTheirDates() {
        for (days in listOf(0, 10, 40)) workoutDone(days)
        launch(R.id.navStat)
        val firstOfMonth = Utils.getCalendar("").apply { set(Calendar.DAY_OF_MONTH, 1) }
        // Counts the workouts on or after the 1st of the base calendar's month. For example, on
        // the 15th the ones at 0 and 10 days count, which gives 2.
        val thisMonth = listOf(0, 10, 40).count { !daysAgo(it).before(firstOfMonth) }
        // 0 = 30 days (the default), 1 = 7 days, 2 = this month, 3 = all time.
        for ((type, expected) in listOf(1 to 1, 2 to thisMonth, 3 to 3, 0 to 2)) {
            tap(R.id.fsChartsSettings)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The list position is the range type. No row view is needed for the click.
            dialog.listView.performItemClick(null, type, type.toLong())
            idle()
            // The type is stored under chartsType in "myprefs". The -1 default proves that a value
            // was written.
            assertEquals(type, app.getSharedPreferences("myprefs", 0).getInt("chartsType", -1))
            assertEquals(expected, points(R.id.stChartsWorkouts))
        }
    }
}
