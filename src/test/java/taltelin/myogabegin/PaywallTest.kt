/*
 * Checks the paywall screen, the settings entry that restores purchases, and the rule that pops
 * the paywall up. The billing answer is swapped per test through Adapty.profileAnswer. Pro status
 * lives in Money and is read back after each tap, so a test can switch from an unpaid to a paid
 * answer midway and see the result follow the answer rather than the tapped button. Started
 * activities are read from Robolectric's record only after the main looper is idled, which is why
 * the helpers idle before they look.
 */
package taltelin.myogabegin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import com.adapty.Adapty
import com.adapty.models.AdaptyProfile
import org.junit.After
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
import taltelin.myogabegin.classes.money.Money
import taltelin.myogabegin.classes.money.MoneyShower
import taltelin.myogabegin.presentation.greet.GreetActivity

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun unpaid() {
        // Puts back the unpaid answer after every test, since the hook is set on Adapty itself and
        // would otherwise carry a paid answer into the next test.
        Adapty.profileAnswer = { AdaptyProfile(emptyMap()) }
    }

    /** The billing's answer for a paid user, set by tests alone. */
    private fun paid(productId: String) {
        // The access level is keyed premium and carries the product id that Money.getProductId
        // later reports.
        Adapty.profileAnswer = { AdaptyProfile(mapOf("premium" to AdaptyProfile.AccessLevel(true, productId))) }
    }

    private fun nextStarted(): Intent? {
        shadowOf(Looper.getMainLooper()).idle()
        // Returns null when nothing was started, which several asserts rely on.
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Defaults to a plain intent. The restore path passes the intent from the settings instead, so
     * that intent's extra reaches the screen.
     */
    private fun paywall(intent: Intent = Intent(app, MoneyActivity::class.java)): MoneyActivity {
        val activity = Robolectric.buildActivity(MoneyActivity::class.java, intent).setup().get()
        // Idling lets the screen finish loading, so the loading row is gone before anything is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The settings' "restore purchases" entry, as the user taps it; returns the intent it starts. */
    private fun restoreFromSettings(): Intent {
        val settings = Robolectric.buildActivity(PrefActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.mainFrame) as PrefFragment
        // Tapping the entry starts the paywall rather than restoring in place, and the caller
        // opens that intent itself.
        fragment.findPreference<Preference>("prefbuyrestore")!!.performClick()
        return nextStarted()!!
    }

    @Test
    fun paywallShowsPricesAndPurchaseLeavesProOff() {
        val activity = paywall()
        // The monthly figures match each price over its months billed, cut rather than rounded to
        // cents: 29.99 / 3 = 9.996… shows 9.99, and 59.99 / 12 = 4.999… shows 4.99.
        assertEquals("29.99 $", text(activity, R.id.am3L1P))
        assertEquals("9.99 $/month", text(activity, R.id.am3L1PM))
        assertEquals("59.99 $", text(activity, R.id.am3L2P))
        assertEquals("4.99 $/month", text(activity, R.id.am3L2PM))
        assertEquals("99.99 $", text(activity, R.id.am3L3P))
        // The third card shows no monthly figure, and the second card is the one chosen when the
        // screen opens.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.am3L3PM).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.am3LoadingL).visibility)
        assertTrue(activity.findViewById<View>(R.id.am3L2).isSelected)

        // Under the unpaid answer, buying leaves pro off and starts nothing.
        activity.findViewById<View>(R.id.m2Open).performClick()
        assertFalse(Money.isProEnabled(app))
        assertNull(nextStarted())

        // Only the test-only paid answer grants pro: the app then restarts from the splash.
        paid(Money.skuSubs[4])
        activity.findViewById<View>(R.id.m2Open).performClick()
        assertTrue(Money.isProEnabled(app))
        // The stored product id is the one in the billing answer.
        assertEquals(Money.skuSubs[4], Money.getProductId(app))
        assertEquals(SplashActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun restoreFromSettingsFollowsTheBillingAnswer() {
        // A stale pro flag is cleared by an unpaid restore.
        Money.setProEnabled(app, Money.skuSubs[3])
        // Restore leads to the paywall, which asks the billing and applies its answer, here
        // turning the stale pro off.
        val intent = restoreFromSettings()
        assertEquals(MoneyActivity::class.java.name, intent.component!!.className)
        paywall(intent)
        assertFalse(Money.isProEnabled(app))
        assertNull(nextStarted())

        // With a paid answer for skuSubs[8], the same path turns pro back on with that product.
        paid(Money.skuSubs[8])
        paywall(restoreFromSettings())
        assertTrue(Money.isProEnabled(app))
        assertEquals(Money.skuSubs[8], Money.getProductId(app))
    }

    @Test
    fun cardsSelectTheirProductAndShowTheOwnedPlan() {
        var activity = paywall()
        val comment = R.id.am3PayComment
        activity.findViewById<View>(R.id.am3L1).performClick()
        // Choosing one card clears the selection on the others.
        assertTrue(activity.findViewById<View>(R.id.am3L1).isSelected)
        assertFalse(activity.findViewById<View>(R.id.am3L2).isSelected)
        assertEquals("9.99 $ a month, billed every 3 months. Cancel at any time.", text(activity, comment))
        activity.findViewById<View>(R.id.am3L2).performClick()
        assertEquals("4.99 $ a month, billed every 12 months. Cancel at any time.", text(activity, comment))
        activity.findViewById<View>(R.id.am3L3).performClick()
        assertEquals(app.getString(R.string.am3PayCommentGetLifetimePremium), text(activity, comment))
        // For an unpaid user the button keeps the plain subscribe label whichever card is chosen.
        assertEquals(app.getString(R.string.am3Subscribe), text(activity, R.id.m2Open))

        // A 3-month subscriber sees that card chosen as the current plan; another card offers a change.
        Money.setProEnabled(app, Money.skuSubs[3])
        // The owned plan shows on a newly opened screen, so a fresh one is built after changing
        // the pro state.
        activity = paywall()
        assertTrue(activity.findViewById<View>(R.id.am3L1).isSelected)
        assertEquals(app.getString(R.string.am3SubscribeActive), text(activity, R.id.m2Open))
        activity.findViewById<View>(R.id.am3L2).performClick()
        assertEquals(app.getString(R.string.am3SubscribeChange), text(activity, R.id.m2Open))

        // A lifetime owner gets no cards, only the thank-you text.
        Money.setProEnabled(app, Money.skuSubs[8])
        activity = paywall()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.m2SubL).visibility)
        assertEquals(app.getString(R.string.am3PayCommentHasLifetimePremium), text(activity, comment))
        // A tap on a card while the cards are hidden leaves the button on the active label.
        activity.findViewById<View>(R.id.am3L1).performClick()
        assertEquals(app.getString(R.string.am3SubscribeActive), text(activity, R.id.m2Open))
    }

    @Test
    fun infoMenuOpensThePremiumQuestions() {
        val activity = paywall()
        shadowOf(activity).clickMenuItem(R.id.menu_m2_info)
        // The info menu starts the questions screen, which is built here from that intent.
        val faq = Robolectric.buildActivity(FaqActivity::class.java, nextStarted()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.faqTitlePro), faq.title)
        // After setup and idling, the list has laid out its first row, which holds the first
        // premium question.
        val first = faq.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.afaqRV).getChildAt(0)
        assertEquals(app.resources.getStringArray(R.array.proQuestionTitles)[0],
            first.findViewById<TextView>(R.id.flTitle).text.toString())
    }

    @Test
    fun moneyShowerOpensThePaywallOnceADayAfterTheGreetingWithoutPro() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Before the greeting has been shown, the call starts nothing.
        MoneyShower(activity).conditionToShowCompleted()
        assertNull(nextStarted())

        GreetActivity.setShowedGreetings(app)
        MoneyShower(activity).conditionToShowCompleted()
        assertEquals(MoneyActivity::class.java.name, nextStarted()!!.component!!.className)
        // A second call on the same day starts nothing.
        MoneyShower(activity).conditionToShowCompleted()
        assertNull(nextStarted())

        // The next day it comes again, but never for pro.
        app.getSharedPreferences("myprefs", 0).edit().putString("moneyShowerLastDate", "2020-01-01").apply()
        Money.setProEnabled(app, Money.skuSubs[4])
        MoneyShower(activity).conditionToShowCompleted()
        // Pro blocks the paywall even on a new day; once pro is cleared, it shows again.
        assertNull(nextStarted())
        Money.setProDisabled(app)
        MoneyShower(activity).conditionToShowCompleted()
        assertEquals(MoneyActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
