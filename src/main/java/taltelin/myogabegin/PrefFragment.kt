/*
 * Builds the settings list from the pref XML resource and fills in summaries for the timer
 * lengths, units, gender and the Pro and ad-consent items. Each tap is routed by preference key in
 * onPreferenceTreeClick. Taps either open other screens, links or dialogs, or change stored values
 * and then rewrite the matching summary in place, so the list stays current without being rebuilt.
 * Timer lengths are stored as strings in the default shared preferences under the same key as
 * their item, units and gender are flipped through MParameters, and ad personalisation is read and
 * cleared through MConcent.
 */
package taltelin.myogabegin

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.appodeal.consent.ConsentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale
import taltelin.myogabegin.classes.MSettings
import taltelin.myogabegin.classes.ads.MConcent
import taltelin.myogabegin.classes.measure.Measure
import taltelin.myogabegin.classes.money.Money
import taltelin.myogabegin.classes.program.Complex
import taltelin.myogabegin.classes.workout.DialogSetTime
import taltelin.myogabegin.helpers.MParameters
import taltelin.myogabegin.helpers.ShareApp
import taltelin.myogabegin.helpers.Utils
import taltelin.myogabegin.helpers.rate.DialogReview
import taltelin.myogabegin.helpers.rate.PreRate

class PrefFragment : PreferenceFragmentCompat() {

    /*----------------Open web links-----------------*/
    private fun followLink(link: String) {
        // The link opens only when some activity can handle the view intent; any exception is
        // caught and ignored, so a link that cannot be opened leaves the screen unchanged.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                requireActivity().startActivity(intent)
            }
        } catch (e: Exception) {
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Passing null removes the dividers drawn between preference rows.
        setDivider(null)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref, rootKey)
        // Starts from the stored consent and is forced to false below for Pro users, which hides
        // the ads item for them.
        var adsPersonalised = MConcent.isAdsPersonal(requireContext())
        if (Money.isProEnabled(requireContext())) {
            findPreference<Preference>("prefPro")?.title = getString(R.string.money2HasPro)
            findPreference<Preference>("prefPro")?.summary = ""
            findPreference<Preference>("prefPro")?.setIcon(R.drawable.ic_home_yes)
            adsPersonalised = false
        }
        //ads section
        findPreference<Preference>("pref_ads")!!.isVisible = adsPersonalised
        // The summary still follows the stored consent even when the item is hidden.
        findPreference<Preference>("pref_ads")!!.summary = getString(if (MConcent.isAdsPersonal(requireContext())) R.string.pref_ads_on else R.string.pref_ads_off)
        //timer durations in seconds
        findPreference<Preference>("getCustomWorkTime")?.let {
            // Example: with 30 seconds and a sec string of "sec." the format gives "30 sec.." and
            // the replace collapses it to "30 sec."; with "s" it stays "30 s.". Locale.US keeps
            // the number in ASCII digits.
            it.summary = java.lang.String.format(
                Locale.US, "%d %s.",
                MSettings.getCustomWorkTime(activity),
                getString(R.string.sec)
            ).replace("..", ".")
        }
        findPreference<Preference>("getCustomRestTime")?.let {
            it.summary = java.lang.String.format(
                Locale.US, "%d %s.",
                MSettings.getCustomRestTime(activity),
                getString(R.string.sec)
            ).replace("..", ".")
        }
        findPreference<Preference>("getCustomReadyTime")?.let {
            it.summary = java.lang.String.format(
                Locale.US, "%d %s.",
                MSettings.getCustomReadyTime(activity),
                getString(R.string.sec)
            ).replace("..", ".")
        }
        findPreference<Preference>("prefUnits")?.let {
            // A true unit flag shows ap_kgsm and false shows ap_lbft; the dot is appended before
            // the first letter is capitalised.
            it.summary = Utils.UppercaseFirstLetter(getString(if (MParameters.getUnit(activity)) R.string.ap_kgsm else R.string.ap_lbft)+".")
        }
        findPreference<Preference>("prefGender")?.let {
            // A true sex flag shows fs1_male and false shows fs1_female, formatted the same way as
            // the units summary.
            it.summary = Utils.UppercaseFirstLetter(getString(if (MParameters.getSex(activity)) R.string.fs1_male else R.string.fs1_female)+".")
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Each handled key returns true to mark the click consumed; keys not matched here fall
        // through to the default handling at the end.
        when (preference.key) {
            "prefrateapp" -> {
                PreRate.rateToGP(requireActivity())
                return true
            }
            "prefbuyrestore" -> {
                MoneyActivity.check(requireActivity())
                return true
            }
            "prefPro" -> {
                MoneyActivity.start(requireActivity())
                return true
            }
            "prefTerms" -> {
                followLink("https://studio.example/en/terms1")
                return true
            }
            "prefPolicy" -> {
                followLink("https://studio.example/en/privacy-policy")
                return true
            }
            "prefotherapps" -> {
                try {
                    // Tries the store app's developer page first; if no activity handles the
                    // market scheme, the same page opens over https instead.
                    requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Sample+Developer")))
                } catch (anfe: ActivityNotFoundException) {
                    requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")))
                }
                return true
            }
            "prefWeb" -> {
                followLink("https://studio.example/")
                return true
            }
            "prefConnect" -> {
                DialogReview(requireContext(), false, getString(R.string.questMess))
                return true
            }
            "getCustomRestTime" -> {
                // The dialog reports the chosen seconds through result. The value is saved as a
                // string under the item's own key, and the summary is rebuilt with the same format
                // used in onCreatePreferences.
                DialogSetTime(requireActivity(), DialogSetTime.TimeType.REST, object : DialogSetTime.DialogSetTimeResult {
                    override fun result(time: Int) {
                        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString("getCustomRestTime", time.toString()).apply()
                        findPreference<Preference>("getCustomRestTime")?.let {
                            it.summary = java.lang.String.format(
                                Locale.US, "%d %s.",
                                time,
                                getString(R.string.sec)
                            ).replace("..", ".")
                        }
                    }
                })
                return true
            }
            "getCustomWorkTime" -> {
                // Same flow as the rest timer, applied to the work length.
                DialogSetTime(requireActivity(), DialogSetTime.TimeType.WORK, object : DialogSetTime.DialogSetTimeResult {
                    override fun result(time: Int) {
                        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString("getCustomWorkTime", time.toString()).apply()
                        findPreference<Preference>("getCustomWorkTime")?.let {
                            it.summary = java.lang.String.format(
                                Locale.US, "%d %s.",
                                time,
                                getString(R.string.sec)
                            ).replace("..", ".")
                        }
                    }
                })
                return true
            }
            "getCustomReadyTime" -> {
                // Same flow again, applied to the ready countdown.
                DialogSetTime(requireActivity(), DialogSetTime.TimeType.READY, object : DialogSetTime.DialogSetTimeResult {
                    override fun result(time: Int) {
                        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString("getCustomReadyTime", time.toString()).apply()
                        findPreference<Preference>("getCustomReadyTime")?.let {
                            it.summary = java.lang.String.format(
                                Locale.US, "%d %s.",
                                time,
                                getString(R.string.sec)
                            ).replace("..", ".")
                        }
                    }
                })
                return true
            }
            "pref_share" -> {
                ShareApp.init(requireActivity())
                return true
            }
            "prefUnits" -> {
                // Reads the current flag, stores its negation and shows the label for the new
                // value. For example, if the flag was true, false is stored and ap_lbft appears.
                val meas = MParameters.getUnit(requireContext())
                MParameters.setUnit(requireContext(), !meas)
                findPreference<Preference>("prefUnits")?.let {
                    it.summary = Utils.UppercaseFirstLetter(getString(if (!meas) R.string.ap_kgsm else R.string.ap_lbft)+".")
                }
                return true
            }
            "prefGender" -> {
                // Same toggle as units: a stored true becomes false and the summary switches to
                // fs1_female.
                val sex = MParameters.getSex(requireContext())
                MParameters.setSex(requireContext(), !sex)
                findPreference<Preference>("prefGender")?.let {
                    it.summary = Utils.UppercaseFirstLetter(getString(if (!sex) R.string.fs1_male else R.string.fs1_female)+".")
                }
                return true
            }
            "prefNotifications" -> {
                NotificationsListActivity.start(requireActivity())
                return true
            }
            "cleardata" -> {
                // The positive button is labelled cancel and only dismisses the dialog, while the
                // negative button labelled delete does the clearing. Because the dialog cannot be
                // cancelled by back or an outside tap, one of the two buttons must be chosen.
                val builder = MaterialAlertDialogBuilder(requireActivity())
                builder.setTitle(getString(R.string.pref_clear_summary))
                    .setMessage(R.string.pref_clear_summary2)
                    .setPositiveButton(getString(R.string.cancel)) { dialog, _ -> dialog.cancel() }
                    .setNegativeButton(getString(R.string.delete)) { _, _ ->
                        Complex.clearData(requireContext())
                        Measure.clearData(requireContext())
                        // After both stores are cleared, the active complex is reset to 1 and its
                        // active train to 1, 1.
                        Complex.setActiveComplex(
                            requireContext(),
                            1
                        )
                        Complex.setComplexActiveTrain(requireContext(), 1, 1)
                    }.setCancelable(false).show()
                return true
            }
            "prefVoice" -> {
                PrefTtsActivity.start(requireActivity())
                return true
            }
            "pref_faq" -> {
                FaqActivity.start(requireActivity(), 0)
                return true
            }
            "pref_ads" -> {
                // Withdraws consent through the consent manager, stores non-personal ads, tells
                // the user and hides the item right away.
                ConsentManager.revoke(requireActivity())
                MConcent.setAdsPersonal(requireContext(),false)
                Utils.toast(requireContext(),getString(R.string.personalized_ads_will_not_be_shown))
                findPreference<Preference>("pref_ads")?.isVisible = false
                return true
            }
        }
        // Unmatched keys get the library's default handling, which opens any fragment or intent
        // attached to the preference.
        return super.onPreferenceTreeClick(preference)
    }
}
