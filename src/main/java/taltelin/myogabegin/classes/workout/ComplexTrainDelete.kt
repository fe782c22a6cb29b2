package taltelin.myogabegin.classes.workout

import android.content.ContentValues
import android.content.Context
import taltelin.myogabegin.classes.program.Complex
import taltelin.myogabegin.db.PDBHelper

object ComplexTrainDelete {
    /** Workouts can be deleted from the programs the user created. */
    @JvmStatic
    fun canBeDeleted(context: Context, cid: Int): Boolean = Complex.isCreated(cid)

    /**
     * Deletes the workout of program cid. If it was the active one, the program falls back to its
     * first workout (activetrain -1).
     */
    @JvmStatic
    fun delete(context: Context, cid: Int, trainId: Int) {
        val helper = PDBHelper(context)
        val db = helper.writableDatabase
        db.delete("tcomplextrain", "_id = ? and ccid = ?", arrayOf(trainId.toString(), cid.toString()))
        val cv = ContentValues()
        cv.put("activetrain", -1)
        db.update("tcomplex", cv, "cid = ? and activetrain = ?", arrayOf(cid.toString(), trainId.toString()))
        db.close()
        helper.close()
    }
}
