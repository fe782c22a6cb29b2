/*
 * Maps a program id to its icon and header drawable, and a difficulty level to its label. The two
 * seven-entry arrays are parallel. Both lookups use the same index formula, so a program's icon
 * and background always come from the same slot.
 */
package taltelin.myogabegin.classes.program;

import android.content.Context;

import taltelin.myogabegin.R;

/**
 * Art and labels of the programs. Created programs (cid above PROGRAMS_COUNT) reuse the seven
 * looks in turn.
 */
public class ComplexInfo {
    /**
     * The programs seeded by PDBHelper, cid 1 to 7.
     */
    public static final int PROGRAMS_COUNT = 7;

    private static final int[] ICONS = {R.drawable.program_icon1, R.drawable.program_icon2, R.drawable.program_icon3,
            R.drawable.program_icon4, R.drawable.program_icon5, R.drawable.program_icon6, R.drawable.program_icon7};
    private static final int[] BACKGROUNDS = {R.drawable.program_bg1, R.drawable.program_bg2, R.drawable.program_bg3,
            R.drawable.program_bg4, R.drawable.program_bg5, R.drawable.program_bg6, R.drawable.program_bg7};

    public static int getIcon(int cid) {
        // floorMod keeps the index in 0..6 for any cid. For example, cid 1 gives 0, cid 8 gives 0
        // again, and cid 0 gives 6 instead of a negative index.
        return ICONS[Math.floorMod(cid - 1, PROGRAMS_COUNT)];
    }

    public static int programBG(int cid) {
        return BACKGROUNDS[Math.floorMod(cid - 1, PROGRAMS_COUNT)];
    }

    public static String programHardType(Context context, int hard) {
        switch (hard) {
            case 2: return context.getString(R.string.programHard2);
            case 3: return context.getString(R.string.programHard3);
            // Any level other than 2 or 3, including 0 or values out of range, shows the first
            // label.
            default: return context.getString(R.string.programHard1);
        }
    }
}
