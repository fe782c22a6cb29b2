/*
 * Shows the summary screen after a workout ends. start packs the workout's stats into intent
 * extras, and onCreate reads them back into the text views, defaulting each missing value to 0.
 * onCreate also fires the rating, review, money, ads and notification-permission hooks. When the
 * CCID extra is positive, onCreate looks up the program name for the title. Every way out of the
 * screen ends in finish, which applies the closing transition, and onDestroy releases the optional
 * sound player.
 */
package taltelin.myogabegin

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import taltelin.myogabegin.classes.ads.Ads
import taltelin.myogabegin.classes.money.MoneyShower
import taltelin.myogabegin.classes.notif.NotificationClass
import taltelin.myogabegin.classes.notif.NotificationDialog
import taltelin.myogabegin.classes.program.Complex
import taltelin.myogabegin.classes.train.Sounds
import taltelin.myogabegin.classes.workout.ComplexTrain
import taltelin.myogabegin.databinding.ActivityTrainDoneBinding
import taltelin.myogabegin.helpers.LocaleHelper
import taltelin.myogabegin.helpers.MPermissions
import taltelin.myogabegin.helpers.MUtils2
import taltelin.myogabegin.helpers.Utils
import taltelin.myogabegin.helpers.rate.NativeReviewManager
import taltelin.myogabegin.helpers.rate.PreRate
import taltelin.myogabegin.helpers.rate.ReviewAction

class TrainDoneActivity : AppCompatActivity() {
    companion object {
        const val CCID = "CCID"
        const val EXERCISES = "EXERCISES"
        const val CALORY = "CALORY"
        const val TIME = "TIME"
        const val hasSound = "hasSound"

        /**
         * The calorie float is truncated before it is stored, for example 152.9f becomes 152.
         * onCreate reads CALORY with getInt, so both sides must keep it an Int.
         */
        fun start(activity: Activity, ccid: Int, exercisesCount: Int, time: Int, calory: Float, withSound: Boolean) {
            val intent = Intent(activity, TrainDoneActivity::class.java)
            intent.putExtra(CCID, ccid)
            intent.putExtra(EXERCISES, exercisesCount)
            intent.putExtra(CALORY, calory.toInt())
            intent.putExtra(TIME, time)
            intent.putExtra(hasSound, withSound)
            activity.startActivity(intent)
            MUtils2.overrideOpen(activity)
        }

    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }
    /**
     * The finish button, home, the measurement link and the notification dialog all close through
     * here, so each of them gets the same closing transition.
     */
    override fun finish() {
        super.finish()
        MUtils2.overrideClose(this)
    }
    /**
     * Created only when the hasSound extra is true, so it stays null otherwise and is closed with
     * a safe call.
     */
    private var sounds: Sounds? = null
    /**
     * If notifications already exist, the block is hidden. Otherwise a tap opens the notification
     * dialog, and the screen closes once the dialog reports a result.
     */
    private fun setNotifData(){
        if(NotificationClass.hasNotifications(this)) {
            binding.atdL5.visibility = View.GONE
        }
        else {
            binding.atdL5.visibility = View.VISIBLE
            binding.atdL5.setOnClickListener {
                NotificationDialog(this, -1, object : NotificationDialog.NotifResult {
                    override fun resultant() {
                        finish()
                    }
                })
            }

        }
    }

    private lateinit var binding : ActivityTrainDoneBinding

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED. The grant result is not used.
     */
    val notificationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        //с этой настройкой мне пришлось делать inset для верхней панели
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        // The translucent flag has to be cleared and system-bar drawing enabled, or the
        // transparent statusBarColor below has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        binding = ActivityTrainDoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.atcToolbar)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if(intent?.extras?.getBoolean(hasSound) == true){
            sounds = Sounds(this, true)
        }
        binding.atdLength.text = Utils.getTimeWrite(intent?.extras?.getInt(TIME) ?: 0)
        binding.atdActNum.text = (intent?.extras?.getInt(EXERCISES) ?: 0).toString()
        binding.atdCalories.text = (intent?.extras?.getInt(CALORY) ?: 0).toString()
        var textName = getString(R.string.customProgram)
        // Only a positive id leads to a program lookup. Zero or a missing extra keeps the
        // custom-program label.
        val ccid = intent?.extras?.getInt(CCID) ?: 0
        if(ccid > 0){
            val train = ComplexTrain(this, ccid)
            // The title joins the complex's name, looked up by the train's own ccid, and the
            // train's shortName with ", ".
            textName = Complex(this, train.ccid).name + ", " + train.shortName
        }
        binding.atdL1Comment.text = getString(R.string.atcComment) + " " + textName
        binding.atdFinish.setOnClickListener { finish() }
        binding.atdL4.setOnClickListener {
            MeasActivity.start(this, -1)
            finish()
        }
        setNotifData()
        PreRate.setRateTriggerEnabled(this)
        ReviewAction.activityHappenned(this, ReviewAction.ActivityType.WORKOUT_COMPLETED)
        MoneyShower(this).conditionToShowCompleted()
        // The request is launched only when MPermissions calls back to ask for it.
        MPermissions.isNeedRequestNotifPermission(this, object: MPermissions.RequestPermissionResultant{
            override fun request() {
                notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        });
        Ads(this)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.atcAppBar)){
                v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val params = v.layoutParams as ConstraintLayout.LayoutParams
            // The app bar is pushed down by the status-bar height. Returning the insets unconsumed
            // lets other views still receive them.
            params.topMargin = systemBars.top
            v.layoutParams = params
            insets
        }
        NativeReviewManager(this).conditionToShowCompleted()
        onBackPressedDispatcher.addCallback(this, false) {
            finish()
        }
    }
    /**
     * No menu is inflated, but returning true still displays the toolbar's options menu, which
     * here holds only the up arrow.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }
    override fun onDestroy() {
        super.onDestroy()
        sounds?.close()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation simply closes this screen instead of going to a parent activity.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
