/*
 * Loads and updates one training program (a row of tcomplex) and its workouts (rows of
 * tcomplextrain linked by ccid), and tracks which workout is active and which program is chosen.
 * The constructor reads the program row, its workout counts and its last workout id in one
 * database session, and the instance methods write changes back. The static helpers each open and
 * close their own database connection. The active program lives in shared preferences, while each
 * program's active workout is stored in tcomplex.activetrain. setCTrainDone marks a workout done
 * and then moves the program's active workout to the next one.
 */
package taltelin.myogabegin.classes.program;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import taltelin.myogabegin.R;
import taltelin.myogabegin.classes.exercises.ExerciseData;
import taltelin.myogabegin.classes.money.Money;
import taltelin.myogabegin.classes.train.Workout;
import taltelin.myogabegin.db.ButData;
import taltelin.myogabegin.db.PDBHelper;
import taltelin.myogabegin.helpers.Utils;

public class Complex {
    public int cid;
    private Context cont;
    public String name = "";
    String descr;
    public int hard = 0;
    public int activeTrain = -1;
    public int trainCnt = 0;
    public int trainCntDone = 0;
    public int maxId = -1;
    int deleted = 0;
    int avgTime = 0;
    //db info
    private int pk_id = -1;

    /**
     * Leaves name empty and pk_id at -1 when no row has this cid; save() relies on that to choose
     * insert over update.
     */
    public Complex(Context mCont, int mcid) {
        this.cid = mcid;
        this.cont = mCont;
        PDBHelper dbHelper = new PDBHelper(cont);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        //complex info
        Cursor c = db.rawQuery("select * from tcomplex where cid = "+cid, null);
        if (c!=null && c.getCount()>0) {
            c.moveToFirst();
            this.name = c.getString(c.getColumnIndex("name"));
            pk_id = c.getInt(c.getColumnIndex("_id"));
            deleted = c.getInt(c.getColumnIndex("deleted"));
            hard = c.getInt(c.getColumnIndex("hard"));
            activeTrain = c.getInt(c.getColumnIndex("activetrain"));
        }
        if (c!=null) c.close();
        // A stored non-empty name marks a personal program and gets the generic personal
        // description.
        if (this.name!=null && !this.name.equals("")){
            descr = mCont.getString(R.string.complexPersonal);
        }
        // Built-in programs without a stored name take their name and description from resource
        // arrays indexed by cid - 1, so cid 2 reads entry 1.
        if (this.cid<=ComplexInfo.PROGRAMS_COUNT && (this.name==null || this.name.equals(""))){
            this.name = cid>=1 && cid <= ComplexInfo.PROGRAMS_COUNT ? this.cont.getResources().getStringArray(R.array.pName)[cid - 1] : "";
            descr = cid>=1 && cid<=ComplexInfo.PROGRAMS_COUNT?this.cont.getResources().getStringArray(R.array.pDescription)[cid - 1]: mCont.getString(R.string.complexPersonal);
        }
        // With no stored active workout, the first one by level and then day is used; it stays -1
        // if the program has none.
        if (activeTrain==-1)activeTrain = getActiveTrainIfNull(db, this.cid);
        //get Done trains
        c = db.rawQuery("select count(*) as trainCnt,"+
                "sum(case when cdonet > 0 then 1 else 0 end) as trainCntDone " +
                "from tcomplextrain where ccid = "+this.cid, null);
        if (c!=null && c.getCount()>0) {
            c.moveToFirst();
            this.trainCnt = c.getInt(c.getColumnIndex("trainCnt"));
            this.trainCntDone = c.getInt(c.getColumnIndex("trainCntDone"));
        }
        if (c!=null) c.close();
        //last Train
        c = db.rawQuery("select _id from tcomplextrain where ccid = "+this.cid+" order by _id desc limit 1", null);
        if (c!=null && c.getCount()>0) {
            c.moveToFirst();
            this.maxId = c.getInt(c.getColumnIndex("_id"));
        }
        if (c!=null) c.close();
        db.close();
        dbHelper.close();
    }

    /**
     * Inserts when the constructor found no row, otherwise updates the row matched by cid. Only
     * cid, name and deleted are written.
     */
    public void save(){
        PDBHelper dbHelper = new PDBHelper(cont);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("cid", cid);
        cv.put("name", name);
        cv.put("deleted", deleted);
        if (pk_id ==-1)
            db.insert("tcomplex", null, cv);
        else
            db.update("tcomplex", cv, "cid = "+cid, null);
        db.close();
        dbHelper.close();
    }

    /**
     * Writes only activetrain, and matches the row by its _id (pk_id) rather than by cid.
     */
    public void saveData(){
        PDBHelper dbHelper = new PDBHelper(cont);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("activetrain", activeTrain);
        db.update("tcomplex", cv, "_id = "+pk_id, null);
        db.close();
        dbHelper.close();
    }

    /**
     * Adds up getWorkoutTime of each workout and divides by the trainCnt read in the constructor,
     * using integer division: three workouts totalling 1000 give 333. avgTime stays 0 when
     * trainCnt is 0.
     */
    void getTrainTime(){
        avgTime = 0;
        PDBHelper dbHelper = new PDBHelper(cont);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from tcomplextrain where ccid = "+cid, null);
        int totalTime=0;
        if (c!=null && c.getCount()>0) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                Workout workout = new Workout(cont
                        , c.getInt(c.getColumnIndex("tready"))
                        , c.getInt(c.getColumnIndex("tdo"))
                        , c.getInt(c.getColumnIndex("trest"))
                        , 1
                        , c.getString(c.getColumnIndex("act_ids"))
                );
                totalTime+=workout.getWorkoutTime();
                c.moveToNext();
            }
        }
        if (this.trainCnt > 0) avgTime = totalTime/this.trainCnt;
        if (c!=null) c.close();
        db.close();
        dbHelper.close();
    }

    /**
     * Without PRO a program may hold at most five workouts, so this is false from the fifth on.
     */
    public boolean canCreateWorkout() {
        if (Money.isProEnabled(cont)){
            return true;
        } else {
            return this.trainCnt < 5;
        }
    }
    /**-------make shared functions ----------*/
    public static int GetActiveTrain(Context cont, int cid){
        PDBHelper dbHelper = new PDBHelper(cont);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select activeTrain from tcomplex where cid = "+cid, null);
        int res = -1;
        if (c!=null && c.getCount()>0) {
            c.moveToFirst();
            res = c.getInt(c.getColumnIndex("activetrain"));
        }
        if (res==-1)res = getActiveTrainIfNull(db, cid);
        if (c!=null) c.close();
        db.close();
        dbHelper.close();
        return res;
    }
    static boolean checkComplexHasTrains(Context mCont, int mcid){
        PDBHelper dbHelper = new PDBHelper(mCont);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select count(*) as cnt from tcomplextrain where ccid = "+mcid, null);
        boolean res = false;
        if (c!=null && c.getCount()>0) {
            c.moveToFirst();
            if (c.getInt(c.getColumnIndex("cnt"))>0) res = true;
        }
        if (c!=null)c.close();
        db.close();
        dbHelper.close();
        return res;
    }

    /**
     * Resets the done flag and date of every workout in every program and empties tdcomplex.
     * Programs and workouts themselves are kept.
     */
    public static void clearData(Context mCont){
       PDBHelper dbHelper = new PDBHelper(mCont);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.clear();
        cv.put("cdonet", 0);
        cv.put("mdate", "");
        db.update("tcomplextrain", cv, null, null);
        db.delete("tdcomplex", null, null);
        db.close();
        dbHelper.close();
    }

    /**
     * Falls back to program 1 when no program has been chosen yet.
     */
    public static int getActiveComplex(Context cont){
        SharedPreferences prefs = cont.getSharedPreferences(ButData.APP_PREFERENCES, Context.MODE_PRIVATE);
        return prefs.getInt("activecomplex", 1);
    }
    /**
     * Uses the caller's open database and does not close it, so the caller must close it
     * afterwards.
     */
    private static int getActiveTrainIfNull(SQLiteDatabase db, int mCid){
        Cursor c = db.rawQuery("select _id from tcomplextrain where ccid = "+mCid+" order by level asc, cday asc limit 1", null);
        int res = -1;
        if (c!=null && c.getCount()>0) {
            c.moveToFirst();
            res = c.getInt(c.getColumnIndex("_id"));
        }
        if (c!=null) c.close();
        return res;
    }
    /**
     * Integer mean of the exercises' difficulty values: ids [1, 2] with values 3 and 4 give 3. A
     * null or empty list gives 0.
     */
    static Integer getAvgHard(Context cont, String actStr){
        ArrayList<Integer> ids = Utils.getListFromString(actStr);
        if (ids==null || ids.size()==0) return 0;
        int hard = 0;
        for (int i = 0; i<ids.size(); i++){
            hard+= ExerciseData.getMHard(cont, ids.get(i));
        }
        return hard/ids.size();
    }

    /**
     * Only program 2 is shifted, by seven days: cDay 3 gives 10. Every other id returns cDay as
     * is.
     */
    public static int getFinalDay(int cId, int cDay){
        if (cId == 1){
            return cDay;
        } else {
            if (cId == 2){
                return cDay+7;
            } else {
                return cDay;
            }
        }
    }

    /**
     * Built-in ids always take the resource name, even when mName is set; other ids use mName, or
     * "" when it is null or empty.
     */
    public static String getName(Context mCont, String mName, int mCid){
        return mCid>=1 && mCid <= ComplexInfo.PROGRAMS_COUNT ? mCont.getResources().getStringArray(R.array.pName)[mCid - 1]: (mName!=null && !mName.equals("") ? mName: "");
    }
    /**
     * Ids above PROGRAMS_COUNT are the programs a user created.
     */
    public static boolean isCreated(int cId){
        return cId > ComplexInfo.PROGRAMS_COUNT;
    }

    /**
     * Makes the workout with the lowest _id active again. Unlike the fallback, this uses _id order
     * and not level and day, and it leaves the done flags as they are.
     */
    public static void repeatProgram(Context cont, int mcid){
        PDBHelper dbHelper = new PDBHelper(cont);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select _id from tcomplextrain where ccid = "+mcid+" order by _id asc limit 1", null);
        if (c!=null && c.getCount()>0) {
            c.moveToFirst();
            ContentValues cv = new ContentValues();
            cv.put("activetrain", c.getInt(c.getColumnIndex("_id")));
            db.update("tcomplex", cv, "cid = "+mcid, null);
            cv.clear();
        }
        if (c!=null)c.close();
        db.close();
        dbHelper.close();
    }

    /**
     * Order matters: the row is marked done before the active workout moves on.
     */
    public static void setCTrainDone(Context cont, Integer tid){
        PDBHelper dbHelper = new PDBHelper(cont);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("cdonet", 1);
        cv.put("mdate", Utils.getNowToDb());
        db.update("tcomplextrain", cv, "_id = "+tid, null);
        db.close();
        dbHelper.close();
        updateActiveTrain(cont, tid);
    }
    public static void setActiveComplex(Context cont, Integer cid){
        SharedPreferences prefs = cont.getSharedPreferences(ButData.APP_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("activecomplex", cid);
        editor.apply();
    }
    /**
     * The row is matched on the tcomplex _id column using cId, not on cid.
     */
    public static void setComplexActiveTrain(Context cont, int cId, int trainId){
        PDBHelper dbHelper = new PDBHelper(cont);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("activetrain", trainId);
        db.update("tcomplex", cv, "_id = "+ cId, null);
        db.close();
        dbHelper.close();
    }

    /**
     * Chooses the non-deleted program with the smallest cid. When none remain, the stored active
     * program is left unchanged.
     */
    static void setTopComplexToActive(Context cont){
        PDBHelper dbHelper = new PDBHelper(cont);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select cid from tcomplex where deleted is null or deleted!=1 order by cid asc limit 1", null);
        if (c!=null && c.getCount()>0) {
            c.moveToFirst();
            Complex.setActiveComplex(cont, c.getInt(c.getColumnIndex("cid")));
        }
        if (c!=null)c.close();
        db.close();
        dbHelper.close();
    }
    /**
     * Finds the workout's program, then walks its workouts in level and day order and takes the
     * one right after tid. Example: order 10, 11, 12 and tid 11 gives 12, or 11 again if 12 is
     * locked or tid is last. If tid has no row, cid stays -1 and the final update targets cid -1.
     */
    private static void updateActiveTrain(Context cont, Integer tid) {
        PDBHelper dbHelper = new PDBHelper(cont);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select ccid from tcomplextrain where _id = "+tid, null);
        int cid = -1;
        if (c!=null && c.getCount()>0) {
            c.moveToFirst();
            cid = c.getInt(c.getColumnIndex("ccid"));
        }
        if (c!=null)c.close();
        boolean hasPro = Money.Companion.isProEnabled(cont);
        c = db.rawQuery("select _id, cdonet, payed from tcomplextrain where ccid = "+cid+" order by level, cday", null);
        int activeNext = -1;
        if (c!=null && c.getCount()>0) {
            boolean next = false;
            c.moveToFirst();
            while (!c.isAfterLast()){
                if (next){
                    // only the workout right after the done one is taken, if it is not locked
                    int nextId = c.getInt(c.getColumnIndex("_id"));
                    if (!Money.Companion.isWorkoutLocked(hasPro, nextId)){
                        activeNext = nextId;
                    }
                    break;
                }
                // Once tid has been seen, the flag stays set, so the next loop pass handles the
                // following row.
                next = next || c.getInt(c.getColumnIndex("_id")) == tid;
                c.moveToNext();
            }
        }
        if (c!=null)c.close();
        // Falling back to tid keeps the finished workout active when no unlocked successor exists.
        int res = activeNext==-1?tid:activeNext;
        ContentValues cv = new ContentValues();
        cv.put("activetrain", res);
        db.update("tcomplex", cv, "cid = "+cid, null);
        db.close();
        dbHelper.close();
    }
}
