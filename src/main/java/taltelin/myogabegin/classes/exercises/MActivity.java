/*
 * Gathers all display data for one exercise id from ExerciseData and Breath in a single
 * constructor call, and keeps the context and id so that getLink can look up the video later.
 */
package taltelin.myogabegin.classes.exercises;

import android.content.Context;

public class MActivity {
    private Context cont;
    private int id;
    public String name, descr, breath, comments;
    public Integer photos,  photosOther;
    public int hard, sides;
    public ExerciseData.VideoType videoType;
    public MActivity(Context context, int id){
        this.cont = context;
        this.id = id;
        name = ExerciseData.getName(context, id);
        descr = ExerciseData.getDescr(context, id);
        photos = ExerciseData.getPhoto(context, id);
        hard = ExerciseData.getMHard(context, id);
        sides = ExerciseData.getMType(context, id);
        videoType = ExerciseData.getMVideoOrIMG(context, id);
        // Exercises with side type 1 have no second photo, so -1 marks it as absent; other side
        // types load the other-side photo.
        photosOther = sides== 1 ? -1: ExerciseData.getPhotoOther(context, id);
        breath = Breath.getBreath(context, id);
        comments = ExerciseData.getComment(context, id);
    }
    public String getLink(){
        // Returns "" when no video is set or the id is out of range.
        return ExerciseData.getYt(cont, this.id);
    }
}
