/*
 * Robolectric tests that reach screens through the settings list. fromSettings builds PrefActivity
 * and clicks a preference by key in its PrefFragment. It then checks that the started intent
 * targets the expected class and builds that activity. One test checks the FAQ list: one row per
 * qTitle entry, answers toggled by tapping, and the last row opening a contact dialog. The other
 * test checks that the voice and sounds switches write their state to the default shared
 * preferences.
 */
package taltelin.myogabegin

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FaqVoiceTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Taps a settings entry and opens the screen it starts. */
    private fun <T : Activity> fromSettings(key: String, type: Class<T>): T {
        val settings = Robolectric.buildActivity(PrefActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.mainFrame) as PrefFragment
        fragment.findPreference<Preference>(key)!!.performClick()
        val intent = shadowOf(app).nextStartedActivity
        // buildActivity would build the requested type from any intent. This check is what proves
        // that the key routes to that screen.
        assertEquals(type.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun faqExpandsAnswersAndItsLastQuestionOpensTheContactDialog() {
        val faq = fromSettings("pref_faq", FaqActivity::class.java)
        val list = faq.findViewById<RecyclerView>(R.id.afaqRV)
        val titles = app.resources.getStringArray(R.array.qTitle)
        // One adapter item per qTitle entry.
        assertEquals(titles.size, list.adapter!!.itemCount)
        val first = list.getChildAt(0)
        val answer = first.findViewById<TextView>(R.id.flText)
        assertEquals(titles[0], first.findViewById<TextView>(R.id.flTitle).text.toString())
        // An answer stays hidden until its row is tapped, and a second tap hides it again.
        assertEquals(View.GONE, answer.visibility)
        first.performClick()
        assertEquals(View.VISIBLE, answer.visibility)
        assertEquals(app.resources.getStringArray(R.array.qText)[0], answer.text.toString())
        first.performClick()
        assertEquals(View.GONE, answer.visibility)

        // findViewHolderForAdapterPosition returns null for rows that are not laid out. Scrolling
        // and idling first gives the last row a view holder.
        list.scrollToPosition(titles.size - 1)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(titles.size - 1)!!.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The contact dialog's message is the questMess string.
        assertEquals(app.getString(R.string.questMess),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun voiceSwitchesAreStoredForThePlayer() {
        val tts = fromSettings("prefVoice", PrefTtsActivity::class.java)
        val fragment = tts.supportFragmentManager.findFragmentById(R.id.mainFrameTts) as PreferenceFragmentCompat
        val voice = fragment.findPreference<SwitchPreferenceCompat>("prefTtsVoice")!!
        val sounds = fragment.findPreference<SwitchPreferenceCompat>("prefTtsSounds")!!
        // Both switches start on.
        assertTrue(voice.isChecked && sounds.isChecked)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        voice.performClick()
        // Read with a default of true, so a false result proves a stored value.
        assertFalse(prefs.getBoolean("prefTtsVoice", true))
        sounds.performClick()
        voice.performClick()
        assertTrue(prefs.getBoolean("prefTtsVoice", false))
        // The defaults are the opposite of the expected results, so each assertion proves a value
        // that was written. Voice went off and back on, and sounds went off.
        assertFalse(prefs.getBoolean("prefTtsSounds", true))
    }
}
