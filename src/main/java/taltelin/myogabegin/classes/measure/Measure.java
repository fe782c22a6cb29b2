/*
 * Holds one row of body measurements, either a new row or one loaded by _id from tmeasures. It
 * also writes the row back or deletes it. Each database call opens its own PDBHelper connection
 * and closes it before returning. A measure_id of -1 marks a row that was never stored, and this
 * chooses between insert and update.
 */
package taltelin.myogabegin.classes.measure;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import taltelin.myogabegin.db.PDBHelper;
import taltelin.myogabegin.helpers.Utils;

public class Measure {
    /**
     * -1 marks a value that was not entered.
     */
    public int talia = -1, bedra = -1, gryd = -1, measure_id;
    public float weight = -1;
    public String mDate="";
    private Context context;
    public Measure(Context context){
        this.measure_id = -1;
        this.context = context;
        // A new measurement is dated from the current calendar time through Utils.
        mDate = Utils.getDateLine(Utils.getCalendarTime(""), "--");
    }
    public Measure(Context context, int measure_id){
        this.context = context;
        this.measure_id = measure_id;

        PDBHelper pdbHelper = new PDBHelper(context);
        SQLiteDatabase sqLiteDatabase = pdbHelper.getReadableDatabase();
        Cursor c;
        // If no row has this id, every field keeps its default of -1 or an empty date, while
        // measure_id keeps the given id.
        c = sqLiteDatabase.rawQuery("select * from tmeasures where _id = "+measure_id,null);
        if (c!=null)
            if (c.getCount()>0){
                c.moveToFirst();
                gryd = Converter.getIntData(c.getString(c.getColumnIndex("gryd")));
                bedra = Converter.getIntData(c.getString(c.getColumnIndex("bedra")));
                talia = Converter.getIntData(c.getString(c.getColumnIndex("talia")));
                weight = Converter.getDoubleData(c.getString(c.getColumnIndex("weight")));
                mDate = c.getString(c.getColumnIndex("mdate"));
            }
        if (c!=null) c.close();
        sqLiteDatabase.close();
        pdbHelper.close();
    }
    public static void clearData(Context context){
            PDBHelper pdbHelper = new PDBHelper(context);
            SQLiteDatabase sqLiteDatabase = pdbHelper.getReadableDatabase();
            // Passing a null where-clause deletes every measurement row.
            sqLiteDatabase.delete("tmeasures",null,null);
            sqLiteDatabase.close();
            pdbHelper.close();
    }
    public void save(){
        PDBHelper pdbHelper = new PDBHelper(context);
        SQLiteDatabase sqLiteDatabase = pdbHelper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("weight",weight);
        cv.put("talia",talia);
        cv.put("bedra",bedra);
        cv.put("gryd",gryd);
        cv.put("mdate",mDate);
        // After an insert, measure_id is not set from the new row id, so calling save again on
        // this object inserts another row.
        if (this.measure_id==-1){
            sqLiteDatabase.insert("tmeasures",null,cv);
        }else {
            sqLiteDatabase.update("tmeasures",cv,"_id = " + measure_id, null);
        }
        sqLiteDatabase.close();
        pdbHelper.close();
    }
    public void delete(){
        // Does nothing for an object whose measure_id is below 0.
        if (this.measure_id<0) return;
        PDBHelper pdbHelper = new PDBHelper(context);
        SQLiteDatabase sqLiteDatabase = pdbHelper.getReadableDatabase();
        sqLiteDatabase.delete("tmeasures","_id = " + measure_id, null);
        sqLiteDatabase.close();
        pdbHelper.close();
    }
}
