/*
 * Builds and shows the program bottom sheet entirely in its constructor and keeps no state
 * afterwards. Complex supplies the name, description, difficulty, workout count and average time.
 * ComplexInfo supplies the art. A separate tcomplex query decides whether the program is paid.
 */
package taltelin.myogabegin.classes.program

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import taltelin.myogabegin.MoneyActivity
import taltelin.myogabegin.R
import taltelin.myogabegin.classes.exercises.ExerciseData
import taltelin.myogabegin.classes.money.Money
import taltelin.myogabegin.databinding.DialogViewProgramBinding
import taltelin.myogabegin.db.PDBHelper
import taltelin.myogabegin.helpers.DTFormatter

/**
 * Bottom sheet with a program's name, description, difficulty, workout count and average
 * workout time. Unless infoOnly, its button makes the program the active one (or opens the
 * paywall for a paid program without pro) and then calls result.
 */
class DialogViewProgram(activity: Activity, cid: Int, infoOnly: Boolean, result: Result?) {
    interface Result {
        fun result()
    }

    init {
        val complex = Complex(activity, cid)
        // Called before trainCnt and avgTime are read below, in the same order
        // ProgramsListAdapter.getAvgTime uses.
        complex.getTrainTime()
        // Inflated with a null parent because the dialog takes the root as its content view at the
        // end.
        val bind = DialogViewProgramBinding.inflate(LayoutInflater.from(activity), null, false)
        val dialog = BottomSheetDialog(activity, R.style.BottomSheet)
        bind.dvpHeader.background = ContextCompat.getDrawable(activity, ComplexInfo.programBG(cid))
        Glide.with(activity).load(ComplexInfo.getIcon(cid)).into(bind.dvpIcon)
        bind.dvpName.text = complex.name
        bind.dvpDescr.text = complex.descr ?: ""
        bind.dvpHard.setImageResource(ExerciseData.getHardIcon(complex.hard))
        bind.dvpHardText.text = ComplexInfo.programHardType(activity, complex.hard)
        bind.dvpWorkouts.text = complex.trainCnt.toString()
        bind.dvpTime.text = DTFormatter.getLength(activity, complex.avgTime, true)
        if (infoOnly) {
            bind.dvpButton.visibility = View.GONE
        } else {
            // Evaluated once when the sheet opens, so buying pro while the sheet is shown does not
            // change the button.
            val locked = isPayed(activity, cid) && !Money.isProEnabled(activity)
            bind.dvpButton.setText(if (locked) R.string.dvpUnlock else R.string.dvpChoose)
            bind.dvpButton.setOnClickListener {
                if (locked) MoneyActivity.start(activity)
                else Complex.setActiveComplex(activity, cid)
                // result runs after launching the paywall as well as after choosing. A caller
                // therefore cannot take the call to mean that the active program changed.
                result?.result()
                dialog.dismiss()
            }
        }
        dialog.setContentView(bind.root)
        dialog.show()
    }

    private fun isPayed(activity: Activity, cid: Int): Boolean {
        val helper = PDBHelper(activity)
        val db = helper.readableDatabase
        val c = db.rawQuery("select payed from tcomplex where cid = ?", arrayOf(cid.toString()))
        // A missing cid, or a payed value other than 1, counts as free.
        val payed = c.moveToFirst() && c.getInt(0) == 1
        c.close()
        db.close()
        helper.close()
        return payed
    }
}
