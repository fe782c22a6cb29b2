/*
 * Gathers the string constants for the app's storage: the SQLite database name and schema version,
 * a preferences name, the six table names and, in one nested class per table, column names.
 * PDBHelper passes the name and version to SQLiteOpenHelper and builds its seed inserts and drops
 * from the table names, so these values must stay equal to the identifiers in its CREATE TABLE
 * statements.
 */
package taltelin.myogabegin.db;

public class ButData {
    public static final String DB_NAME = "mybutt";
    /**
     * Raising this makes SQLiteOpenHelper call PDBHelper.onUpgrade on existing installs, which
     * drops all six tables and re-seeds them, so stored user rows are lost.
     */
    public static final int DB_VERSION = 1;
    public static final String APP_PREFERENCES = "myprefs";
    /**
     * The same table names are also written literally in PDBHelper's CREATE statements, so
     * renaming one here alone would send its inserts or drops to a different table from the one
     * created.
     */
    public final static String TMEASURES = "tmeasures";
    public final static String TCOMPLEX = "tcomplex";
    public final static String TDACTIVITY = "tdactivity";
    public final static String TDCOMPLEX = "tdcomplex";
    public final static String TCOMPLEXTRAIN = "tcomplextrain";
    public final static String TNOTIF = "tnotif";

    public static class CMeasures {
        public static final String WEIGHT = "weight";
        public static final String PHOTO = "photo";
        public static final String MDATE = "mdate";
        public static final String GRYD = "gryd";
        public static final String TALIA = "talia";
        public static final String BEDRA = "bedra";
    }

    public static class CComplex {
        public static final String NAME = "name";
        public static final String DESCR = "descr";
        public static final String CID = "cid";
        public static final String HARD = "hard";
        public static final String DELETED = "deleted";
        public static final String PAYED = "payed";
        public static final String ICON = "icon";
        public static final String ACTIVETRAIN = "activetrain";
    }

    public static class CDActivity {
        public static final String A_ID = "a_id";
        public static final String MDATE = "mdate";
        public static final String LAST = "last";
        public static final String CNTDO = "cntdo";
    }

    public static class CDComplex {
        public static final String LDOING = "ldoing";
        public static final String LCALORY = "lcalory";
        public static final String MDATE = "mdate";
        public static final String CT_ID = "ctid";
        public static final String ACTIDS = "actids";
    }

    public static class CComplexTrain {
        public static final String CCID = "ccid";
        public static final String HARD = "hard";
        public static final String LEVEL = "level";
        public static final String CDAY = "cday";
        public static final String ACT_IDS = "act_ids";
        public static final String TDO = "tdo";
        public static final String TREADY = "tready";
        public static final String TREST = "trest";
        public static final String CDONET = "cdonet";
        public static final String PAYED = "payed";
        public static final String MDATE = "mdate";
    }
    /**
     * These constants use lower-case field names, unlike the other nested classes; each value
     * equals its field name, repeatType included, matching the tnotif columns.
     */
    public static class CNotif {
        public static final String name = "name";
        public static final String mtime = "mtime";
        public static final String dof = "dof";
        public static final String repeatType = "repeatType";
    }
}
