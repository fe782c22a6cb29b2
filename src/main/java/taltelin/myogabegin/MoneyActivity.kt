/*
 * Runs the premium purchase screen. It reads the stored premium state from Money, picks a paywall
 * name, then loads that paywall and its products from Adapty asynchronously and shows their prices
 * either on three selectable cards or on a single lifetime-price layout. onCreate sets
 * selectedCardId and activeProductIdId through setData before any product exists. Only after the
 * products arrive does setPrices fill the cards and hand off to setSelectedCard and
 * setSelectedCardPrice, which keep selectedProductId and the button and comment texts in step with
 * the chosen card. The buy button and the restore link both store an active "premium" access level
 * through Money and restart the app through MUtils2, while an inactive level clears the stored
 * state.
 */
package taltelin.myogabegin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.utils.AdaptyResult
import com.bumptech.glide.Glide
import taltelin.myogabegin.classes.money.FALogEvent
import taltelin.myogabegin.classes.money.Money
import taltelin.myogabegin.classes.money.SpinnerLoaderView
import taltelin.myogabegin.databinding.ActivityMoneyBinding
import taltelin.myogabegin.helpers.LocaleHelper
import taltelin.myogabegin.helpers.MUtils2
import taltelin.myogabegin.helpers.Utils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Card indexes 0, 1 and 2 are shared by the card views am3L1 to am3L3, by selectedCardId and by
 * activeProductIdId, so -1 in either field means no card rather than a fourth one.
 */
class MoneyActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMoneyBinding
    /**
     * Set true in onDestroy; the purchase callback checks it so that a result arriving after the
     * screen is gone neither stores state nor restarts the app.
     */
    private var isDestroued = false
    private var isProEnabled = false
    private var products: List<AdaptyPaywallProduct>? = null
    /**
     * Keys are the vendorProductId, or "vendorProductId:basePlanId" for ids containing "sub4" but
     * not "lt". They are compared with Money.sku and Money.skuSubs entries. The map keeps
     * insertion order, so when several keys match one card, the last inserted one wins in the
     * forEach loops below.
     */
    private val mapOfPro: MutableMap<String, AdaptyPaywallProduct> = mutableMapOf()

    /**
     * Adapty placement name; set from Money.getPaywallName in onCreate and possibly replaced by
     * initObPw.
     */
    private var paywallName = ""

    /**
     * Index 0..2 of the highlighted card; -1 marks the owned-lifetime state, in which
     * setSelectedCardPrice shows the lifetime layout and setSelectedCard ignores clicks.
     */
    private var selectedCardId = 1
    /**
     * Key into mapOfPro of the product the buy button will purchase; while it is empty or missing
     * from the map, taps on the button do nothing.
     */
    private var selectedProductId = ""
    /**
     * Product id read from Money only when premium is already enabled; stays empty otherwise.
     */
    private var activeProductId = ""
    /**
     * Card index 0..2 of the subscription already owned, or -1 when there is none, it is lifetime
     * or it is unknown; it decides between the active and change button labels.
     */
    private var activeProductIdId = -1

    companion object {
        /**
         * Extra that makes onCreate run the restore flow once, as if the restore link were tapped.
         */
        private const val CHECK_PURCHASES = "checkPurchases"

        /**
         * Opens the paywall normally and applies MUtils2's opening transition.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, MoneyActivity::class.java)
            activity.startActivity(intent)
            MUtils2.overrideOpen(activity)
        }

        /**
         * Only the presence of this extra is checked, not its value; it switches to the onboarding
         * paywall in initObPw.
         */
        private const val IS_ONBOARDING = "IS_ONBOARDING"

        fun startOnboarding(activity: Activity) {
            val intent = Intent(activity, MoneyActivity::class.java)
            intent.putExtra(IS_ONBOARDING, true)
            activity.startActivity(intent)
            MUtils2.overrideOpen(activity)
        }

        /**
         * Opens the paywall and immediately runs a purchase restore, whose result enables or
         * clears premium.
         */
        fun check(activity: Activity) {
            val intent = Intent(activity, MoneyActivity::class.java)
            intent.putExtra(CHECK_PURCHASES, true)
            activity.startActivity(intent)
            MUtils2.overrideOpen(activity)
        }
    }

    /**
     * Passes the base context through LocaleHelper.onAttach before attaching it, so this screen's
     * resources are resolved from the context it returns.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    /**
     * The back callback and the home button both end here, so MUtils2's closing transition follows
     * every exit that calls finish.
     */
    override fun finish() {
        super.finish()
        MUtils2.overrideClose(this)
    }

    /**
     * Maps a card index to its period text; every index other than 0 and 1, including -1, yields
     * the third string.
     */
    private fun getPeriodForCardPrice(id: Int): String = when (id) {
        0 -> getString(R.string.am3PayComment1)
        1 -> getString(R.string.am3PayComment2)
        else -> getString(R.string.am3PayComment3)
    }

    /**
     * Must run after Money.getPaywallName in onCreate, since it overwrites paywallName with a
     * fixed onboarding name whenever the extra is present.
     */
    private fun initObPw() {
        if (intent.hasExtra(IS_ONBOARDING)) {
            paywallName = "main.ob.v01"
        }
    }

    /**
     * Returns without any change while the current selection is outside 0..2, so in the lifetime
     * state no card can be picked. Otherwise it marks exactly one card view as selected and
     * recomputes the texts.
     */
    private fun setSelectedCard(id: Int) {
        if (selectedCardId < 0 || selectedCardId >= 3) return
        selectedCardId = id
        binding.am3L1.isSelected = id == 0
        binding.am3L2.isSelected = id == 1
        binding.am3L3.isSelected = id == 2
        setSelectedCardPrice()
    }

    /**
     * An out-of-range selection means lifetime is owned. The screen then shows the single-price
     * layout, hides its price row, re-shows the comment that viewLifetime hid and fills it with
     * the active-lifetime texts.
     */
    private fun setSelectedCardPrice() {
        if (selectedCardId < 0 || selectedCardId >= 3) {
            viewLifetime()
            binding.m2PriceL.visibility = View.GONE
            binding.am3PayComment.visibility = View.VISIBLE
            binding.m2Open.text = getString(R.string.am3SubscribeActive)
            binding.am3PayComment.text = getString(R.string.am3PayCommentHasLifetimePremium)
            return
        }

        // Each branch acts only when its key is present and its card is the selected one, so a
        // call sets selectedProductId and the comment for that card alone. The per-month figure is
        // truncated to two decimals: a price of 29.99 divided by 3 is 9.9966, shown as 9.99.
        mapOfPro.forEach {
            when (it.key) {
                Money.skuSubs[3], Money.skuSubs[6] -> {
                    if (selectedCardId == 0) {
                        selectedProductId = it.key
                        val perMonth = "${
                            it.value.price.amount.divide(
                                BigDecimal(3),
                                2,
                                RoundingMode.DOWN
                            )
                        } ${it.value.price.currencySymbol}"
                        binding.am3PayComment.text = String.format(
                            getString(R.string.am3PayComment),
                            perMonth, getPeriodForCardPrice(1)
                        )
                        // If the selected card is the owned one, the button reads active; if
                        // another card is owned (index not -1), it reads change; with nothing
                        // owned, the label set elsewhere stays.
                        if (activeProductIdId == 0) {
                            binding.am3PayComment.text = String.format(
                                getString(R.string.proActuveSubtextNoWeb),
                                getPeriodForCardPrice(activeProductIdId)
                            )
                            binding.m2Open.text = getString(R.string.am3SubscribeActive)
                        } else if (activeProductIdId != -1) {
                            binding.m2Open.text = getString(R.string.am3SubscribeChange)
                        }
                    }
                }
                // Twelve-month price on card 1: 59.99 / 12 = 4.9991, shown as 4.99 followed by the
                // currency symbol.
                Money.skuSubs[4], Money.skuSubs[7] -> {
                    if (selectedCardId == 1) {
                        selectedProductId = it.key
                        val perMonth = "${
                            it.value.price.amount.divide(
                                BigDecimal(12),
                                2,
                                RoundingMode.DOWN
                            )
                        } ${it.value.price.currencySymbol}"
                        binding.am3PayComment.text = String.format(
                            getString(R.string.am3PayComment),
                            perMonth, getPeriodForCardPrice(2)
                        )
                        if (activeProductIdId == 1) {
                            binding.am3PayComment.text = String.format(
                                getString(R.string.proActuveSubtextNoWeb),
                                getPeriodForCardPrice(activeProductIdId)
                            )
                            binding.m2Open.text = getString(R.string.am3SubscribeActive)
                        } else if (activeProductIdId != -1) {
                            binding.m2Open.text = getString(R.string.am3SubscribeChange)
                        }
                    }
                }
                // Twelve-month price on card 2; only owned indexes 0 and 1 lead to the change
                // label here.
                Money.skuSubs[2] -> {
                    if (selectedCardId == 2) {
                        selectedProductId = it.key
                        val perMonth = "${
                            it.value.price.amount.divide(
                                BigDecimal(12),
                                2,
                                RoundingMode.DOWN
                            )
                        } ${it.value.price.currencySymbol}"
                        binding.am3PayComment.text = String.format(
                            getString(R.string.am3PayComment),
                            perMonth,
                            getPeriodForCardPrice(selectedCardId)
                        )
                        if (activeProductIdId == 2) {
                            binding.am3PayComment.text = String.format(
                                getString(R.string.proActuveSubtextNoWeb),
                                getPeriodForCardPrice(activeProductIdId)
                            )
                            binding.m2Open.text = getString(R.string.am3SubscribeActive)
                        } else if (activeProductIdId == 0 || activeProductIdId == 1) {
                            binding.m2Open.text = getString(R.string.am3SubscribeChange)
                        }
                    }
                }
                // Card 0 for this product shows the full localized price instead of a per-month
                // split.
                Money.skuSubs[0] -> {
                    if (selectedCardId == 0) {
                        selectedProductId = it.key
                        binding.am3PayComment.text = String.format(
                            getString(R.string.am3PayComment),
                            it.value.price.localizedString, getPeriodForCardPrice(selectedCardId)
                        )
                        if (activeProductIdId == 0) {
                            binding.am3PayComment.text = String.format(
                                getString(R.string.proActuveSubtextNoWeb),
                                getPeriodForCardPrice(activeProductIdId)
                            )
                            binding.m2Open.text = getString(R.string.am3SubscribeActive)
                        } else if (activeProductIdId == 1 || activeProductIdId == 2) {
                            binding.m2Open.text = getString(R.string.am3SubscribeChange)
                        }
                    }
                }
                // Three-month split shown on card 1; owned indexes 0 and 2 lead to the change
                // label.
                Money.skuSubs[1] -> {
                    if (selectedCardId == 1) {
                        selectedProductId = it.key
                        val perMonth = "${
                            it.value.price.amount.divide(
                                BigDecimal(3),
                                2,
                                RoundingMode.DOWN
                            )
                        } ${it.value.price.currencySymbol}"
                        binding.am3PayComment.text = String.format(
                            getString(R.string.am3PayComment),
                            perMonth,
                            getPeriodForCardPrice(selectedCardId)
                        )
                        if (activeProductIdId == 1) {
                            binding.am3PayComment.text = String.format(
                                getString(R.string.proActuveSubtextNoWeb),
                                getPeriodForCardPrice(activeProductIdId)
                            )
                            binding.m2Open.text = getString(R.string.am3SubscribeActive)
                        } else if (activeProductIdId == 0 || activeProductIdId == 2) {
                            binding.m2Open.text = getString(R.string.am3SubscribeChange)
                        }
                    }
                }
                // Lifetime-type product on card 2: the button offers a plain purchase unless card
                // 2 is the owned one.
                Money.sku[1], Money.skuSubs[8] -> {
                    if (selectedCardId == 2) {
                        selectedProductId = it.key
                        binding.m2Open.text = getString(R.string.am3Subscribe)
                        binding.am3PayComment.text =
                            getString(R.string.am3PayCommentGetLifetimePremium)
                        if (activeProductIdId == 2) {
                            binding.m2Open.text = getString(R.string.am3SubscribeActive)
                            binding.am3PayComment.text =
                                getString(R.string.am3PayCommentHasLifetimePremium)
                        }
                    }
                }
            }
        }
    }


    /**
     * Window flags and the overlay feature are set before super.onCreate and setContentView. A
     * transparent status bar with a fullscreen layout lets the background draw behind it, and the
     * insets listener below moves the app bar down.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        binding = ActivityMoneyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.m2Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        Glide.with(this).load(R.drawable.money_bg).into(binding.m2Bg)
        title = ""

        // Order matters: the paywall name depends on the owned product, initObPw may then override
        // it, and setData uses isProEnabled and activeProductId to pick the starting card.
        isProEnabled = Money.isProEnabled(this)
        if (isProEnabled) activeProductId = Money.getProductId(this)
        paywallName = Money.getPaywallName(isProEnabled, activeProductId)
        initObPw()

        // A 48 dp spinner shows while Adapty loads; it is removed only when products arrive, so it
        // stays if either request fails.
        val spinnerLoaderView = SpinnerLoaderView(this)
        spinnerLoaderView.layoutParams = LinearLayout.LayoutParams(
            MUtils2.dpToPx(48),
            MUtils2.dpToPx(48)
        )
        binding.am3LoadingL.addView(spinnerLoaderView)


        setData()

        // Disabled until the paywall request finishes; an error re-enables it, but a tap then does
        // nothing because mapOfPro is still empty.
        binding.m2Open.isEnabled = false
        Adapty.getPaywall(paywallName) { paywallResult ->
            if (paywallResult is AdaptyResult.Success) {
                val paywall: AdaptyPaywall = paywallResult.value
                Adapty.getPaywallProducts(paywall) { result ->
                    if (result is AdaptyResult.Success) {
                        val products = result.value
                        this.products = products
                        if (products != null) {
                            binding.am3LoadingL.removeAllViews()
                            binding.am3LoadingL.visibility = View.GONE
                            products.forEach {
                                // The "lt" check is case-sensitive. A composite key keeps several
                                // base plans of one product apart: an id "a.sub4" with plan "m3"
                                // becomes "a.sub4:m3", and a null plan gives "a.sub4:null".
                                if (it.vendorProductId.contains("sub4") && !it.vendorProductId.contains("lt", false)) {
                                    mapOfPro["${it.vendorProductId}:${it.subscriptionDetails?.basePlanId}"] = it
                                } else {
                                    mapOfPro[it.vendorProductId] = it
                                }
                            }
                            // Prices are filled before the button is enabled, so a tap cannot come
                            // before selectedProductId is chosen.
                            setPrices()
                            binding.m2Open.isEnabled = true
                        }
                        // The paywall view is reported only for users without premium.
                        if (!isProEnabled) Adapty.logShowPaywall(paywall)
                    } else if (result is AdaptyResult.Error) {
                        binding.m2Open.isEnabled = true
                    }
                }
            } else if (paywallResult is AdaptyResult.Error) {
                binding.m2Open.isEnabled = true
            }
        }

        // The purchase runs only for a card in 0..2 whose product key is in mapOfPro, so taps in
        // the lifetime state or before products load are ignored.
        binding.m2Open.setOnClickListener {
            if (selectedCardId >= 0 && selectedCardId < 3 && selectedProductId != "" && mapOfPro.containsKey(
                    selectedProductId
                )
            ) {
                val selectedProduct = mapOfPro[selectedProductId]
                Log.d(
                    "sosme1",
                    "$paywallName: try to buy = ${selectedProduct?.vendorProductId} - ${selectedProduct?.subscriptionDetails?.basePlanId}"
                )
                selectedProduct?.let { product ->
                    Adapty.makePurchase(this, product) { result ->
                        if (result is AdaptyResult.Success) {
                            when (val purchaseResult: AdaptyPurchaseResult = result.value) {
                                is AdaptyPurchaseResult.Success -> {
                                    val profile: AdaptyProfile = purchaseResult.profile
                                    // The result may arrive after the screen has closed; in that
                                    // case nothing is stored or shown.
                                    if (isDestroued || isFinishing) return@makePurchase
                                    // Premium is decided by the "premium" access level, not by the
                                    // product just bought. Its vendorProductId, or an empty
                                    // string, is stored, and the app then restarts.
                                    if (profile.accessLevels["premium"]?.isActive == true) {
                                        Money.setProEnabled(this, profile.accessLevels["premium"]?.vendorProductId ?: "")
                                        showPremiumDialog()
                                        FALogEvent.logEventPro(this)
                                    } else {
                                        Money.setProDisabled(this)
                                    }
                                }
                                is AdaptyPurchaseResult.UserCanceled, is AdaptyPurchaseResult.Pending -> {}
                            }
                        }
                    }
                }

            }
        }

        // Restore follows the same premium rule as a purchase. A failed request shows a toast,
        // while a success without active premium clears the stored state without any message.
        binding.am3Restore.setOnClickListener {
            Adapty.restorePurchases { result ->
                if (result is AdaptyResult.Success) {
                    val profile: AdaptyProfile = result.value
                    if (profile.accessLevels["premium"]?.isActive == true) {
                        Money.setProEnabled(this, profile.accessLevels["premium"]?.vendorProductId ?: "")
                        showPremiumDialog()
                    } else {
                        Money.setProDisabled(this)
                    }
                } else if (result is AdaptyResult.Error) {
                    Utils.toast(this, getString(R.string.am3RestoreNo))
                }
            }
        }
        isDestroued = false

        // Sets the app bar's top margin to the system bar inset because the layout draws
        // underneath. The cast requires the app bar's parent to be a ConstraintLayout, and the
        // insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.m2AppBar)) { v, insets ->
            val systemBarInsets =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val layoutParams =
                v.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin =
                systemBarInsets.top
            v.layoutParams = layoutParams
            insets
        }
        // Routes back presses through finish so the closing transition is applied.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
        // Runs last, after the restore listener exists, so check() opens the screen and restores
        // purchases at once.
        if (intent.hasExtra(CHECK_PURCHASES)) binding.am3Restore.performClick()


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_money, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Read by the purchase callback, which may run after destruction.
        isDestroued = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Take appropriate action for each action item click
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.menu_m2_info -> {
                FaqActivity.start(this, 1)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Sets the starting selection before any price exists; the chosen card is applied to the views
     * only when setPrices calls setSelectedCard.
     */
    private fun setData() {
        selectedCardId = 1
        if (isProEnabled) {
            // A returned 3 is handled as lifetime and 0..2 as card indexes; any other value falls
            // back to card 1 with no owned card.
            val activeIdId = Money.getActiveProductIdId(activeProductId)
            if (activeIdId == 3) {//if lifetime
                selectedCardId = -1
                activeProductIdId = -1
            } else if (activeIdId in 0..2) {
                selectedCardId = activeIdId
                activeProductIdId = activeIdId
            } else {//not active, unknown
                selectedCardId = 1
                activeProductIdId = -1
            }
        }

        // Card taps only change the selection; purchasing needs the separate buy button.
        binding.am3L1.setOnClickListener {
            setSelectedCard(0)
        }
        binding.am3L2.setOnClickListener {
            setSelectedCard(1)
        }
        binding.am3L3.setOnClickListener {
            setSelectedCard(2)
        }

        // Tapping the rules text or its icon expands the text to 100 lines and hides the icon;
        // nothing collapses it again.
        binding.am3Rules.setOnClickListener {
            binding.am3RulesIcon.visibility = View.GONE
            binding.am3Rules.maxLines = 100
        }
        binding.am3RulesIcon.setOnClickListener {
            binding.am3RulesIcon.visibility = View.GONE
            binding.am3Rules.maxLines = 100
        }
        binding.am3Restore.text = MUtils2.setUnderlineSpan(getString(R.string.am3Restore))
        binding.am3Policy.text = MUtils2.setUnderlineSpan(getString(R.string.prefPolicy))
        binding.am3Terms.text = MUtils2.setUnderlineSpan(getString(R.string.prefTerms))

        // Policy and terms open outside the app through an ACTION_VIEW intent.
        binding.am3Policy.setOnClickListener {
            val PRIVACY_URL = "https://appmaker.example/en/privacy-policy"
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_URL))
            startActivity(browserIntent)
        }

        binding.am3Terms.setOnClickListener {
            val TERMS_URL = "https://appmaker.example/en/terms"
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(TERMS_URL))
            startActivity(browserIntent)
        }
    }


    /**
     * Runs once products arrive and fills card texts from mapOfPro in insertion order. The
     * lifetime key sku[0] switches to the single-price layout and a card-0 subscription key
     * switches back to cards, so whichever comes later decides the layout.
     */
    fun setPrices() {
        mapOfPro.forEach {
            // The single lifetime product becomes the purchase target on card 0, or gets -1 when
            // premium is on, which puts the screen in the owned-lifetime state.
            if (it.key == Money.sku[0]) {
                binding.m2Price.text = Money.clearPrice(it.value.price.localizedString)
                viewLifetime()
                selectedProductId = Money.sku[0]
                selectedCardId = 0
                if (isProEnabled) selectedCardId = -1
            } else if (it.key == Money.skuSubs[3] || it.key == Money.skuSubs[6]) {
                viewSubs()
                binding.am3L1P.text = Money.clearPrice(it.value.price.localizedString)
                binding.am3L1PM.visibility = View.VISIBLE
                binding.am3L1PM.text = "${
                    it.value.price.amount.divide(
                        BigDecimal(3),
                        2,
                        RoundingMode.DOWN
                    )
                } ${it.value.price.currencySymbol}${getString(R.string.proPerMonth)}"
                binding.am3L1Title.text = getString(R.string.proPeriod3)
            } else if (it.key == Money.skuSubs[4] || it.key == Money.skuSubs[7]) {
                binding.am3L2P.text = Money.clearPrice(it.value.price.localizedString)
                binding.am3L2PM.text = "${
                    it.value.price.amount.divide(
                        BigDecimal(12),
                        2,
                        RoundingMode.DOWN
                    )
                } ${it.value.price.currencySymbol}${getString(R.string.proPerMonth)}"
                binding.am3L2Title.text = getString(R.string.proPeriod12)
            } else if (it.key == Money.sku[1] || it.key == Money.skuSubs[8]) {
                binding.am3L3P.text = Money.clearPrice(it.value.price.localizedString)
                binding.am3L3PM.visibility = View.GONE
                binding.am3L3Title.text = getString(R.string.lifetime)
            } else if (it.key == Money.skuSubs[0]) {
                viewSubs()
                binding.am3L1P.text = Money.clearPrice(it.value.price.localizedString)
            } else if (it.key == Money.skuSubs[1]) {
                binding.am3L2P.text = Money.clearPrice(it.value.price.localizedString)
                binding.am3L2PM.text = "${
                    it.value.price.amount.divide(
                        BigDecimal(3),
                        2,
                        RoundingMode.DOWN
                    )
                } ${it.value.price.currencySymbol}${getString(R.string.proPerMonth)}"
            } else if (it.key == Money.skuSubs[2]) {
                binding.am3L3P.text = Money.clearPrice(it.value.price.localizedString)
                binding.am3L3PM.text = "${
                    it.value.price.amount.divide(
                        BigDecimal(12),
                        2,
                        RoundingMode.DOWN
                    )
                } ${it.value.price.currencySymbol}${getString(R.string.proPerMonth)}"
            }
        }
        // The default purchase label is set only when nothing is owned; every other case is
        // labeled by setSelectedCardPrice.
        if (!isProEnabled && activeProductIdId == -1) {
            binding.m2Open.text = getString(R.string.am3Subscribe)
        }
        // setSelectedCard returns early when selectedCardId is -1, so in that case the second
        // setSelectedCardPrice call is what renders the lifetime state.
        setSelectedCard(selectedCardId)
        setSelectedCardPrice()

    }

    /**
     * Shows a toast, then restarts the app through MUtils2.
     */
    private fun showPremiumDialog() {
        Utils.toast(this, getString(R.string.premiumToastActive))
        MUtils2.restart(this)
    }

    /**
     * Single-price layout: hides the cards, the comment and the rules.
     */
    private fun viewLifetime() {
        binding.m2SubL.visibility = View.GONE
        binding.m2PriceL.visibility = View.VISIBLE
        binding.am3PayComment.visibility = View.GONE
        binding.am3RulesL.visibility = View.GONE
        binding.am3RulesIcon.visibility = View.GONE
    }

    /**
     * Card layout, the inverse of viewLifetime.
     */
    private fun viewSubs() {
        binding.m2SubL.visibility = View.VISIBLE
        binding.m2PriceL.visibility = View.GONE
        binding.am3PayComment.visibility = View.VISIBLE
        binding.am3RulesL.visibility = View.VISIBLE
        binding.am3RulesIcon.visibility = View.VISIBLE
    }
}
