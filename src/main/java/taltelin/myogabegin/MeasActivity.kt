/*
 * Shows a form for entering or editing one measurement: a weight, three length values (shown in
 * the chest, waist and hips rows) and a date with time. onCreate loads a stored Measure when the
 * intent carries MEASURE_ID; otherwise it starts an empty one and shows the previous values held
 * in MData. Each row opens a DialogW or DialogL whose callback writes the picked value into both
 * measure and mData, then refreshes the row text and the change against the previous value. The
 * date row chains a date picker into a time picker, both editing dateAndTime, which is copied into
 * measure.mDate only when the user saves.
 */
package taltelin.myogabegin

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.util.Calendar
import taltelin.myogabegin.classes.ads.Ads
import taltelin.myogabegin.classes.ads.AdsMain
import taltelin.myogabegin.classes.measure.Converter
import taltelin.myogabegin.classes.measure.DialogL
import taltelin.myogabegin.classes.measure.DialogW
import taltelin.myogabegin.classes.measure.MData
import taltelin.myogabegin.classes.measure.Measure
import taltelin.myogabegin.classes.money.FALogEvent
import taltelin.myogabegin.databinding.ActivityMeasBinding
import taltelin.myogabegin.helpers.DTFormatter
import taltelin.myogabegin.helpers.LocaleHelper
import taltelin.myogabegin.helpers.Utils
import taltelin.myogabegin.helpers.rate.NativeReviewManager
import taltelin.myogabegin.helpers.rate.ReviewAction

class MeasActivity : AppCompatActivity() {
    lateinit var binding: ActivityMeasBinding
    lateinit var measure: Measure
    /**
     * Supplies each dialog's starting value and the previous values; in edit mode onCreate first
     * copies the stored values into it, so the dialogs open at those values.
     */
    lateinit var mData: MData
    lateinit var conv: Converter
    /**
     * Built from measure.mDate in onCreate and changed only by the pickers; measure.mDate stays
     * stale until saveAndExit writes it back.
     */
    private lateinit var dateAndTime: Calendar
    var ads: Ads? = null

    /**
     * Saves only when at least one of the four values is positive; an all-empty form just closes.
     * The analytics event fires only when measure_id is still -1 after save(), and it carries one
     * flag per value that is positive.
     */
    private fun saveAndExit() {
        if (measure.weight > 0 || measure.bedra > 0 || measure.talia > 0 || measure.gryd > 0) {
            // The date is written right before save() so that picker changes made after loading
            // are stored.
            measure.mDate = Utils.getDateLine(dateAndTime, "--")
            measure.save()
            if (measure.measure_id == -1) {
                FALogEvent.logEventAm(
                    this,
                    measure.weight > 0,
                    measure.gryd > 0,
                    measure.talia > 0,
                    measure.bedra > 0
                )
            }
        }
        finish()
    }

    /**
     * An empty change hides the view. Otherwise it shows the change label, a colon and the change,
     * e.g. change "-2" gives "<change label>: -2". Making the view visible here also reveals a
     * previous-value row that onCreate left hidden in edit mode.
     */
    fun setChangeValue(view: TextView, change: String) {
        if (change != "") {
            val text = String.format("%s: %s", getString(R.string.change), change)
            view.visibility = View.VISIBLE
            view.text = text
        } else view.visibility = View.GONE
    }

    /**
     * Called after each picker callback so the label always reflects dateAndTime.
     */
    private fun setDate() {
        binding.amDate.text = DTFormatter.getDMT(dateAndTime)
    }

    /**
     * Opens at the current hour and minute. It uses 24-hour mode when DTFormatter.is24 says so,
     * and only replaces hour and minute, leaving the date picked just before.
     */
    private fun startTimePicker() {
        val t = TimePickerDialog(
            this@MeasActivity,
            TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                dateAndTime[Calendar.HOUR_OF_DAY] = hourOfDay
                dateAndTime[Calendar.MINUTE] = minute
                setDate()
            },
            dateAndTime[Calendar.HOUR_OF_DAY],
            dateAndTime[Calendar.MINUTE],
            DTFormatter.is24(this)
        )
        t.show()
    }

    /**
     * Wraps the context before any resources load, so strings and formats follow the app's chosen
     * locale.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    /**
     * Every finish() call, from save, home or delete, gets the same slide-out animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    /**
     * Order matters: the binding must exist before the listeners are attached, conv and mData
     * before the mode branch formats values, and measure before dateAndTime is built from its
     * mDate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMeasBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.aamToolbar)
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        mData = MData(this)
        conv = Converter(this)
        // Edit mode. Null extras fall back to -1 through the elvis operator.
        if (intent.hasExtra(MEASURE_ID)) {
            measure = Measure(this, intent.extras?.getInt(MEASURE_ID) ?: -1)
            mData.bedra = measure.bedra
            mData.talia = measure.talia
            mData.gryd = measure.gryd
            mData.weight = measure.weight
            setTitle(R.string.edit)
        } else {
            // New mode. A previous-value row appears only when its stored previous value is
            // positive; otherwise it keeps its layout visibility.
            measure = Measure(this)
            setTitle(R.string.newMesurement)
            if (mData.weightPrevious > 0) {
                binding.amWeightPrevious.visibility = View.VISIBLE
                binding.amWeightPrevious.text = String.format(
                    "%s: %s", getString(R.string.previous),
                    conv.getValWe(mData.weightPrevious, true)
                )
            }
            if (mData.chestPrevious > 0) {
                binding.amChestPrevious.visibility = View.VISIBLE
                binding.amChestPrevious.text = String.format(
                    "%s: %s", getString(R.string.previous),
                    conv.getValueEmpty(mData.chestPrevious, true)
                )
            }
            if (mData.waistPrevious > 0) {
                binding.amWaistPrevious.visibility = View.VISIBLE
                binding.amWaistPrevious.text = String.format(
                    "%s: %s", getString(R.string.previous),
                    conv.getValueEmpty(mData.waistPrevious, true)
                )
            }
            if (mData.hipsPrevious > 0) {
                binding.amHipsPrevious.visibility = View.VISIBLE
                binding.amHipsPrevious.text = String.format(
                    "%s: %s", getString(R.string.previous),
                    conv.getValueEmpty(mData.hipsPrevious, true)
                )
            }
        }
        dateAndTime = Utils.getCalendarTime(measure.mDate)
        // An empty weight shows the weight label plus the unit suffix. Empty lengths show only the
        // length suffix.
        binding.amWeight.text =
            if (measure.weight > 0) conv.getValWe(measure.weight, true) else String.format(
                "%s, %s",
                getString(R.string.amWeight),
                conv.sufW
            )
        binding.amChest.text =
            if (measure.gryd > 0) conv.getValueEmpty(measure.gryd, true) else conv.sufL
        binding.amWaist.text =
            if (measure.talia > 0) conv.getValueEmpty(measure.talia, true) else conv.sufL
        binding.amHips.text =
            if (measure.bedra > 0) conv.getValueEmpty(measure.bedra, true) else conv.sufL
        setDate()
        ReviewAction.activityHappenned(this, ReviewAction.ActivityType.NEW_MEASUREMENT)
        ads = Ads(this)
        // Picking a date immediately opens the time picker. Cancelling the time picker keeps the
        // new date with the old time.
        binding.amDate.setOnClickListener {
            val d = DatePickerDialog(
                this@MeasActivity,
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    dateAndTime.set(year, monthOfYear, dayOfMonth)
                    setDate()
                    startTimePicker()
                },
                dateAndTime[Calendar.YEAR],
                dateAndTime[Calendar.MONTH],
                dateAndTime[Calendar.DAY_OF_MONTH]
            )
            // dates up to tomorrow can be picked
            val tomorrow = Utils.getCalendar("")
            tomorrow.add(Calendar.DATE, 1)
            // The cap is the instant tomorrow's calendar holds, so later dates are disabled in the
            // picker.
            d.datePicker.maxDate = tomorrow.timeInMillis
            d.show()
        }
        // The dialog starts from mData.weight. The change line is recomputed only when a previous
        // weight exists; conv formats the difference between the previous and new values.
        binding.amWeightL.setOnClickListener {
            DialogW(
                this@MeasActivity, conv.unit, mData.weight,
                object : DialogW.Resultant {
                    override fun result(weight: Float) {
                        measure.weight = weight
                        mData.weight = weight
                        binding.amWeight.text = conv.getValWe(mData.weight, true)
                        if (mData.weightPrevious > 0) {
                            setChangeValue(
                                binding.amWeightPrevious,
                                conv.getWeightChange(mData.weightPrevious, measure.weight, true)
                            )
                        }
                    }
                },
                getString(R.string.weight)
            )
        }
        // Same flow as the weight row but with integer lengths. Each length dialog passes its own
        // number (1, 2, 3) alongside its title.
        binding.amWaistL.setOnClickListener {
            DialogL(
                this@MeasActivity, conv.unit, mData.talia,
                object : DialogL.Resultant {
                    override fun result(length: Int) {
                        measure.talia = length
                        mData.talia = measure.talia
                        binding.amWaist.text = conv.getValueEmpty(mData.talia, true)
                        if (mData.waistPrevious > 0) {
                            setChangeValue(
                                binding.amWaistPrevious,
                                conv.getLengthChange(mData.waistPrevious, measure.talia, true)
                            )
                        }
                    }
                },
                1,
                getString(R.string.waist)
            )
        }
        // Hips row: writes bedra in both objects and compares against hipsPrevious.
        binding.amHipsL.setOnClickListener {
            DialogL(
                this@MeasActivity, conv.unit, mData.bedra,
                object : DialogL.Resultant {
                    override fun result(length: Int) {
                        measure.bedra = length
                        mData.bedra = measure.bedra
                        binding.amHips.text = conv.getValueEmpty(mData.bedra, true)
                        if (mData.hipsPrevious > 0) {
                            setChangeValue(
                                binding.amHipsPrevious,
                                conv.getLengthChange(mData.hipsPrevious, measure.bedra, true)
                            )
                        }
                    }
                },
                2,
                getString(R.string.hips)
            )
        }
        // Chest row: writes gryd in both objects and compares against chestPrevious.
        binding.amChestL.setOnClickListener {
            DialogL(
                this@MeasActivity, conv.unit, mData.gryd,
                object : DialogL.Resultant {
                    override fun result(length: Int) {
                        measure.gryd = length
                        mData.gryd = measure.gryd
                        binding.amChest.text = conv.getValueEmpty(mData.gryd, true)
                        if (mData.chestPrevious > 0) {
                            setChangeValue(
                                binding.amChestPrevious,
                                conv.getLengthChange(mData.chestPrevious, measure.gryd, true)
                            )
                        }
                    }
                },
                3,
                getString(R.string.chest)
            )
        }
        NativeReviewManager(this).conditionToShowCompleted()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_meas, menu)
        // Delete is offered only when an existing measure was opened, which is the same check
        // onCreate uses for edit mode.
        menu.findItem(R.id.menu_delete).isVisible = intent.hasExtra(MEASURE_ID)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up navigation leaves without saving, so unsaved edits are discarded.
            android.R.id.home -> {
                finish()
                true
            }
            R.id.menu_doneclick -> {
                saveAndExit()
                true
            }
            // Deletes the loaded measure and closes without saving any edits.
            R.id.menu_delete -> {
                measure.delete()
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs on every start, so the ad container's visibility follows the latest result of
     * showNativeAds.
     */
    override fun onStart() {
        super.onStart()
        if (AdsMain.showNativeAds(this, binding.fmeAds)) {
            binding.fmeAdsL.visibility = View.VISIBLE
        } else binding.fmeAdsL.visibility = View.GONE
    }

    companion object {
        const val MEASURE_ID = "mid"

        /**
         * An id of -1 adds no extra, which makes the activity open in new mode. Any other id opens
         * that measure for editing. The slide-in animation mirrors the slide-out used in finish().
         */
        fun start(activity: Activity, measure_id: Int) {
            val intent = Intent(activity, MeasActivity::class.java)
            if (measure_id != -1) intent.putExtra(MEASURE_ID, measure_id)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }
}
