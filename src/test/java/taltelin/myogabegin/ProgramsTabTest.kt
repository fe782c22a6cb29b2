/*
 * Drives the programs tab of the main screen. Its list holds one row per program plus a final
 * footer row that adds a program, and rows are found by the program id kept in each row's tag.
 * Tests add, rename, activate and delete programs through the footer, the long-press sheet and the
 * info dialog. They check the list order, the active program in Complex, and the paywall that a
 * locked program, or an extra program without pro, brings up.
 */
package taltelin.myogabegin

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import taltelin.myogabegin.classes.money.Money
import taltelin.myogabegin.classes.program.Complex
import java.time.Duration

// A tall screen, so that every row is laid out.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ProgramsTabTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: ActivityController<MainActivity>
    /**
     * Looked up on each use, so it follows the activity currently held by main.
     */
    private val list get() = main.get().findViewById<ListView>(R.id.acList)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun nextStarted() = shadowOf(app).nextStartedActivity
    private fun dialog() = ShadowDialog.getLatestDialog()

    private fun openTab() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<BottomNavigationView>(R.id.amBottomNav).selectedItemId = R.id.navPrograms
        idle()
    }

    /**
     * Builds fresh row views from the adapter for every item except the last, which is the footer.
     */
    private fun rows() = (0 until list.adapter.count - 1).map { list.adapter.getView(it, null, list) }
    private fun names() = rows().map { it.findViewById<TextView>(R.id.lcName).text.toString() }
    /**
     * Returns -1 when no row has that id, which the delete check relies on.
     */
    private fun row(cid: Int) = rows().indexOfFirst { it.findViewById<View>(R.id.lcLL).tag == cid }
    private fun click(cid: Int) = row(cid).let { list.performItemClick(rows()[it], it, it.toLong()) }
    // A finger held on the row, then lifted: the rename sheet opens, and no info sheet on release.
    private fun longPress(cid: Int) {
        // A touch needs the real on-screen child, so the adapter index is shifted by the first
        // visible position.
        val child = list.getChildAt(row(cid) - list.firstVisiblePosition)
        val y = child.top + child.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, y, 0))
        // Holding for a second lets the long-press timeout fire before the finger lifts at the
        // same point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50f, y, 0))
        idle()
    }
    /**
     * The footer is the adapter's last item, so clicking it starts the add flow.
     */
    private fun clickFooter() = (list.adapter.count - 1).let { list.performItemClick(list.adapter.getView(it, null, list), it, 0) }

    private fun nameDialog(name: String) {
        dialog().findViewById<EditText>(R.id.dapet1).setText(name)
        dialog().findViewById<View>(R.id.dapeok).performClick()
        idle()
    }

    @Test
    fun createdProgramIsListedRenamedAndDeleted() {
        openTab()
        clickFooter()
        nameDialog("Morning flow")
        val started = nextStarted()
        assertEquals(ProgramDataActivity::class.java.name, started.component!!.className)
        // The new program opens in its own screen with id 8, the id the rest of the test uses.
        assertEquals(8, started.getIntExtra("CID", -1))
        // Back from the program screen, the tab lists it, and the earlier read is closed.
        val firstRead = main.get().supportFragmentManager.fragments.filterIsInstance<MainProgramsFragment>().first().cursor!!
        // A full pause-to-resume cycle, as when returning from the program screen, makes the tab
        // read its data again.
        main.pause().stop().restart().start().resume()
        idle()
        assertTrue(firstRead.isClosed)
        assertEquals("Morning flow", names().last())

        longPress(8)
        assertEquals(app.getString(R.string.edit), dialog().findViewById<TextView>(R.id.dapeTitle).text.toString())
        nameDialog("Evening flow")
        // The rename shows in the list straight away.
        assertEquals("Evening flow", names().last())

        // Made active through its info dialog, it moves to the top; deleting it makes the first program active.
        click(8)
        dialog().findViewById<View>(R.id.dvpButton).performClick()
        idle()
        assertEquals(8, Complex.getActiveComplex(app))
        // The active program moves to the top row.
        assertEquals(0, row(8))
        longPress(8)
        dialog().findViewById<View>(R.id.dapeDelete).performClick()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(-1, row(8))
        assertEquals(7, rows().size)
        // After the delete, seven rows remain and program 1 is active again.
        assertEquals(1, Complex.getActiveComplex(app))
    }

    @Test
    fun infoDialogChoosesProgramAndPaidOneNeedsPro() {
        openTab()
        click(2)
        dialog().findViewById<View>(R.id.dvpButton).performClick()
        idle()
        // Choosing program 2 from its info dialog makes it active and first, with no paywall
        // started.
        assertEquals(2, Complex.getActiveComplex(app))
        assertEquals(0, row(2))
        assertNull(nextStarted())

        // Program 3 is paid: without pro the button opens the paywall and the choice stays.
        assertEquals(View.VISIBLE, rows()[row(3)].findViewById<View>(R.id.lcLocked).visibility)
        click(3)
        dialog().findViewById<View>(R.id.dvpButton).performClick()
        assertEquals(MoneyActivity::class.java.name, nextStarted().component!!.className)
        // The paywall opens instead of a choice, so program 2 stays active.
        assertEquals(2, Complex.getActiveComplex(app))
    }

    @Test
    fun withoutProOnlyOneProgramCanBeAddedToTheSeven() {
        openTab()
        clickFooter()
        nameDialog("One")
        // Consumes the program screen's intent, so the next read sees only what the footer starts.
        nextStarted()
        // The name dialog from the first add stays the latest dialog. If the footer opened another
        // dialog, this reference would no longer match.
        val shown = dialog()
        clickFooter()
        assertEquals(MoneyActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(shown === dialog())

        // With pro, the footer opens a new name dialog, and that dialog hides its delete button.
        Money.setProEnabled(app, Money.sku[0])
        clickFooter()
        assertFalse(shown === dialog())
        assertTrue(dialog().isShowing)
        assertEquals(View.GONE, dialog().findViewById<View>(R.id.dapeDelete).visibility)
    }
}
