/*
 * Shows a bottom sheet with two number pickers, one for whole units and one for tenths, and passes
 * the chosen weight to Resultant. When unit is false, the input is shown through Converter.getLB
 * with a pound label, and the result goes back through Converter.getKG. This mirrors the
 * conversion on the way in.
 */
package taltelin.myogabegin.classes.measure

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import taltelin.myogabegin.R
import taltelin.myogabegin.databinding.DialogMeasWeightBinding

class DialogW (context: Context, unit: Boolean, weight:Float, resultant: Resultant, title:String) {
    interface Resultant{
        fun result(weight: Float)
    }
    init {
        val d = DialogMeasWeightBinding.inflate(LayoutInflater.from(context), null, false)
        val dialog = BottomSheetDialog(context, R.style.BottomSheet)
        d.wdTitle.setText(title)
        val minDecimal = 0
        val maxDecimal = 9
        // The second picker holds a single tenths digit, 0 to 9.
        d.wNum2.maxValue = maxDecimal
        d.wNum2.minValue = minDecimal
        // The whole-unit range is 20 to 220 when unit is true and 40 to 750 otherwise. Ranges are
        // set before any value, so the starting values below are applied within these limits.
        if(unit){
            d.wNum1.maxValue = 220
            d.wNum1.minValue = 20
        }else {
            d.wNum1.maxValue = 750
            d.wNum1.minValue = 40
            d.wVal.setText(context.getString(R.string.txt_lb))
        }
        if(weight > 0){
            // Rounded to tenths first, so 70.96 shows as 71 and 0, not 70 and 0.
            val shown = Math.round((if(unit) weight else Converter.getLB(weight)) * 10) / 10f
            d.wNum1.setValue(Converter.getKGOnly(shown))
            d.wNum2.setValue(Converter.getGOnly(shown))
        }else{
            // A weight of 0 or less counts as unknown, so the pickers start at 70, passed through
            // getLB when unit is false, with tenths at 0.
            d.wNum1.setValue(Converter.getKGOnly(if(unit) 70f else Converter.getLB(70f)))
            d.wNum2.setValue(0)
        }
        d.wSet.setOnClickListener{
            // Converter.getDoubleFrom2Int combines both pickers. With unit false, that pound
            // figure is converted through Converter.getKG before it reaches the caller.
            if(unit) resultant.result(Converter.getDoubleFrom2Int(d.wNum1.value, d.wNum2.value))
            else resultant.result(Converter.getKG(Converter.getDoubleFrom2Int(d.wNum1.value, d.wNum2.value)))
            dialog.dismiss()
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
}
