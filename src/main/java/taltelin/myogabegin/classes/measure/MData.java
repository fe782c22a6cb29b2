/*
 * Loads the most recent recorded value of each body measurement from the tmeasures table. Each
 * field is looked up on its own, so the values may come from different rows. The *Previous fields
 * keep a copy of what was loaded, so changes made later can be compared against them.
 */
package taltelin.myogabegin.classes.measure;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import taltelin.myogabegin.db.PDBHelper;

public class MData {
    /**
     * -1 means no value was found; the has* flags show which fields were actually loaded.
     */
    public int talia = -1, bedra = -1, gryd = -1;
    public float weight;
    public boolean hasWeight = false, hasTalia = false, hasBedra = false, hasGryd = false;
    private final Context context;
    public MData(Context context){
        this.context = context;
        fillData();
        // These copies are taken right after loading, so they start out equal to the current
        // values.
        weightPrevious = weight;
        chestPrevious = gryd;
        waistPrevious = talia;
        hipsPrevious = bedra;
    }
    private void fillData() {
        PDBHelper pdbHelper = new PDBHelper(context);
        SQLiteDatabase sqLiteDatabase = pdbHelper.getReadableDatabase();
        Cursor c;
        // Rows whose value is empty or "-1" are skipped, so the newest row that holds a real value
        // for this column wins.
        c = sqLiteDatabase.rawQuery("select talia from tmeasures where talia != '' and talia!='-1' order by mdate desc limit 1",null);
        if (c!=null)
            if (c.getCount()>0){
                c.moveToFirst();
                // hasTalia is set whenever a row is found, even if the stored text does not parse
                // and talia stays -1.
                talia = Converter.getIntData(c.getString(c.getColumnIndex("talia")));
                hasTalia = true;
            }
        if (c!=null) c.close();
        c = sqLiteDatabase.rawQuery("select bedra from tmeasures where bedra != '' and bedra!='-1'  order by mdate desc limit 1",null);
        if (c!=null)
            if (c.getCount()>0){
                c.moveToFirst();
                bedra = Converter.getIntData(c.getString(c.getColumnIndex("bedra")));
                hasBedra = true;
            }
        if (c!=null) c.close();
        c = sqLiteDatabase.rawQuery("select gryd from tmeasures where gryd != '' and gryd!='-1' order by mdate desc limit 1",null);
        if (c!=null)
            if (c.getCount()>0){
                c.moveToFirst();
                gryd = Converter.getIntData(c.getString(c.getColumnIndex("gryd")));
                hasGryd = true;
            }
        if (c!=null) c.close();
        // Weight is stored as text, so a missing value shows up as "-1.0", not "-1".
        c = sqLiteDatabase.rawQuery("select weight from tmeasures where weight != '' and weight!='-1.0'  order by mdate desc limit 1",null);
        if (c!=null)
            if (c.getCount()>0){
                c.moveToFirst();
                weight = Converter.getDoubleData(c.getString(c.getColumnIndex("weight")));
                // Unlike the other fields, the flag is set only for a positive parsed weight.
                if (weight>0) hasWeight = true;
            }
        if (c!=null) c.close();
        // The database and helper are opened just for this load and closed here, so nothing is
        // held after the constructor.
        sqLiteDatabase.close();
        pdbHelper.close();
    }
    public float weightPrevious;
    public int chestPrevious;
    public int waistPrevious;
    public int hipsPrevious;
}
