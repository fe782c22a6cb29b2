/*
 * Tests the SQLite layer through PDBHelper and the model classes that use it. Each test starts on
 * a freshly created, seeded database, writes through Measure, Complex, Workout or Money, and reads
 * back through raw counts or the models' getters. The tests pin the seed's row counts and how
 * finishing a workout moves a program's active workout past free rows but not onto paid ones. They
 * also pin how exercise strings encode times and which measurement row feeds each latest value.
 */
package taltelin.myogabegin.data

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import taltelin.myogabegin.R
import taltelin.myogabegin.classes.exercises.ExerciseData
import taltelin.myogabegin.classes.measure.MData
import taltelin.myogabegin.classes.measure.Measure
import taltelin.myogabegin.classes.money.Money
import taltelin.myogabegin.classes.program.Complex
import taltelin.myogabegin.classes.train.Workout
import taltelin.myogabegin.db.PDBHelper

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun count(sql: String): Int {
        val db = PDBHelper(app).readableDatabase
        // Each call opens and closes its own connection, so it sees what the code under test has
        // committed. moveToFirst is not checked, so the query must return a row.
        return db.rawQuery(sql, null).use { it.moveToFirst(); it.getInt(0) }.also { db.close() }
    }

    @Test
    fun newDatabaseHasTheSeedAndAnUpgradeRebuildsIt() {
        // The seed's sizes are fixed here: 7 programs, 64 workouts, 14 in program 2 and 5 in
        // program 7.
        assertEquals(7, count("select count(*) from tcomplex"))
        assertEquals(64, count("select count(*) from tcomplextrain"))
        assertEquals(14, count("select count(*) from tcomplextrain where ccid = 2"))
        assertEquals(5, count("select count(*) from tcomplextrain where ccid = 7"))

        Measure(app).apply { weight = 70f }.save()
        Complex.setCTrainDone(app, 1)
        val helper = PDBHelper(app)
        val db = helper.writableDatabase
        // Calling onUpgrade directly is expected to drop user data such as the saved measure and
        // to rebuild the seed, which also clears the done mark set above.
        helper.onUpgrade(db, 1, 2)
        db.close()
        assertEquals(0, count("select count(*) from tmeasures"))
        assertEquals(64, count("select count(*) from tcomplextrain"))
        assertEquals(0, count("select count(*) from tcomplextrain where cdonet > 0"))
    }

    @Test
    fun lockedWorkoutsAreThePaidRowsOfTheSeed() {
        val db = PDBHelper(app).readableDatabase
        db.rawQuery("select _id, payed from tcomplextrain", null).use { c ->
            while (c.moveToNext()) {
                // Without pro, a workout is locked exactly when its seed row has payed = 1. With
                // pro, no seeded workout is locked.
                assertEquals("workout " + c.getInt(0), c.getInt(1) == 1, Money.isWorkoutLocked(false, c.getInt(0)))
                assertFalse(Money.isWorkoutLocked(true, c.getInt(0)))
            }
        }
        db.close()
        // An id past the 64 seeded rows is not locked.
        assertFalse(Money.isWorkoutLocked(false, 65))
    }

    @Test
    fun doneWorkoutMovesTheActiveOneOnAndStopsBeforeALockedOne() {
        // A new program's active workout is its first one.
        assertEquals(1, Complex(app, 1).activeTrain)
        Complex.setCTrainDone(app, 1)
        assertEquals(2, Complex.GetActiveTrain(app, 1))
        assertEquals(1, Complex(app, 1).trainCntDone)
        // level 2, day 2 of program 1 is followed by a paid workout
        Complex.setCTrainDone(app, 9)
        // Workout 10 is paid, so finishing 9 leaves 9 active. Once a subscription is enabled,
        // finishing 9 again moves the active workout on to 10.
        assertEquals(9, Complex.GetActiveTrain(app, 1))
        Money.setProEnabled(app, Money.skuSubs[4])
        Complex.setCTrainDone(app, 9)
        assertEquals(10, Complex.GetActiveTrain(app, 1))
        // the last workout stays active
        Complex.setCTrainDone(app, 14)
        assertEquals(14, Complex.GetActiveTrain(app, 1))
    }

    @Test
    fun exerciseStringKeepsEditedTimesAndGivesTheTotals() {
        // The arguments are preparation, default seconds, rest, circles and the exercise string.
        // In the string, an id can carry a :seconds suffix that overrides the default of 30.
        val workout = Workout(app, 10, 30, 10, 1, "3 5:45 7")
        assertEquals(listOf(3, 5, 7), workout.exerIds)
        assertEquals(listOf(30, 45, 30), workout.exerTimes)
        assertTrue(workout.hasDifferentTime)
        workout.exerTimes[2] = 20
        // When the string is written back, only times that differ from the default keep a suffix,
        // and parsing it again gives the same times.
        assertEquals("3 5:45 7:20", workout.exercies)
        assertEquals(listOf(30, 45, 20), Workout(app, 10, 30, 10, 1, workout.exercies).exerTimes)

        // Preparation 10, plus exercises 30 + 45 + 20 = 95, plus two rests of 10 between three
        // exercises, gives 125 seconds.
        assertEquals(10 + 95 + 2 * 10, workout.workoutTime)
        workout.circles = 2
        // With two circles there are two rests per circle plus one between circles: 10 + 2 × 95 +
        // 5 × 10 = 250.
        assertEquals(10 + 2 * 95 + 5 * 10, workout.workoutTime)
        // Each exercise burns (2 + its difficulty) per minute for its seconds. The sum is
        // multiplied by the number of circles.
        val perMinute = listOf(3, 5, 7).map { 2 + ExerciseData.getMHard(app, it) }
        assertEquals(2 * (30 * perMinute[0] + 45 * perMinute[1] + 20 * perMinute[2]) / 60f, workout.calories, 0.01f)

        workout.timeDo = 40
        // Every exercise takes the new default of 40, so no suffix remains.
        workout.setTimes(true)
        assertEquals("3 5 7", workout.exercies)
        assertFalse(workout.hasDifferentTime)
    }

    @Test
    fun latestMeasuresComeFromTheirOwnNewestRows() {
        // Each row holds only the values set on it. MData takes each value from the newest row
        // that has it: weight from the first row, talia and gryd from the second. bedra is set on
        // neither row, so it is absent.
        Measure(app).apply { weight = 70.5f; talia = 80; mDate = "2026-01-01 10:00:00" }.save()
        Measure(app).apply { gryd = 95; talia = 78; mDate = "2026-02-01 10:00:00" }.save()
        var data = MData(app)
        assertEquals(70.5f, data.weight, 0f)
        assertEquals(78, data.talia)
        assertEquals(95, data.gryd)
        assertFalse(data.hasBedra)

        // Measure(app, 1) loads the first saved row, and save updates it rather than adding a row,
        // as the count below shows.
        val first = Measure(app, 1)
        first.weight = 69f
        first.save()
        assertEquals(69f, MData(app).weight, 0f)
        first.delete()
        data = MData(app)
        // With its only weight row deleted, hasWeight is false, and just the second row is left.
        assertFalse(data.hasWeight)
        assertEquals(1, count("select count(*) from tmeasures"))
    }

    @Test
    fun exerciseLookupsOutOfRangeAndArraySizes() {
        // Every per-exercise resource array must have exactly EXERCISES_COUNT entries.
        for (array in listOf(R.array.exercisesNames, R.array.exercisesDescriptions, R.array.exercisesComments,
            R.array.eBreathe, R.array.eYt)) {
            assertEquals(ExerciseData.EXERCISES_COUNT, app.resources.getStringArray(array).size)
        }
        for (array in listOf(R.array.eHard, R.array.eSides, R.array.eVideoOrImg)) {
            assertEquals(ExerciseData.EXERCISES_COUNT, app.resources.getIntArray(array).size)
        }
        // Ids 0, 81 and 99 are out of range. They give an empty text, difficulty 1, the video type
        // and the photo of exercise 1 instead of throwing.
        assertEquals("", ExerciseData.getName(app, 0))
        assertEquals("", ExerciseData.getName(app, 81))
        assertEquals(1, ExerciseData.getMHard(app, 81))
        assertEquals(ExerciseData.VideoType.video, ExerciseData.getMVideoOrIMG(app, 0))
        assertEquals("", ExerciseData.getYt(app, 81))
        assertEquals(ExerciseData.getPhoto(app, 1), ExerciseData.getPhoto(app, 99))
    }

    @Test
    fun productIdsGiveTheirPaywallCard() {
        // Each subscription and one-time product maps to a paywall card index. The sixth
        // subscription maps to -1, and so does an unknown id.
        assertEquals(listOf(0, 1, 2, 0, 1, -1, 0, 1, 3), Money.skuSubs.map { Money.getActiveProductIdId(it) })
        assertEquals(listOf(3, 3), Money.sku.map { Money.getActiveProductIdId(it) })
        assertEquals(-1, Money.getActiveProductIdId(""))
        // A .00 fraction is dropped and the no-break space becomes a plain space.
        assertEquals("59 $", Money.clearPrice("59.00\u00A0$"))
    }
}
