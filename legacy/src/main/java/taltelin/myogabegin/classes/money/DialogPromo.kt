/*
 * Shows a bottom sheet where the user types a promo code, and reports a valid one to the Resultant
 * as result(true). An invalid code reports nothing and leaves the sheet open. Both the keyboard
 * Done action and the continue button run checkCode. It accepts a seven-character code whose first
 * three characters match a fixed prefix and whose last four digits, after offsets, give a date
 * within a week of today.
 */
package taltelin.myogabegin.classes.money

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import taltelin.myogabegin.R
import taltelin.myogabegin.databinding.DialogPromoBinding
import taltelin.myogabegin.helpers.Utils
import java.util.Calendar
import kotlin.math.abs

class DialogPromo(val context: Context, resultant: Resultant) {
    companion object{
        /**
         * Characters 3–4 minus 29 become the day of the month, and characters 5–6 minus 34 the
         * month index, both set on a second copy of the current calendar. Unparsable digits count
         * as 1 before the offset. Calendar is lenient by default, so out-of-range values roll into
         * neighbouring months or years rather than failing.
         */
        fun checkCode(code : String) : Boolean{
            if(code.length != 7) return false
            val today = Utils.getCalendar("")
            val fixed = code.substring(0,3)
            val day = (code.substring(3,5).toIntOrNull() ?: 1) - 29
            val month = (code.substring(5,7).toIntOrNull() ?: 1)
            val salt = Utils.getCalendar("")
            salt.set(Calendar.MONTH, month-34)
            salt.set(Calendar.DATE, day)
            // The gap is measured in whole seconds and passed through abs, so dates up to seven
            // days before or after now both pass; the prefix is checked only after that.
            if(abs(((today.timeInMillis - salt.timeInMillis)/1000).toInt())< (60*60*24*7) ){//1 week
                if(fixed == "MYB")return true
            }
            return false
        }
    }
    interface Resultant{
        fun result(hasPremium : Boolean)
    }
    init {
        val d = DialogPromoBinding.inflate(LayoutInflater.from(context), null, false)
        val dialog = BottomSheetDialog(context, R.style.BottomSheet)
        // Returns true for every action, so the event is always consumed, and the keyboard is
        // hidden even when the code is rejected.
        d.dpCode.setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_DONE){
                val code = d.dpCode.text.toString()
                if(checkCode(code)){
                    resultant.result(true)
                    dialog.dismiss()
                }
            }
            hideKeyboard(d.dpCode)
            true
        }
        d.dpContinue.setOnClickListener{
            val code = d.dpCode.text.toString()
            if(checkCode(code)){
                resultant.result(true)
                dialog.dismiss()
            }
        }
        dialog.setOnShowListener { di: DialogInterface ->
            val bottomSheetDialog = di as BottomSheetDialog
            val sheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
            val behaviour = BottomSheetBehavior.from(sheetInternal)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.skipCollapsed = true
        }
        dialog.setContentView(d.root)
        dialog.show()
    }
    /**
     * Uses the field's window token to close the soft keyboard, then clears focus so the cursor
     * leaves the field.
     */
    private fun hideKeyboard(v : View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(v.applicationWindowToken, 0)
        v.clearFocus()
    }
}
