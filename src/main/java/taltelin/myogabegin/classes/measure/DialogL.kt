/*
 * Shows a bottom-sheet number picker for a length and passes the chosen value to Resultant after
 * converting it with Converter.getCM. type picks a row of ranges holding bounds and a default in
 * the same form as length. Converter.getLength turns those values into the display unit chosen by
 * unit, which also picks the unit label.
 */
package taltelin.myogabegin.classes.measure

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import taltelin.myogabegin.R
import taltelin.myogabegin.databinding.DialogMeasLengthBinding

class DialogL  (context: Context, unit: Boolean, length:Int, resultant: Resultant, type:Int, title:String) {
    interface Resultant{
        fun result(length: Int)
    }
    init {
        // Each row holds min, max and default, so type must be 0 to 4 or the lookup throws.
        // Example: type 0 with unit true shows Converter.getLength(true, 60) to
        // Converter.getLength(true, 250). It starts at Converter.getLength(true, 170) when length
        // is 0 or less.
        val ranges = arrayOf(intArrayOf(60,250,170), intArrayOf(30,160,60),
            intArrayOf(30,160,90), intArrayOf(30,160,90), intArrayOf(10,80,40))
        val d = DialogMeasLengthBinding.inflate(LayoutInflater.from(context), null, false)
        val dialog = BottomSheetDialog(context, R.style.BottomSheet)
        d.smTitle.setText(title)
        d.smType.setText(context.resources.getString(if(unit) R.string.txt_sm else R.string.txt_ftin))
        d.smNum.minValue = Converter.getLength(unit, ranges[type][0])
        d.smNum.maxValue = Converter.getLength(unit, ranges[type][1])
        d.smNum.value = if(length <= 0) Converter.getLength(unit, ranges[type][2]) else Converter.getLength(unit, length)
        d.smSet.setOnClickListener{
            resultant.result(Converter.getCM(unit,d.smNum.value))
            dialog.dismiss()
        }
        dialog.setOnShowListener { di: DialogInterface ->
            val bottomSheetDialog = di as BottomSheetDialog
            // On show, the sheet is expanded fully and set to skip the collapsed state, so
            // dragging it down hides it rather than leaving it half open.
            val sheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
            val behaviour = BottomSheetBehavior.from(sheetInternal)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.skipCollapsed = true
        }
        dialog.setContentView(d.root)
        dialog.show()
    }
}
