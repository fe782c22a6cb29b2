/*
 * Shows every exercise as a list row with its name, difficulty icon, picture and a checkbox. It
 * collects the checked exercise ids in selected, which getSelectedExercises hands back. Names,
 * difficulty levels and the icon TypedArray are loaded once in the constructor. The icon array
 * stays open until clean() recycles it, so clean() should run only once the list is no longer
 * drawn. Each checkbox tap updates selected and then calls the SelectExercises callback.
 */
package taltelin.myogabegin.classes.exercises;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import taltelin.myogabegin.R;

public class ExercisesListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private SelectExercises selectExercises;
    private int [] hards;
    private String []names;
    /**
     * Holds 1-based exercise ids, not list positions, in the order they were ticked.
     */
    private ArrayList<Integer> selected;
    /**
     * Opened by ExerciseData.getIcons and owned by this adapter; it is released only in clean().
     */
    private TypedArray icons;
    public interface SelectExercises{
       /**
        * Called after every checkbox toggle, so the host can react to the new selection, for
        * example by reading getSelectedExercises.
        */
       void selected();
    }
    public ExercisesListAdapter(Context context, SelectExercises selectExercises){
        mContext = context;
        this.selectExercises = selectExercises;
        inflater = LayoutInflater.from(mContext);
        hards = ExerciseData.getMHards(mContext);
        names = ExerciseData.getNames(mContext);
        selected = new ArrayList<>();
        icons = ExerciseData.getIcons(context);
    }
    static class ViewHolderExercises
    {
        TextView loaName;
        ImageView loaIcon;
        ImageView loaChb;
        ImageView loaHard;
    }
    private ViewHolderExercises getViewHolder(View v){
        ViewHolderExercises vh = new ViewHolderExercises();
        vh.loaName =  v.findViewById(R.id.loaName);
        vh.loaIcon =  v.findViewById(R.id.loaIcon);
        vh.loaChb =  v.findViewById(R.id.loaChb);
        vh.loaHard =  v.findViewById(R.id.loaHard);
        // Storing the holder on the view lets getView reuse it for a recycled row without looking
        // up the views again.
        v.setTag(vh);
        return vh;
    }
    public void clean(){
        // Any exception from recycling or clearing is swallowed, so calling this a second time
        // does not throw. After it runs, getView must not be called.
        try {
            icons.recycle();
            hards = null;
            names = null;
        }catch (Exception e){}
    }

    @Override
    public int getCount() {
        // The row count is fixed at EXERCISES_COUNT, so names and hards must have at least that
        // many entries.
        return ExerciseData.EXERCISES_COUNT;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public ArrayList<Integer> getSelectedExercises() {
        return selected;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolderExercises vh;
        View v = view;
        if(v == null)
        {
            v = inflater.inflate(R.layout.list_exercise, parent, false);
            vh = getViewHolder(v);
        }
        else {
            vh = (ViewHolderExercises)v.getTag();
        }
        vh.loaName.setText(names[position]);
        // List position 0 is exercise id 1; this id is what selected stores and what the checkbox
        // tag holds.
        final int exerciseId = position+1;
        vh.loaHard.setImageResource(ExerciseData.getHardIcon(hards[position]));
        Glide.with(mContext)
                .load(ExerciseData.getIconFast(icons, exerciseId))
                .into(vh.loaIcon);
        // A recycled row may carry state from another exercise, so colour, alpha and check state
        // are reset on every bind.
        vh.loaName.setTextColor(ContextCompat.getColor(mContext,R.color.Body));
        vh.loaIcon.setAlpha(1.f);
        vh.loaChb.setAlpha(1.f);
        vh.loaHard.setAlpha(1.f);
        vh.loaChb.setSelected(selected.contains(exerciseId));
        vh.loaChb.setImageResource(vh.loaChb.isSelected()?R.drawable.ic_check_yes:R.drawable.ic_check_no);
        // The tag records which exercise this checkbox belongs to right now, so the listener reads
        // the current id even after the view is reused.
        vh.loaChb.setTag(exerciseId);
        vh.loaChb.setOnClickListener(v1 -> {
            vh.loaChb.setSelected(!vh.loaChb.isSelected());
            if (vh.loaChb.isSelected()){
                selected.add((Integer)vh.loaChb.getTag());
            }else{
                // The cast to Integer makes remove() drop the matching id value rather than treat
                // the number as a list index.
                selected.remove((Integer) vh.loaChb.getTag());
            }
            vh.loaChb.setImageResource(vh.loaChb.isSelected()?R.drawable.ic_check_yes:R.drawable.ic_check_no);
            if (selectExercises!=null) selectExercises.selected();
        });
        return v;
    }

}
