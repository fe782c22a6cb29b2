package taltelin.myogabegin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import taltelin.myogabegin.classes.money.FaqListAdapter
import taltelin.myogabegin.databinding.ActivityFaqBinding
import taltelin.myogabegin.helpers.LocaleHelper
import taltelin.myogabegin.helpers.MUtils2

/**
 * Questions and answers. Mode 0: the general questions (settings); mode 1: the premium questions
 * (paywall info menu).
 */
class FaqActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFaqBinding

    companion object {
        private const val MODE = "MODE"

        fun start(activity: Activity, mode: Int) {
            val intent = Intent(activity, FaqActivity::class.java)
            intent.putExtra(MODE, mode)
            activity.startActivity(intent)
            MUtils2.overrideOpen(activity)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun finish() {
        super.finish()
        MUtils2.overrideClose(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.afaqToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val mode = intent.getIntExtra(MODE, 0)
        title = getString(if (mode == 0) R.string.faqTitle else R.string.faqTitlePro)
        binding.afaqRV.layoutManager = LinearLayoutManager(this)
        binding.afaqRV.adapter = FaqListAdapter(this, mode)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
