package taltelin.myogabegin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import taltelin.myogabegin.databinding.ActivityMainBinding
import taltelin.myogabegin.helpers.LocaleHelper

/**
 * The main screen: four tabs in a bottom navigation (home, programs, exercises, statistics), each a
 * fragment in amFrame, and the settings in the options menu.
 */
class MainActivity : AppCompatActivity() {
    companion object {
        private const val KEY_TAB = "mainTab"

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }

    private lateinit var binding: ActivityMainBinding

    /**
     * True while the exercises tab is the current one. Set before that fragment starts, because
     * MainExercisesFragment reads it in onStart.
     */
    var isSelectedExercises = false
        private set

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.amToolbar)
        // Set before the listeners, so this only checks the item; showTab puts its fragment.
        val tab = savedInstanceState?.getInt(KEY_TAB, R.id.navHome) ?: R.id.navHome
        binding.amBottomNav.selectedItemId = tab
        showTab(tab)
        binding.amBottomNav.setOnItemSelectedListener {
            showTab(it.itemId)
            true
        }
        // Tapping the current tab again keeps its fragment.
        binding.amBottomNav.setOnItemReselectedListener { }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, binding.amBottomNav.selectedItemId)
    }

    private fun showTab(itemId: Int) {
        isSelectedExercises = itemId == R.id.navExercises
        val fragment: Fragment = when (itemId) {
            R.id.navPrograms -> MainProgramsFragment()
            R.id.navExercises -> MainExercisesFragment()
            R.id.navStat -> MainStatFragment()
            else -> MainHomeFragment()
        }
        title = binding.amBottomNav.menu.findItem(itemId).title
        supportFragmentManager.beginTransaction().replace(R.id.amFrame, fragment).commit()
    }

    /** Switches to the exercises tab (the custom workout card of the home list). */
    fun selectExercises() {
        binding.amBottomNav.selectedItemId = R.id.navExercises
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuMainSettings -> {
                PrefActivity.start(this)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
