/*
 * Opens the settings screen as the app does and taps its preferences. It then checks the summaries
 * shown, the values kept in shared preferences and the database, and the activities each row
 * starts. Every tap idles the main looper, so dialogs and started intents are in place before the
 * test reads them, and a dialog is always fetched as the latest one shown. Opening the screen a
 * second time proves that choices persist, and the database is read through fresh count queries
 * rather than through the screen.
 */
package taltelin.myogabegin

import android.app.Activity
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.appodeal.consent.ConsentManager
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
import org.robolectric.shadows.ShadowDialog
import taltelin.myogabegin.classes.MSettings
import taltelin.myogabegin.classes.ads.MConcent
import taltelin.myogabegin.classes.measure.Measure
import taltelin.myogabegin.classes.money.Money
import taltelin.myogabegin.classes.program.Complex
import taltelin.myogabegin.classes.train.Workout
import taltelin.myogabegin.db.PDBHelper
import taltelin.myogabegin.helpers.LocaleHelper
import taltelin.myogabegin.helpers.MParameters
import taltelin.myogabegin.helpers.Utils

@RunWith(RobolectricTestRunner::class)
class PrefActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: PrefActivity
    private lateinit var fragment: PrefFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the settings as the main screen's menu does. */
    private fun open() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PrefActivity.start(host)
        // The screen is built from the intent that PrefActivity.start recorded, then idled so the
        // fragment in mainFrame exists before it is looked up.
        activity = Robolectric.buildActivity(PrefActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        fragment = activity.supportFragmentManager.findFragmentById(R.id.mainFrame) as PrefFragment
    }

    private fun pref(key: String) = fragment.findPreference<Preference>(key)!!

    private fun tap(key: String) {
        pref(key).performClick()
        idle()
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Searches the dialog's view tree depth first and returns the first NumberPicker it meets, or
     * null when the tree has none.
     */
    private fun picker(view: View): NumberPicker? = view as? NumberPicker
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { picker(g.getChildAt(it)) } }

    /**
     * The default condition 1 matches every row. Table and condition are pasted into the query
     * text as given.
     */
    private fun count(table: String, where: String = "1") =
        PDBHelper(app).readableDatabase.rawQuery("select count(*) from $table where $where", null)
            .use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun unitsGenderAndDefaultTimes() {
        open()
        // Metric is the default, and one tap switches to imperial, which MParameters reports as
        // false.
        assertEquals("Metric (kg, cm).", pref("prefUnits").summary)
        tap("prefUnits")
        assertFalse(MParameters.getUnit(app))
        assertEquals("Imperial (lb, in).", pref("prefUnits").summary)
        // Female is the default, and a tap makes getSex true and the summary Male.
        assertEquals("Female.", pref("prefGender").summary)
        tap("prefGender")
        assertTrue(MParameters.getSex(app))
        assertEquals("Male.", pref("prefGender").summary)

        assertEquals("30 sec.", pref("getCustomWorkTime").summary)
        tap("getCustomWorkTime")
        // The picker holds an index, not seconds: 10 + 10 × 5 = 60.
        picker(dialog().window!!.decorView)!!.value = 10 // 10, 15, ... : 60 s
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        tap("getCustomRestTime")
        // 0 + 5 × 5 = 25.
        picker(dialog().window!!.decorView)!!.value = 5 // 0, 5, ... : 25 s
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The work time is kept as a string preference, while MSettings returns it as a number.
        assertEquals("60", PreferenceManager.getDefaultSharedPreferences(app).getString("getCustomWorkTime", null))
        assertEquals("60 sec.", pref("getCustomWorkTime").summary)
        assertEquals(60, MSettings.getCustomWorkTime(app))
        assertEquals(25, MSettings.getCustomRestTime(app))
        // A custom workout takes the new defaults; a settings screen opened again shows them.
        val workout = Workout(app, "1 2")
        assertEquals(60, workout.timeDo)
        assertEquals(25, workout.timeRest)
        // Reopening reads the stored values, so the new rest time and the earlier unit choice
        // still show.
        open()
        assertEquals("25 sec.", pref("getCustomRestTime").summary)
        assertEquals("Imperial (lb, in).", pref("prefUnits").summary)
    }

    @Test
    fun clearDataAsksThenResetsProgramsAndMeasurements() {
        val db = PDBHelper(app).writableDatabase
        // Marks program 2 done with a non-empty date, so the reset has something to clear.
        db.execSQL("update tcomplextrain set cdonet = 1, mdate = ? where ccid = 2", arrayOf(Utils.getNowToDb()))
        // Adds a row to tdcomplex that the reset must remove.
        db.insert("tdcomplex", null, ContentValues().apply { put("ldoing", 60); put("actids", "1"); put("ctid", -1) })
        db.close()
        Measure(app).apply { weight = 60f; save() }
        // Makes program 2 active, so the reset back to program 1 can be seen.
        Complex.setActiveComplex(app, 2)
        open()
        tap("cleardata")
        // The first dialog is closed without deleting, so the row is still there afterwards.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick() // cancel
        idle()
        assertEquals(1, count("tdcomplex"))
        tap("cleardata")
        // The second time the deleting button is used. Every added row goes, programs lose their
        // done marks and dates, and program 1 is active again both in Complex and in the tcomplex
        // table.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick() // delete
        idle()
        assertEquals(0, count("tdcomplex"))
        assertEquals(0, count("tmeasures"))
        assertEquals(0, count("tcomplextrain", "cdonet = 1 or mdate != ''"))
        assertEquals(1, Complex.getActiveComplex(app))
        assertEquals(1, count("tcomplex", "_id = 1 and activetrain = 1"))
    }

    @Test
    fun languageChangeRestartsTheApp() {
        open()
        // Opening stores the default language without a restart.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(app).getString("prefLanguages", null))
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("en-US", LocaleHelper.onAttach(app).resources.configuration.locales[0].toLanguageTag())
        tap("prefLanguages")
        dialog().listView.performItemClick(null, 1, 1) // English
        idle()
        // Picking English sets the value en and restarts the app from the splash in a fresh task,
        // finishing this screen.
        assertEquals("en", (pref("prefLanguages") as ListPreference).value)
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // Only the two task flags are masked out, so other flags on the intent don't affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            restart.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        assertTrue(activity.isFinishing)
        // The locale helper now returns a context in plain en.
        assertEquals("en", LocaleHelper.onAttach(app).resources.configuration.locales[0].toLanguageTag())
    }

    @Test
    fun otherRowsOpenWhatTheySay() {
        // A browser, so that the web links resolve.
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        // Registering an activity with a VIEW filter for https gives the https links a target in
        // Robolectric's package manager.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW)
            .apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        open()
        val screens = mapOf("prefPro" to MoneyActivity::class.java, "prefbuyrestore" to MoneyActivity::class.java,
            "prefVoice" to PrefTtsActivity::class.java, "prefNotifications" to NotificationsListActivity::class.java,
            "pref_faq" to FaqActivity::class.java)
        // The key is the assert message, so a failing row is named. Only the restore row carries
        // the checkPurchases extra.
        for ((key, screen) in screens) {
            tap(key)
            val started = shadowOf(app).nextStartedActivity
            assertEquals(key, screen.name, started.component!!.className)
            assertEquals(key, key == "prefbuyrestore", started.hasExtra("checkPurchases"))
        }
        val links = mapOf("prefrateapp" to "market://details?id=taltelin.myogabegin",
            "prefotherapps" to "market://developer?id=", "prefWeb" to "https://", "prefTerms" to "https://",
            "prefPolicy" to "https://")
        // Only the start of each link is checked.
        for ((key, link) in links) {
            tap(key)
            val started = shadowOf(app).nextStartedActivity
            assertEquals(key, Intent.ACTION_VIEW, started.action)
            assertTrue(key, started.dataString!!.startsWith(link))
        }
        tap("pref_share")
        // Share goes through a chooser, so the actual send intent sits in the chooser's
        // EXTRA_INTENT extra.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=taltelin.myogabegin"))
        tap("prefConnect")
        // Connect asks first, and confirming starts a SENDTO intent.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Intent.ACTION_SENDTO, shadowOf(app).nextStartedActivity.action)

        // revokeCalls is a running count, so the check compares it against its value before the
        // tap.
        val revokes = ConsentManager.revokeCalls
        assertTrue(pref("pref_ads").isVisible)
        tap("pref_ads")
        // One tap turns personal ads off, revokes consent once and hides the row.
        assertFalse(pref("pref_ads").isVisible)
        assertFalse(MConcent.isAdsPersonal(app))
        assertEquals(revokes + 1, ConsentManager.revokeCalls)

        // A pro user sees that premium is active and no ads row.
        MConcent.setAdsPersonal(app, true)
        Money.setProEnabled(app, Money.sku[1])
        open()
        assertEquals(app.getString(R.string.money2HasPro), pref("prefPro").title)
        assertFalse(pref("pref_ads").isVisible)
    }
}
