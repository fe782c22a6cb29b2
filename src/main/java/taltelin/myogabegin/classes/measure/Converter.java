/*
 * Formats and converts body measurements between metric and imperial. It picks the unit from the
 * saved MParameters setting when constructed. Its instance methods build display strings in the
 * chosen unit. Its static helpers convert between centimetres and inches or kilograms and pounds,
 * split and join weights, and parse user input, returning -1 when parsing fails.
 */
package taltelin.myogabegin.classes.measure;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import taltelin.myogabegin.R;
import taltelin.myogabegin.helpers.MParameters;

public class Converter {
    private Context context;
    /**
     * True means kilograms and centimetres; false means pounds and feet or inches. Stored values
     * are taken to be metric.
     */
    public Boolean unit;
    public Converter(Context context){
        this.context = context;
        this.unit = MParameters.getUnit(context);
    }

    public String getValWe(float value, boolean suf){
        if (value<=0) return "";
        // A stored 70 kg in imperial mode becomes 154.3234 and is shown as "154.3". The "#.#"
        // pattern keeps at most one decimal and drops a trailing ".0".
        float resVal = this.unit?value:value*2.20462f;
        String uName = suf?" "+getSufW():"";
        // Locale.US forces a dot as the decimal point whatever the device language.
        DecimalFormat df = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));
        return String.format(Locale.US,"%s%s",df.format(resVal),uName);
    }
    public String getSufW(){
        return unit?context.getString(R.string.txt_kg):context.getString(R.string.txt_lb);
    }
    public String getValueEmpty(int value, boolean suf){
        if (value<=0) return "";
        int resVal = getLength(unit, value);
        String uName = suf?" "+getSufL():"";
        return resVal+uName;
    }
    public String getSufL(){
        return unit?context.getString(R.string.txt_sm):context.getString(R.string.txt_ftin);
    }
    //in CM returns inch
    public static int getLength(boolean cm, int value){
        if (cm) return value;
        // The result is rounded down, so 180 cm gives 70.866, which is shown as 70.
        return (int) Math.floor((float)value/2.54f);
    }
    //in inch returns CM
    public static int getCM(boolean cm, int value){
        if (value<=0) return 0;
        if (cm) return value;
        // One inch is added before converting back. For example, 70 in gives 71 × 2.54 = 180.34,
        // stored as 180, and getLength then gives back 70.
        return (int) (((float)value+1)*2.54f);
    }
    public static float getDoubleFrom2Int(int whole, int tenths){
        // Joins a whole number and a single tenths digit; for example, 70 and 5 give 70.5.
        return ((float) whole+(float)tenths/10f);
    }
    public static Integer getGOnly(float weight){
        if (weight<=0f) return 0;
        // Rounds to one decimal and returns that digit. For example, 70.46 gives "70.5", which
        // gives 5; zero or a negative weight gives 0.
        String res = String.format(Locale.US, "%.1f", weight);
        if (res.contains(".")) {
            try {
                return Integer.parseInt(res.split("\\.")[1]);
            }catch (Exception e){
                return 0;
            }
        }else {
            return 0;
        }
    }
    public static Integer getKGOnly(float weight){
        // Truncates toward zero, so 70.9 gives 70.
        return (int) weight;
    }
    public static float getKG(float weight){
        return weight/2.20462f;
    }
    public static float getLB(float value){
        return  value*2.20462f;
    }
    public static float getDoubleData(String dt) {
        float v = -1f;
        if (dt==null || dt.equals("")) return v;
        try{
            // A comma is accepted as the decimal mark, so "70,5" gives 70.5. Empty, null or
            // unparsable input gives -1.
            v = Float.parseFloat(dt.replace(",","."));
        }catch (Exception e){
            v = -1f;
        }
        return v;
    }
    public static int getIntData(String dt) {
        int v = -1;
        if (dt==null || dt.equals("")) return v;
        try{
            v = Integer.parseInt(dt);
        }catch (Exception e){
            v = -1;
        }
        return v;
    }
    public String getLengthChange(int oldV, int newV, boolean sufL){
        if (oldV==newV) return "";
        // The sign is chosen here and the size is formatted in the current unit. For example, an
        // old value of 80 and a new value of 78 give "-2" plus the suffix when sufL is set.
        return (oldV>newV?"-":"+")+getValueEmpty(Math.abs(oldV-newV), sufL);
    }
    public String getWeightChange(float oldV, float newV, boolean suf){
        if (oldV==newV) return "";
        return (oldV>newV?"-":"+")+getValWe(Math.abs(oldV-newV), suf);
    }
}
