/*
 * Creates and seeds the app's SQLite database through SQLiteOpenHelper, which calls onCreate when
 * the database has no schema yet and onUpgrade when the stored version is below
 * ButData.DB_VERSION. onCreate builds six tables, then calls insertValues to add seven tcomplex
 * rows and 64 tcomplextrain rows whose ccid values 1 to 7 match the seeded cid values. onUpgrade
 * drops every table and reruns onCreate, so an upgrade resets the database to its seeded state.
 * Table names come from ButData in the inserts and drops but are written literally in the CREATE
 * statements.
 */
package taltelin.myogabegin.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps no state of its own; each instance opens the database file named by ButData.DB_NAME
 * lazily, on the first getReadableDatabase or getWritableDatabase call.
 */
public class PDBHelper extends SQLiteOpenHelper {
    public PDBHelper(Context context) {
        // A null cursor factory selects the platform's default cursors; the version passed here is
        // what triggers onUpgrade when it exceeds the version stored in the file.
        super(context, ButData.DB_NAME, null, ButData.DB_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this when the database file has no stored version, and onUpgrade
     * calls it after dropping the tables; the platform runs both inside a transaction.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Weight and body sizes are kept as TEXT, and mdate is declared DATETIME, which SQLite
        // handles through type affinity rather than as a distinct date type, so stored dates keep
        // whatever format the writing code uses.
        db.execSQL("CREATE TABLE IF NOT EXISTS tmeasures (_id INTEGER PRIMARY KEY AUTOINCREMENT, weight TEXT, mdate DATETIME, talia TEXT, gryd TEXT, bedra TEXT)");
        // cid, not the _id autoincrement key, is the number that the seeded tcomplextrain rows
        // repeat in their ccid column.
        db.execSQL("CREATE TABLE IF NOT EXISTS tcomplex (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, descr TEXT, cid INTEGER, deleted INTEGER, hard INTEGER, activetrain INTEGER, payed INTEGER, icon INTEGER)");
        try{
            // Sets deleted to 0 only on rows whose deleted value is non-null and not 1; rows
            // holding NULL stay NULL because NULL <> 1 is not true. On a freshly created table it
            // matches nothing, since insertValues runs later, and any exception it raises is
            // swallowed so table creation continues.
            db.execSQL("update tcomplex set deleted=0 where deleted <> 1");
        }catch (Exception e){
        }
        // Apart from _id, no column in any of the six tables has a default, NOT NULL or UNIQUE
        // constraint, so omitted values are stored as NULL and duplicate rows are accepted.
        db.execSQL("CREATE TABLE IF NOT EXISTS tdactivity (_id INTEGER PRIMARY KEY AUTOINCREMENT, a_id INTEGER, mdate DATETIME, last INTEGER, cntdo INTEGER)");
        // actids is TEXT, like act_ids in tcomplextrain, whose seeded values are space-separated
        // integer lists.
        db.execSQL("CREATE TABLE IF NOT EXISTS tdcomplex (_id INTEGER PRIMARY KEY AUTOINCREMENT, ldoing INTEGER, lcalory INTEGER, mdate DATETIME, actids TEXT, ctid INTEGER)");
        // The seed data holds one row per ccid, level and cday combination, but nothing in the
        // schema keeps that combination unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS tcomplextrain (_id INTEGER PRIMARY KEY AUTOINCREMENT, act_ids TEXT, ccid INTEGER, level INTEGER, hard INTEGER, cday INTEGER, tdo INTEGER, tready INTEGER, trest INTEGER, cdonet INTEGER, payed INTEGER, mdate DATETIME)");
        // tnotif, like tmeasures, tdactivity and tdcomplex, starts empty; insertValues seeds only
        // tcomplex and tcomplextrain.
        db.execSQL("CREATE TABLE IF NOT EXISTS tnotif (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, mtime DATETIME, dof TEXT, repeatType INTEGER); ");
        //initial data
        insertValues(db);
    }

    /**
     * Adds the built-in rows and must run after the CREATE statements for tcomplex and
     * tcomplextrain. Every call appends rows, so running it against tables that already hold them
     * duplicates the seed.
     */
    private void insertValues(SQLiteDatabase db){
        // All seven rows start with activetrain -1 and deleted 0 and leave name, descr and icon
        // NULL; only cid 3 has payed 1, and hard runs 1, 2, 3 for cid 1 to 3 and is 2 for cid 4 to
        // 7.
        db.execSQL("insert into " + ButData.TCOMPLEX + " (cid, hard, activetrain, payed, deleted) values(1, 1, -1, 0, 0);");
        db.execSQL("insert into " + ButData.TCOMPLEX + " (cid, hard, activetrain, payed, deleted) values(2, 2, -1, 0, 0);");
        db.execSQL("insert into " + ButData.TCOMPLEX + " (cid, hard, activetrain, payed, deleted) values(3, 3, -1, 1, 0);");
        db.execSQL("insert into " + ButData.TCOMPLEX + " (cid, hard, activetrain, payed, deleted) values(4, 2, -1, 0, 0);");
        db.execSQL("insert into " + ButData.TCOMPLEX + " (cid, hard, activetrain, payed, deleted) values(5, 2, -1, 0, 0);");
        db.execSQL("insert into " + ButData.TCOMPLEX + " (cid, hard, activetrain, payed, deleted) values(6, 2, -1, 0, 0);");
        db.execSQL("insert into " + ButData.TCOMPLEX + " (cid, hard, activetrain, payed, deleted) values(7, 2, -1, 0, 0);");
            // Column order here differs from the CREATE statement, which works because the column
            // list names each one. act_ids is written in double quotes; SQLite reads a
            // double-quoted token that names no column as a string literal, so it is stored as
            // text, here a space-separated list of eight integers such as "3 13 18 24 43 49 51
            // 30". Every seeded row sets cdonet to 0 and leaves mdate NULL.
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(1, 1, 1,  \"3 13 18 24 43 49 51 30\", 10, 10, 30, 0, 1, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(1, 1, 2,  \"1 2 12 25 59 32 52 44 34\", 10, 10, 30, 0, 2, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(1, 1, 3,  \"4 23 61 57 53 55 67 58 69 45\", 10, 10, 30, 0, 1, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(1, 1, 4,  \"7 6 21 54 60 47 46 41\", 10, 10, 30, 0, 1, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(1, 1, 5,  \"14 10 62 73 78 77 72 65 42\", 10, 10, 30, 0, 2, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(1, 1, 6,  \"8 80 26 31 29 50 64 70\", 10, 10, 30, 0, 1, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(1, 1, 7,  \"15 32 48 68 49 56 38 39\", 10, 10, 30, 0, 1, 0);" );
            // ccid 1 has two levels of seven days each, 14 rows; its level 1 days carry payed 0
            // and its level 2 days payed 1, while trest, tready and tdo stay 10, 10, 30
            // throughout.
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(1, 2, 1,  \"9 27 63 40 35 43 66 28\", 10, 10, 30, 0, 3, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(1, 2, 2,  \"16 20 31 33 34 47 53 45\", 10, 10, 30, 0, 2, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(1, 2, 3,  \"12 23 5 57 44 46 59 61 71 64 58\", 10, 10, 30, 0, 3, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(1, 2, 4,  \"19 24 79 48 29 37 52 38 30\", 10, 10, 30, 0, 2, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(1, 2, 5,  \"11 10 6 76 21 55 33 70 41\", 10, 10, 30, 0, 1, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(1, 2, 6,  \"14 22 73 72 27 65 69 71 36\", 10, 10, 30, 0, 2, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(1, 2, 7,  \"62 26 80 17 54 78 66 75 77\", 10, 10, 30, 0, 3, 1);" );
            // ccid 2 repeats the two-level, seven-day layout with trest, tready and tdo of 5, 5,
            // 35, and payed is again 0 on level 1 and 1 on level 2.
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(2, 1, 1,  \"3 7 10 9 53 50 29 31 45 30\", 5, 5, 35, 0, 1, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(2, 1, 2,  \"2 6 8 14 43 32 38 33 28\", 5, 5, 35, 0, 2, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(2, 1, 3,  \"12 5 23 16 24 48 27 35 34\", 5, 5, 35, 0, 1, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(2, 1, 4,  \"4 25 15 59 51 56 39 26\", 5, 5, 35, 0, 2, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(2, 1, 5,  \"18 11 54 63 40 36 46 42\", 5, 5, 35, 0, 2, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(2, 1, 6,  \"1 22 61 80 55 64 71 78 77 41\", 5, 5, 35, 0, 3, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(2, 1, 7,  \"19 73 52 79 17 65 68 37 30\", 5, 5, 35, 0, 3, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(2, 2, 1,  \"21 76 49 33 39 38 75 35 42\", 5, 5, 35, 0, 1, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(2, 2, 2,  \"2 10 6 16 27 67 66 31 28 32\", 5, 5, 35, 0, 2, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(2, 2, 3,  \"1 3 5 12 61 48 55 46 64 71 43\", 5, 5, 35, 0, 3, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(2, 2, 4,  \"11 24 15 80 63 36 77 34\", 5, 5, 35, 0, 2, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(2, 2, 5,  \"4 7 62 72 29 74 26 37 40 41\", 5, 5, 35, 0, 3, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(2, 2, 6,  \"8 9 59 45 51 56 52 66 68 79\", 5, 5, 35, 0, 2, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(2, 2, 7,  \"18 25 14 22 60 69 70 50 17\", 5, 5, 35, 0, 3, 1);" );
            // Every ccid 3 row has payed 1, matching the only tcomplex row seeded with payed 1;
            // tdo is 45 except on level 2 days 3 and 4, where it is 40.
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(3, 1, 1,  \"1 3 6 21 72 32 27 79 57 76\", 5, 5, 45, 0, 1, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(3, 1, 2,  \"2 7 13 16 48 49 68 28\", 5, 5, 45, 0, 2, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(3, 1, 3,  \"4 25 62 80 52 65 30 34\", 5, 5, 45, 0, 2, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(3, 1, 4,  \"18 10 9 24 61 53 55 31 29 64 41\", 5, 5, 45, 0, 3, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(3, 1, 5,  \"12 23 5 39 17 33 45 37 43 38 42\", 5, 5, 45, 0, 1, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(3, 1, 6,  \"8 24 54 55 50 46 47 48\", 5, 5, 45, 0, 2, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(3, 1, 7,  \"19 51 60 56 63 40\", 5, 5, 45, 0, 3, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(3, 2, 1,  \"20 15 22 35 36 58 59\", 5, 5, 45, 0, 3, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(3, 2, 2,  \"12 21 73 71 44 77 66 75 26 30\", 5, 5, 45, 0, 2, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(3, 2, 3,  \"11 14 13 10 25 23 69 70 33 78 67 28\", 5, 5, 40, 0, 2, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(3, 2, 4,  \"3 6 9 49 52 50 54 31 74 34 27 43\", 5, 5, 40, 0, 3, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(3, 2, 5,  \"8 14 59 61 32 57 39 53 45 46 37 42\", 5, 5, 45, 0, 2, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(3, 2, 6,  \"4 7 17 47 51 60 29 40 58\", 5, 5, 45, 0, 3, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(3, 2, 7,  \"1 6 5 41 71 76 64 73 72 66 75 80 79\", 5, 5, 45, 0, 3, 1);" );
            // ccid 4 to 7 each have a single level with 5, 6, 6 and 5 days and return to 10, 10,
            // 30 timings; within each, days 1 and 2 have payed 0 and the later days payed 1.
            // Summed over all seven, 14 + 14 + 14 + 5 + 6 + 6 + 5 gives the 64 seeded rows.
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(4, 1, 1,  \"12 14 6 20 25 47 49 41\", 10, 10, 30, 0, 1, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(4, 1, 2,  \"23 53 52 60 56 69 70 46 30\", 10, 10, 30, 0, 2, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(4, 1, 3,  \"18 24 62 21 51 54 32 34\", 10, 10, 30, 0, 2, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(4, 1, 4,  \"8 61 80 73 55 66 38 58 42\", 10, 10, 30, 0, 3, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(4, 1, 5,  \"19 25 5 21 72 43 75 52 41\", 10, 10, 30, 0, 3, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(5, 1, 1,  \"2 12 6 47 56 31 38 77\", 10, 10, 30, 0, 1, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(5, 1, 2,  \"3 14 10 19 20 69 70\", 10, 10, 30, 0, 1, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(5, 1, 3,  \"25 5 27 59 49 55 71 32 61 66\", 10, 10, 30, 0, 2, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(5, 1, 4,  \"11 21 60 35 72 39 51 46\", 10, 10, 30, 0, 2, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(5, 1, 5,  \"4 16 24 52 54 58 36 57 28\", 10, 10, 30, 0, 3, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(5, 1, 6,  \"1 17 62 22 53 63 64 65 68\", 10, 10, 30, 0, 3, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(6, 1, 1,  \"6 1 14 32 50 49 51 41\", 10, 10, 30, 0, 1, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(6, 1, 2,  \"3 10 12 24 21 26 52 38 42\", 10, 10, 30, 0, 1, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(6, 1, 3,  \"18 8 25 27 47 46 53 54 31\", 10, 10, 30, 0, 2, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(6, 1, 4,  \"13 23 5 9 57 55 48 58 30\", 10, 10, 30, 0, 2, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(6, 1, 5,  \"4 17 72 80 70 45 73 77\", 10, 10, 30, 0, 3, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(6, 1, 6,  \"15 61 59 43 33 37 64 66 76 34\", 10, 10, 30, 0, 3, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(7, 1, 1,  \"19 14 20 51 60 34\", 10, 10, 30, 0, 1, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(7, 1, 2,  \"7 62 48 35 56 33 28\", 10, 10, 30, 0, 2, 0);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(7, 1, 3,  \"3 11 13 21 63 31 30\", 10, 10, 30, 0, 2, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(7, 1, 4,  \"2 17 26 80 69 70 38 65 68\", 10, 10, 30, 0, 3, 1);" );
            db.execSQL("insert into " + ButData.TCOMPLEXTRAIN + " (ccid, level, cday, act_ids, trest, tready, tdo, cdonet,hard,payed) values(7, 1, 5,  \"16 52 71 79 78 67 66 75 77\", 10, 10, 30, 0, 3, 1);" );
    }
    /**
     * Ignores oldVersion and newVersion: every upgrade drops all six tables and rebuilds them, so
     * rows in tmeasures, tdactivity, tdcomplex and tnotif are lost and tcomplex and tcomplextrain
     * return to their seeded values. No table declares foreign keys, so the drop order has no
     * effect.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + ButData.TDACTIVITY);
            db.execSQL("DROP TABLE IF EXISTS " + ButData.TCOMPLEXTRAIN);
            db.execSQL("DROP TABLE IF EXISTS " + ButData.TCOMPLEX);
            db.execSQL("DROP TABLE IF EXISTS " + ButData.TDCOMPLEX);
            db.execSQL("DROP TABLE IF EXISTS " + ButData.TMEASURES);
            db.execSQL("DROP TABLE IF EXISTS " + ButData.TNOTIF);
            // Dropping first makes each CREATE TABLE IF NOT EXISTS in onCreate create a fresh
            // table, so insertValues writes a single copy of the seed rather than adding to old
            // rows.
            onCreate(db);
    }
}
