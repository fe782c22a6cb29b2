package taltelin.myogabegin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat
import taltelin.myogabegin.databinding.ActivityPrefTtsBinding
import taltelin.myogabegin.helpers.LocaleHelper

/**
 * Voice settings: the switches "prefTtsVoice" (spoken guidance) and "prefTtsSounds" (sounds) that
 * the workout player reads from the default SharedPreferences.
 */
class PrefTtsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPrefTtsBinding

    class PrefTtsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.pref_tts, rootKey)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrefTtsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.asetToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.prefTtsTitle)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.mainFrameTts, PrefTtsFragment()).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, PrefTtsActivity::class.java))
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }
}
