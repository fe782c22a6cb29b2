/*
 * Hosts the settings screen. It sets up a toolbar with an up arrow and places a PrefFragment in
 * the main frame. While the activity is in the foreground, it listens to the default shared
 * preferences, and a change of the "prefLanguages" key restarts the app through Utils.restartApp.
 * Entry goes through start, which pairs a slide-in animation with the slide-out applied in finish
 * and onBackPressed.
 */
package taltelin.myogabegin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import taltelin.myogabegin.databinding.ActivityPrefBinding
import taltelin.myogabegin.helpers.LocaleHelper
import taltelin.myogabegin.helpers.Utils

class PrefActivity : AppCompatActivity(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    private lateinit var binding: ActivityPrefBinding
    /**
     * The base context passes through LocaleHelper.onAttach first, so this activity's resources
     * come from the context that call returns.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    /**
     * The toolbar's up arrow also ends the activity here, so every exit path plays the same
     * slide-out animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrefBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.aseToolbar)
        val actionBar = this.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        title = resources.getString(R.string.pref_label)
        supportFragmentManager.beginTransaction().replace(R.id.mainFrame, PrefFragment()).commit()
        // An absent key reads as the default "1", and in that case "1" is then written out
        // explicitly.
        if (PreferenceManager.getDefaultSharedPreferences(this).getString("prefLanguages", "1") == "1") {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("prefLanguages", "1").apply()
        }
        // Registration comes after the write above, so that write is made before this activity
        // starts listening.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Paired with onResume, so the listener is active only while the activity is in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this)
    }


    /**
     * Only "prefLanguages" reacts, and any other key change is ignored here.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when {
            key == "prefLanguages" -> {
                Utils.restartApp(this)
            }
        }
    }
    companion object{
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, PrefActivity::class.java))
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }

}
