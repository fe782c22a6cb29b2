/*
 * Shows one workout program: a header with its icon, background, difficulty and progress, and a
 * list of its workouts read from the tcomplextrain table. The program id comes from the "CID"
 * intent extra, and onStart rebuilds a Complex from it every time, then refreshes the header, list
 * and footer, while onStop saves that Complex. Tapping a row makes it the active workout, saves
 * the change and opens TrainStartActivity, unless Money reports the workout as locked. The footer
 * either offers a new workout (created programs) or links to the next built-in program. The
 * database, helper and cursor opened here are closed in onDestroy.
 */
package taltelin.myogabegin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import taltelin.myogabegin.classes.ads.Ads
import taltelin.myogabegin.classes.exercises.ExerciseData
import taltelin.myogabegin.classes.money.Money
import taltelin.myogabegin.classes.program.Complex
import taltelin.myogabegin.classes.program.ComplexInfo
import taltelin.myogabegin.classes.program.DialogViewProgram
import taltelin.myogabegin.classes.program.ProgramWorkoutsListAdapter
import taltelin.myogabegin.databinding.ActivityProgramDataBinding
import taltelin.myogabegin.db.PDBHelper
import taltelin.myogabegin.helpers.LocaleHelper
import java.util.Locale

class ProgramDataActivity : AppCompatActivity() {
    private lateinit var binding: ActivityProgramDataBinding
    /**
     * Opened once in onCreate and shared by setAdapter and activeDayPosition; closed in onDestroy
     * along with the helper.
     */
    var sqlDB: SQLiteDatabase? = null
    var helper: PDBHelper? = null
    /**
     * Backs the list adapter; setAdapter closes the old cursor before replacing it, so only one is
     * open at a time.
     */
    var cursor: Cursor? = null
    var ads: Ads? = null
    /**
     * Null until the first onStart; rebuilt on every onStart from the intent extra.
     */
    var complex: Complex? = null
    /**
     * Read once in onCreate and used only for the item-click lock check; the footer icon and
     * long-click check query Money.isProEnabled again.
     */
    var hasPro = false
    /**
     * Stays null for built-in programs, so ifCreateWorkoutUpdateFooterView does nothing for them.
     */
    private var footerViewAddNew: FrameLayout? = null
    private var programWorkoutsListAdapter: ProgramWorkoutsListAdapter? = null

    // Created programs get an empty footer container; programs 1 and 2 get a link to the next program
    private fun addFooter() {
        val extras = intent.extras
        // A missing extra falls back to program 1.
        val cid = extras?.getInt("CID") ?: 1
        val complexCreated = Complex.isCreated(cid)
        if (complexCreated) {
            footerViewAddNew = FrameLayout(this)
            binding.avcList.addFooterView(footerViewAddNew)
        } else if (cid == 1 || cid == 2) {
            val v = LayoutInflater.from(this).inflate(R.layout.list_train_next, binding.avcList, false)
            val lvtnName = v.findViewById<TextView>(R.id.lvtnName)
            // The footer describes the following program, e.g. cid 2 shows program 3's name, icon
            // and background.
            lvtnName.text = Complex.getName(this, "", cid + 1)
            val lvtnIcon = v.findViewById<ImageView>(R.id.lvtnIcon)
            Glide.with(this)
                .load(ComplexInfo.getIcon(cid + 1))
                .into(lvtnIcon)
            val lvtnParent = v.findViewById<View>(R.id.lvtnParent)
            lvtnParent.background = ContextCompat.getDrawable(
                this,
                ComplexInfo.programBG(cid + 1)
            )
            binding.avcList.addFooterView(v)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProgramDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.avpToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        hasPro = Money.isProEnabled(this)
        ads = Ads(this)
        helper = PDBHelper(this)
        sqlDB = helper!!.readableDatabase
        setTitle(R.string.programs)
        // The footer is added once here, before onStart sets the adapter; older ListView versions
        // accept footers only before setAdapter.
        addFooter()
        binding.avcNew.setOnClickListener {
            v: View? -> addNewWorkout()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_program_data, menu)
        return true
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.menu_view_complex_info -> {
                // Falls back to program 1 if onStart has not built complex yet.
                DialogViewProgram(this@ProgramDataActivity, complex?.cid?:1, true, null)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (cursor != null) cursor!!.close()
        if (sqlDB != null) sqlDB!!.close()
        if (helper != null) helper!!.close()
    }

    override fun finish() {
        super.finish()
        // Uses the reverse of the animation pair that start() applies on entry.
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onStart() {
        super.onStart()
        updateUI()
    }

    override fun onStop() {
        super.onStop()
        // Persists changes such as a new activeTrain chosen in the list.
        complex?.saveData()
    }

    private fun addNewWorkout() {
        // A missing complex or cid -1 routes to the purchase screen; otherwise canCreateWorkout
        // decides between adding and purchasing.
        if (complex == null || complex?.cid == -1) {
            MoneyActivity.start(this)
        } else if (complex?.canCreateWorkout() == true) {
            TrainSortActivity.addWorkout(this, complex?.cid?:8)
        } else {
            MoneyActivity.start(this)
        }

    }

    /**
     * When true, long-press editing is allowed on built-in programs without Pro.
     */
    var adminCanEdit = false

    companion object {
        /**
         * With no cid given, opens the user's currently active program.
         */
        fun start(activity: Activity, cid: Int=Complex.getActiveComplex(activity)) {
            val intent = Intent(activity, ProgramDataActivity::class.java).apply {
                putExtra("CID", cid)
            }
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }
    /**
     * Created programs always start at the top. For built-ins, the active workout's level and cday
     * go through Complex.getFinalDay and 2 is subtracted, so the active row lands two rows below
     * the top; e.g. a final day of 10 gives position 8. No matching row, or a result of 0 or less,
     * gives 0.
     */
    private val activeDayPosition: Int
        get() = if (Complex.isCreated(complex?.cid?:1)) {
            0
        } else {
            val c = sqlDB!!.rawQuery("select cday, level  from tcomplextrain where _id = " + (complex?.activeTrain
                ?: 1), null)
            var listPosition = 0
            if (c.count > 0) {
                c.moveToFirst()
                listPosition = Complex.getFinalDay(
                    c.getInt(c.getColumnIndex("level")),
                    c.getInt(c.getColumnIndex("cday"))
                ) - 2

            }
            c.close()
            if (listPosition <= 0) 0 else listPosition
        }

    private fun ifCreateWorkoutUpdateFooterView() {
        if (complex == null) return
        if (!Complex.isCreated(complex?.cid ?: 1)) return
        if (footerViewAddNew == null) return

        footerViewAddNew!!.removeAllViews()
        val v = LayoutInflater.from(this).inflate(R.layout.list_train_new, footerViewAddNew, false)
        if (!Money.isProEnabled(this)) {
            val lvctnIcon = v.findViewById<ImageView>(R.id.lvctnIcon)
            // Without Pro, 5 or more workouts show a lock instead of a plus, e.g. trainCnt 5 gives
            // a lock and 4 gives a plus; a null count counts as 1.
            lvctnIcon.setImageResource(if ((complex != null && complex?.trainCnt?:1 >= 5)) R.drawable.ic_lock else R.drawable.ic_plus)
        } else {
            val lvctnIcon = v.findViewById<ImageView>(R.id.lvctnIcon)
            lvctnIcon.setImageResource(R.drawable.ic_plus)
        }
        footerViewAddNew!!.addView(v)
    }

    private fun setAdapter() {
        cursor?.close()
        // Rows are ordered by level, then cday, so cursor positions match list positions, which
        // the click handlers rely on through moveToPosition.
        cursor =
            sqlDB!!.rawQuery("select _id, cday, hard, level, act_ids, trest, tready, tdo, cdonet, mdate, payed from tcomplextrain where ccid = " + (complex?.cid
                ?: 1) + " order by level, cday", null)
        programWorkoutsListAdapter = ProgramWorkoutsListAdapter(this, cursor, complex?.activeTrain?:1)
        binding.avcList.adapter = programWorkoutsListAdapter
        binding.avcList.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                if (cursor!!.moveToPosition(position)) {
                    val tid = cursor!!.getInt(cursor!!.getColumnIndex("_id"))
                    if (Money.isWorkoutLocked(hasPro, tid)) {
                        MoneyActivity.start(this)
                        return@OnItemClickListener
                    }
                    // The list and saved data change only when another workout is picked; tapping
                    // the active one just opens it.
                    if (complex?.activeTrain != tid) {
                        complex?.activeTrain = tid
                        updateList()
                        complex?.saveData()
                    }
                    TrainStartActivity.startEditModeWithStart(this@ProgramDataActivity, tid)
                } else {
                    if (complex == null) return@OnItemClickListener
                    // Programs 1 and 2 end with a link to the next program.
                    if (!Complex.isCreated(complex!!.cid)) {
                        start(this, complex!!.cid + 1)
                        return@OnItemClickListener
                    }
                    if (complex?.canCreateWorkout() == true) {
                        addNewWorkout()
                    } else {
                        MoneyActivity.start(this)
                    }
                }
            }
        binding.avcList.onItemLongClickListener =
            AdapterView.OnItemLongClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                if (cursor!!.moveToPosition(position)) {
                    val tid = cursor!!.getInt(cursor!!.getColumnIndex("_id"))
                    // Without Pro or admin rights, long-press editing works only on created
                    // programs; otherwise the press is not consumed.
                    if (!Money.isProEnabled(this) && !adminCanEdit) {
                        if (complex == null || !Complex.isCreated(complex!!.cid)) return@OnItemLongClickListener false
                    }
                    TrainStartActivity.startEditModeWithStart(this@ProgramDataActivity, tid)
                    return@OnItemLongClickListener true
                }
                false
            }
        val active_position = activeDayPosition
        // setSelection scrolls the list so that position is at the top; position 0 needs no
        // scroll.
        if (active_position > 0) binding.avcList.setSelection(active_position)

    }

    private fun setTopView() {
        binding.alcLL.background = ContextCompat.getDrawable(
            this,
            ComplexInfo.programBG(complex?.cid ?: 1)
        )
        Glide.with(this)
            .load(ComplexInfo.getIcon(complex?.cid?:1))
            .into(binding.alcIcon)
        binding.alcName.text = complex?.name?:""
        binding.alcHard.setImageResource(ExerciseData.getHardLevelWhite(complex?.hard?:1))
        // Done workouts as a whole percentage, e.g. 3 of 12 gives 25; a null count divides by 10.
        var percent =
            ((complex?.trainCntDone ?: 0) * 100.0F / (complex?.trainCnt ?: 10)).toInt()
        binding.alcProgress.max = complex?.trainCnt?:0
        binding.alcProgress.progress = complex?.trainCntDone?:0
        binding.alcDays.text = String.format(
            Locale.US, "%s: %d/%d (%d%%)",
            getString(R.string.plaDays),
            complex?.trainCntDone?:0,
            complex?.trainCnt?:0,
            percent
        )
    }

    private fun updateList() {
        // Re-highlights the active workout using the existing cursor, without querying again, then
        // redraws the header.
        programWorkoutsListAdapter?.active_workout = complex?.activeTrain?:1
        programWorkoutsListAdapter?.notifyDataSetChanged()
        binding.avcList.invalidate()
        setTopView()
    }

    private fun updateUI() {
        val extras = intent.extras
        // Rebuilt on each onStart so edits made in other activities show when returning.
        complex = Complex(this, extras?.getInt("CID") ?: 1)
        // With no workouts, only the empty-state view is shown and the header and list stay
        // hidden.
        if (complex?.trainCnt == 0) {
            binding.avcNoTrain.visibility = View.VISIBLE
            binding.avcList.visibility = View.GONE
            binding.alcLL0.visibility = View.GONE
        } else {
            binding.alcLL0.visibility = View.VISIBLE
            binding.avcNoTrain.visibility = View.GONE
            binding.avcList.visibility = View.VISIBLE
            setTopView()

            //List
            setAdapter()
        }
        // Runs in both branches so the add or lock footer matches the current workout count and
        // Pro state.
        ifCreateWorkoutUpdateFooterView()
    }
}
