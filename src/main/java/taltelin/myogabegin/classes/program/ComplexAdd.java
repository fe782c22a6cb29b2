/*
 * Creates and edits user programs and their workouts through bottom-sheet dialogs and direct
 * writes to tcomplex and tcomplextrain. Creating a program first passes a PRO check, then inserts
 * a row with the next free cid and opens ProgramDataActivity for it. Editing loads a Complex,
 * saves a new name or soft-deletes it, and calls the caller's ComplexUpdate so the caller can
 * refresh. Workout helpers add or change tcomplextrain rows. When a program gets its first
 * workout, they also make that workout its active one.
 */
package taltelin.myogabegin.classes.program;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

import taltelin.myogabegin.MoneyActivity;
import taltelin.myogabegin.ProgramDataActivity;
import taltelin.myogabegin.R;
import taltelin.myogabegin.classes.exercises.ExerciseData;
import taltelin.myogabegin.classes.money.Money;
import taltelin.myogabegin.classes.train.Workout;
import taltelin.myogabegin.databinding.DialogAddProgramBinding;
import taltelin.myogabegin.db.PDBHelper;
import taltelin.myogabegin.helpers.Utils;

public class ComplexAdd {
    /**
     * Without PRO, a new program is allowed only while the count of non-deleted programs is not
     * above PROGRAMS_COUNT.
     */
    private static Boolean checkProOk(Activity activity) {
        if (Money.isProEnabled(activity)) {
            return true;
        }
        int cnt;
        PDBHelper dbHelper = new PDBHelper(activity);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        //count of not deleted programs
        Cursor c = db.rawQuery("select count(*) as mn from tcomplex where deleted is null or deleted!=1", null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            cnt = c.getInt(c.getColumnIndex("mn"));
        } else {
            cnt = 3;
        }
        if (c != null) c.close();
        db.close();
        dbHelper.close();
        return !(cnt > ComplexInfo.PROGRAMS_COUNT);
    }

    /**
     * The new cid is one more than the highest cid in use, deleted programs included, so ids are
     * not reused. Double quotes are removed from the name because it is placed inside a
     * double-quoted SQL literal.
     */
    private static void createActivitySayEdit(Activity activity, String name) {
        PDBHelper dbHelper = new PDBHelper(activity);
        int mCid;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        //max id
        Cursor c = db.rawQuery("select max(cid) as mn from tcomplex", null);
        if (c!=null && c.getCount()>0) {
            c.moveToFirst();
            mCid = c.getInt(c.getColumnIndex("mn")) + 1;
        } else {
            mCid = 5;
        }
        if (c!=null)c.close();
        db.execSQL("insert into tcomplex (cid, name, hard, activetrain, payed, deleted) values(" + mCid + ", \"" + name.replaceAll("\"", "") + "\", 0, -1,0,0);");
        db.close();
        dbHelper.close();
        ProgramDataActivity.Companion.start(activity, mCid);
    }
    /**
     * A new program has nothing to delete, so the delete button is hidden; an empty name only
     * shows a toast and keeps the dialog open.
     */
    public static void createNameDialog(Activity mAct){
        //check PRO
        if (!checkProOk(mAct)) {
            MoneyActivity.Companion.start(mAct);
            return;
        }
        DialogAddProgramBinding bind = DialogAddProgramBinding.inflate(LayoutInflater.from(mAct), null, false);
        BottomSheetDialog dialog = new BottomSheetDialog(mAct, R.style.BottomSheet);
        bind.dapeok.setOnClickListener(v-> {
            if (bind.dapet1.getText().toString().equals("")){
                Utils.toast(mAct, mAct.getString(R.string.complexAddEmptyName));
            } else {
                createActivitySayEdit(mAct, bind.dapet1.getText().toString());
                dialog.dismiss();
            }
        });
        bind.dapeDelete.setVisibility(View.GONE);
        // Opens the sheet fully and skips the collapsed state, so the input field is visible at
        // once.
        dialog.setOnShowListener(d->{
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior mBehavior = BottomSheetBehavior.from(bottomSheet);
                mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                mBehavior.setSkipCollapsed(true);
            }
        });
        dialog.setContentView(bind.getRoot());
        dialog.show();
    }

    /**
     * Edits the name of an existing program or soft-deletes it, then calls callback.update() so
     * the caller can refresh.
     */
    static public void createNameDialog(Activity activity, int mcid, ComplexUpdate callback){
        if (mcid==-1)return;
        Complex complex = new Complex(activity, mcid);
        if (complex.cid==-1)return;
        DialogAddProgramBinding bind = DialogAddProgramBinding.inflate(LayoutInflater.from(activity), null, false);
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheet);
        bind.dapet1.setText(complex.name);
        bind.dapeTitle.setText(R.string.edit);
        // The delete button is shown only for cid above 3, so built-in programs cannot be deleted.
        if (canEditName(mcid)) bind.dapeDelete.setVisibility(View.VISIBLE);
        bind.dapeDelete.setOnClickListener(v->{
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity);
            dialogBuilder.setTitle(R.string.dapeDeleteT);
            dialogBuilder.setPositiveButton(R.string.delete, (di,i)->{
                di.dismiss();
                // Deleting only sets deleted to 1 through save(), so the row and its workouts stay
                // in the database.
                complex.deleted = 1;
                complex.save();
                // If the deleted program was the active one, another program becomes active before
                // the caller refreshes.
                if (Complex.getActiveComplex(activity)==complex.cid){
                    Complex.setTopComplexToActive(activity);
                }
                callback.update();
                dialog.dismiss();
            });
            dialogBuilder.setNegativeButton(R.string.cancel, (di,i)->di.dismiss());
            dialogBuilder.show();
        });
        bind.dapeok.setOnClickListener(v-> {
            if (bind.dapet1.getText().toString().equals("")){
                Utils.toast(activity, activity.getString(R.string.complexAddEmptyName));
            } else {
                // save() writes cid, name and deleted, so renaming also writes back the deleted
                // value loaded with the program.
                complex.name = bind.dapet1.getText().toString();
                complex.save();
                callback.update();
                dialog.dismiss();
            }
        });
        dialog.setOnShowListener(d->{
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior mBehavior = BottomSheetBehavior.from(bottomSheet);
                mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                mBehavior.setSkipCollapsed(true);
            }
        });
        dialog.setContentView(bind.getRoot());
        dialog.show();
    }
    public interface ComplexUpdate{
        void update();
    }
    /**
     * Ids 1 to 3 are fixed; any higher id can be renamed and deleted.
     */
    public static boolean canEditName(int cid){
        return cid>3;
    }


    /**
     * tid -1 adds a workout; any other tid updates that row. times[0] goes to tdo, times[1] to
     * tready and times[2] to trest.
     */
    public static void editActivityStr(Activity act, int tid, int cid, String actStr, int[] times) {
        PDBHelper dbHelper = new PDBHelper(act);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (tid == -1){
            Cursor c = db.rawQuery("select max(level) as mx from tcomplextrain where ccid = "+cid, null);
            int lvl = 1;
            if (c!=null && c.getCount()>0) {
                c.moveToFirst();
                lvl = c.getInt(c.getColumnIndex("mx"));
            }
            // A program with no workouts yields a max level of 0, so new workouts start at level
            // 1.
            if (lvl==0)lvl = 1;
            if (c!=null)c.close();
            //we have level
            c = db.rawQuery("select max(cday) as mx from tcomplextrain where ccid = "+cid+" and level = "+lvl, null);
            int cday = 1;
            if (c!=null && c.getCount()>0) {
                c.moveToFirst();
                cday = c.getInt(c.getColumnIndex("mx"))+1;
            }
            if (c!=null) c.close();
            db.execSQL("insert into tcomplextrain (ccid, level, cday, act_ids, tdo, tready, trest,cdonet,hard,payed) values("+
                    cid+", " +
                    lvl+", " +
                    cday+", " +
                    "\""+actStr+"\"," +
                    times[0]+","+
                    times[1]+","+
                    times[2]+", 0,"+
                    Complex.getAvgHard(act, actStr)+",0);");
            // if it is the first -> update the complex
            c = db.rawQuery("select _id from tcomplextrain where ccid = "+cid, null);
            // Exactly one row means the workout just added is the program's first, so it becomes
            // the active workout.
            if (c!=null && c.getCount()==1) {
                c.moveToFirst();
                ContentValues cv = new ContentValues();
                cv.put("activetrain", c.getInt(c.getColumnIndex("_id")));
                db.update("tcomplex", cv, "cid = "+cid, null);
            }
            if (c!=null)c.close();
        } else{
            db.execSQL("update tcomplextrain set " +
                    "act_ids= '"+actStr+"', "+
                    "tdo = "+times[0]+", "+
                    "tready = "+times[1]+", "+
                    "trest = "+times[2]+
                    " where _id = "+tid);
        }
        db.close();
        dbHelper.close();
    }
    /**
     * Unlike editActivityStr, this always uses level 1 and takes the next day across all levels.
     * It returns the program's largest workout _id, which is used as the new workout's id, or -1
     * when nothing is found.
     */
    public static int addNewWorkout(Activity act, int cId, Workout workout){
        PDBHelper dbHelper = new PDBHelper(act);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor c = db.rawQuery("select max(cday) as mx from tcomplextrain where ccid = "+cId, null);
        int cday = 1;
        if (c!=null && c.getCount()>0) {
            c.moveToFirst();
            cday = c.getInt(c.getColumnIndex("mx"))+1;
        }
        if (c!=null) c.close();

        ContentValues cv = new ContentValues();
        cv.put("ccid", cId);
        cv.put("level", 1);
        cv.put("cday", cday);
        cv.put("act_ids", workout.getExercies());
        cv.put("tready", workout.getTimePrepare());
        cv.put("tdo", workout.getTimeDo());
        cv.put("trest", workout.getTimeRest());
        cv.put("cdonet", 0);
        cv.put("hard", workout.getHard());
        cv.put("payed", 0);
        db.insert("tcomplextrain", null, cv);

        c = db.rawQuery("select count(*) as cn, max(_id) as added_workout_id from tcomplextrain where ccid = "+cId, null);
        int trainId = -1;
        if (c!=null && c.getCount()>0) {
            c.moveToFirst();
            trainId = c.getInt(c.getColumnIndex("added_workout_id"));
            // As in editActivityStr, a count of one means this is the first workout, so it becomes
            // active.
            if (c.getInt(c.getColumnIndex("cn"))==1){
                cv.clear();
                cv.put("activetrain", trainId);
                db.update("tcomplex", cv, "cid = "+cId, null);
            }
        }
        if (c!=null)c.close();

        db.close();
        dbHelper.close();
        return trainId;
    }
    /**
     * Returns the ids 1 to EXERCISES_COUNT that are not in ids, in ascending order. For example, [2, 5] gives
     * 78 entries. ids must not be null.
     */
    public static ArrayList<Integer> uppendList(ArrayList<Integer> ids){
        ArrayList<Integer> res = new ArrayList<>();
        for (int i = 1; i<=ExerciseData.EXERCISES_COUNT; i++){
            if (!ids.contains(i)){
                res.add(i);
            }
        }
        return res;
    }
}
