/*
 * Reads fixed, per-exercise data from parallel resource arrays, where exercise id N sits at index
 * N-1. Ids run from 1 to EXERCISES_COUNT. Most lookups guard that range and fall back to a default
 * value: an empty string, index 0, level 1 or video. Callers such as MActivity and
 * ExercisesListAdapter use these methods to fill a view of one exercise or of the whole list.
 */
package taltelin.myogabegin.classes.exercises;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.ArrayList;

import taltelin.myogabegin.R;

public class ExerciseData {
    public enum VideoType{
        photo, video
    }
    /**
     * The upper bound for every id check, and the row count of the list adapter. Each resource
     * array is indexed as if it has at least this many entries.
     */
    public static final int EXERCISES_COUNT = 80;
    public static Integer getIcon(Context context, int id){
        TypedArray icons = context.getResources().obtainTypedArray(R.array.eIcons);
        // This lookup does no range check, so the id must be from 1 to EXERCISES_COUNT.
        Integer icon = icons.getResourceId(id-1,0);
        icons.recycle();
        return icon;
    }
    /**
     * The returned TypedArray is not recycled here; the caller owns it and must recycle it, as
     * ExercisesListAdapter.clean does.
     */
    public static TypedArray getIcons(Context context){
        return context.getResources().obtainTypedArray(R.array.eIcons);
    }
    /**
     * Reuses an already-open TypedArray, so a list can draw many rows without reopening the array.
     * An out-of-range id, such as 0 or 81, falls back to the first icon. A resource that is not
     * found gives 0.
     */
    public static Integer getIconFast(TypedArray icons, int id){
        return icons.getResourceId(id>=1 && id<=EXERCISES_COUNT?id-1:0,0);
    }
    public static Integer getPhoto(Context context, int id){
        TypedArray photos = context.getResources().obtainTypedArray(R.array.ePhotos);
        Integer photo = photos.getResourceId(id>=1 && id<=EXERCISES_COUNT?id-1:0,0);
        photos.recycle();
        return photo;
    }
    public static Integer getPhotoOther(Context context, int id){
        TypedArray photos = context.getResources().obtainTypedArray(R.array.ePhotosOther);
        Integer photo = photos.getResourceId(id>=1 && id<=EXERCISES_COUNT?id-1:0,0);
        photos.recycle();
        return photo;
    }
    public static String getName(Context context, int id){
        if (id>=1 && id<=EXERCISES_COUNT) {
            return context.getResources().getStringArray(R.array.exercisesNames)[id - 1];
        }else{
            return "";
        }
    }
    public static String getDescr(Context context, int id){
        if (id>=1 && id<=EXERCISES_COUNT) {
            return context.getResources().getStringArray(R.array.exercisesDescriptions)[id - 1];
        }else{
            return "";
        }
    }
    public static String getComment(Context context, int id){
        if (id>=1 && id<=EXERCISES_COUNT) {
            return context.getResources().getStringArray(R.array.exercisesComments)[id - 1];
        }else{
            return "";
        }
    }
    public static String[] getNames(Context context){
        return context.getResources().getStringArray(R.array.exercisesNames);
    }
    public static String getBreath(Context context, Integer id){
        return (id >=1 && id <=EXERCISES_COUNT) ? context.getResources().getStringArray(R.array.eBreathe)[id - 1] : "";
    }
    public static String getYt(Context context, int id){
        // Returns an empty string both for an out-of-range id and for an entry stored as the
        // literal "none", so callers only need to check for "".
        String yt = (id>=1 && id <=EXERCISES_COUNT) ? context.getResources().getStringArray(R.array.eYt)[id-1] : "none";
        return yt.equals("none")?"": yt;
    }
    public static Integer getHardIcon(int hard){
        // Levels 1 to 3 have their own icons; any other value, including 0 and negative numbers,
        // shows hard0.
        switch (hard){
            case 1: return R.drawable.hard1;
            case 2: return R.drawable.hard2;
            case 3: return R.drawable.hard3;
            default: return R.drawable.hard0;
        }
    }
    public static Integer getHardLevelWhite(int hard){
        // Here there is no level-0 image, so any level other than 2 or 3 uses the level-1 white
        // icon.
        switch (hard){
            case 2: return R.drawable.hard2_white;
            case 3: return R.drawable.hard3_white;
            default: return R.drawable.hard1_white;
        }
    }
    public static int getMHard(Context context, int id){
        // An out-of-range id is treated as difficulty 1.
        return id >=1 && id <=EXERCISES_COUNT? context.getResources().getIntArray(R.array.eHard)[id-1]:1;
    }
    public static int[] getMHards(Context context){
        return context.getResources().getIntArray(R.array.eHard);
    }
    public static int getMType(Context context, int id){
        // An out-of-range id is treated as side type 1, which MActivity reads as having no second
        // photo.
        return id >=1 && id <=EXERCISES_COUNT? context.getResources().getIntArray(R.array.eSides)[id-1]:1;
    }
    public static VideoType getMVideoOrIMG(Context context, int id){
        // A stored 0 means video and any other value means photo. An out-of-range id defaults to
        // video.
        return id >=1 && id <=EXERCISES_COUNT? context.getResources().getIntArray(R.array.eVideoOrImg)[id-1]==0? VideoType.video : VideoType.photo:VideoType.video;
    }
    public static ArrayList<Integer> getSortedExercises() {
        // Builds the ids 1 to EXERCISES_COUNT in plain ascending order; nothing is reordered.
        ArrayList<Integer> exCodes = new ArrayList<>();
        for (int i = 1; i<=EXERCISES_COUNT; i++) exCodes.add(i);
        return exCodes;
    }
}
