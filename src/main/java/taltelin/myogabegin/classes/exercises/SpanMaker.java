/*
 * Turns a description made of sentences into bullet-list text, with one bullet for each sentence
 * or semicolon-separated part, coloured with the Subhead colour.
 */
package taltelin.myogabegin.classes.exercises;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;

import androidx.core.content.ContextCompat;

import taltelin.myogabegin.R;

public class SpanMaker {
    public static SpannableStringBuilder getSpan(Context context, String desc){
        // A null or empty description gives an empty builder with no spans.
        if (desc==null || desc.equals("")) return new SpannableStringBuilder("");
        // Each ". " becomes a line break. For example, "Sit down. Breathe" becomes "Sit
        // down;\nBreathe", and splitting on ";\n" gives "Sit down" and "Breathe".
        String s = desc.replaceAll("\\. ", ";\n");
        final String[] details = s.split(";\n");
        SpannableStringBuilder sb = new SpannableStringBuilder(s);
        // The bullet's gap width, in pixels.
        int paddingPx = 16;
        int bulletColor = ContextCompat.getColor(context,R.color.Subhead);
        // Each sentence is looked up after the previous one, so a repeated text gets its own span.
        int from = 0;
        for (String str:details){
            BulletSpan bullet = new BulletSpan(paddingPx, bulletColor);
            int at = s.indexOf(str, from);
            // The span covers only the part's own text, not the ";\n" after it.
            sb.setSpan(bullet, at, at+str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = at + str.length();
        }
        return sb;
    }
}
