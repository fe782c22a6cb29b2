/*
 * Lets the user choose and reorder exercises in a draggable list, then either start a workout
 * right away or save the list as a complex inside a program. Launch extras pick the mode:
 * SET_WORKOUT brings a ready list and timings, while AddComplex/EditComplex pass a program id and
 * a complex id, with -1 meaning a new complex. onCreate builds an MTrain, and updateUI fills the
 * list from it. clickResult refreshes the button, eye menu item and title whenever the selection
 * changes. The button runs startTraining, which takes the selected ids in their on-screen order.
 */
package taltelin.myogabegin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Locale;

import taltelin.myogabegin.classes.Ads;
import taltelin.myogabegin.classes.MSettings;
import taltelin.myogabegin.classes.program.Complex;
import taltelin.myogabegin.classes.program.ComplexAdd;
import taltelin.myogabegin.classes.sorter.ComplexSort;
import taltelin.myogabegin.classes.sorter.DynamicListView;
import taltelin.myogabegin.classes.sorter.ExercisesSortListAdapter;
import taltelin.myogabegin.classes.train.MTrain;
import taltelin.myogabegin.classes.workout.ComplexTrain;
import taltelin.myogabegin.classes.workout.ComplexTrainDelete;
import taltelin.myogabegin.classes.workout.DialogSetWorkoutTime;
import taltelin.myogabegin.helpers.LocaleHelper;
import taltelin.myogabegin.helpers.Utils;

public class SortTrain extends AppCompatActivity {
    String title = "";
    Ads ads = null;
    /**
     * True only when launched with PROFRAM_ID; it makes the button save instead of start, shows
     * the eye menu item and shows an ad on finish.
     */
    boolean edit = false;
    /**
     * Starts true for a new complex, is flipped by the eye menu item and is passed to updateUI as
     * showmore.
     */
    boolean visible = false;//Отображены ли показанные стретчи (при редактировании)
    /**
     * Its presence alone selects workout mode; the caller also supplies "complexid", "lact",
     * "resttime", "perioddo", "getrtime" and "circles".
     */
    public final static String SET_WORKOUT = "SET_WORKOUT";
    //сортировщик: редактирование комплекса
    private final static String PROFRAM_ID = "PROFRAM_ID";
    private final static String COMPLEX_ID = "COMPLEX_ID";

    ExercisesSortListAdapter adapter;
    /**
     * Holds the working exercise list lAct and the timings; updateUI, startTraining, the sort
     * action and the title all read it.
     */
    MTrain mt;
    /**
     * Set only in edit mode; it supplies the stored line and timings, or defaults for a new
     * complex.
     */
    ComplexTrain ct = null;

    /**
     * Passes -1 as the complex id, which onCreate treats as creating a new complex.
     */
    public static void AddComplex(Activity activity, int programid) {
        Intent ai = new Intent(activity, SortTrain.class);
        ai.putExtra(PROFRAM_ID, programid);
        ai.putExtra(COMPLEX_ID, -1);
        activity.startActivity(ai);
        activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new);
    }

    public static void EditComplex(Activity activity, int programid, int complexid) {
        Intent ai = new Intent(activity, SortTrain.class);
        ai.putExtra(PROFRAM_ID, programid);
        ai.putExtra(COMPLEX_ID, complexid);
        activity.startActivity(ai);
        activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new);
    }

    @BindView(R.id.astList)
    DynamicListView astList;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @BindView(R.id.astButton)
    Button astButton;

    @Override
    public void finish() {
        // ads is created only in edit mode, so workout mode never shows the banner.
        if (edit && (ads != null))
            ads.showBigBannerAlways(5);
        super.finish();
        if (edit) overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new);
    }

    /**
     * Starts true and is set false for a new complex, so the eye item stays hidden until something
     * is selected.
     */
    private boolean isVisibleEye = true;

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.menu_view_more).setVisible((edit && isVisibleEye));
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_train);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        }
        // With neither extra present, mt stays null.
        if (getIntent().hasExtra(SET_WORKOUT)) {
            title = getString(R.string.sort);
            mt = new MTrain(this
                    , getIntent().getExtras().getInt("complexid")
                    , Utils.getListFromString(getIntent().getExtras().getString("lact"))
                    , getIntent().getExtras().getInt("resttime")
                    , getIntent().getExtras().getInt("perioddo")
                    , getIntent().getExtras().getInt("getrtime")
                    , getIntent().getExtras().getInt("circles")
            );
            astButton.setVisibility(View.VISIBLE);
        } else if (getIntent().hasExtra(PROFRAM_ID)) {
            astButton.setText(R.string.save);
            ads = new Ads(this);
            edit = true;
            // A new complex has an empty line, so it starts with the extra exercises shown to give
            // the user something to pick from.
            visible = !(getIntent().getExtras().getInt(COMPLEX_ID) != -1);
            ct = new ComplexTrain(this, getIntent().getExtras().getInt(COMPLEX_ID));
            if (getIntent().getExtras().getInt(COMPLEX_ID) == -1) {
                title = getString(R.string.sta_create);
                astButton.setVisibility(View.GONE);
                isVisibleEye = false;
                // A new complex takes its rest, work and ready times from the user's custom
                // settings.
                ct.trest = MSettings.getCustomRestTime(this);
                ct.tdo = MSettings.getCustomWorkTime(this);
                ct.tready = MSettings.getCustomReadyTime(this);
                invalidateOptionsMenu();
            } else {
                title = ct.getShortName();
                astButton.setVisibility(View.VISIBLE);
            }
            // Edit mode always uses complex id -1 and one circle for the MTrain, taking the list
            // parsed from ct.line and the times from ct.
            mt = new MTrain(this
                    , -1
                    , Utils.getListFromString(ct.line)
                    , ct.trest
                    , ct.tdo
                    , ct.tready
                    , 1
            );
        }
        // Called by the adapter on each tap; the button and eye item appear only while at least
        // one exercise is selected.
        clickResult = position -> {
            if (adapter != null) {
                astButton.setVisibility(adapter.selectedExercises.size() == 0 ? View.GONE : View.VISIBLE);
                isVisibleEye = (adapter.selectedExercises.size() > 0);
                invalidateOptionsMenu();
                setTitleIfCreated();
            }
        };
        astButton.setOnClickListener(view -> startTraining());
        updateUI(visible);
        setTitleIfCreated();
    }

    /**
     * The order comes from astList.mCheeseList, the list as currently dragged, filtered by the
     * selection: rows [7, 3, 9] with 9 and 7 selected give lAct [7, 9].
     */
    private void startTraining() {
        mt.lAct.clear();
        for (Integer i : astList.mCheeseList)
            if (adapter.selectedExercises.contains(i))
                mt.lAct.add(i);
        // With nothing selected the press does nothing.
        if (mt.lAct.size() > 0) {
            if (!edit) {
                startActivity(mt.initWorkout());
                overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new);
                finish();
            } else {
                // The slots are work, ready and rest time; the fourth stays 1 in every branch.
                int[] paramSet = new int[]{10, 5, 5, 1};
                if (ct != null) {
                    paramSet[0] = ct.tdo;
                    paramSet[1] = ct.tready;
                    paramSet[2] = ct.trest;
                } else {
                    paramSet[0] = MSettings.getCustomWorkTime(this);
                    paramSet[1] = MSettings.getCustomReadyTime(this);
                    paramSet[2] = MSettings.getCustomRestTime(this);
                }
                new DialogSetWorkoutTime(
                        this
                        , mt.lAct
                        , title
                        , paramSet
                        , newTimes -> {
                    // A new complex passes -1 here; the ids are saved space-separated with the
                    // times chosen in the dialog.
                    ComplexAdd.editActivityStr(this
                            , (getIntent().hasExtra(COMPLEX_ID)) ? getIntent().getExtras().getInt(COMPLEX_ID) : -1
                            , getIntent().getExtras().getInt(PROFRAM_ID)
                            , Utils.getStringFromList(mt.lAct, " ")
                            , newTimes);
                    // Finishing also shows the edit-mode ad and the back animation.
                    finish();
                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sort_train, menu);
        // Delete is offered only for an existing complex (id not -1) in a program that
        // Complex.isCreated accepts, and only when canBeDeleted allows it.
        if (getIntent().hasExtra(PROFRAM_ID) && Complex.isCreated(getIntent().getExtras().getInt(PROFRAM_ID))) {
            if (getIntent().hasExtra(COMPLEX_ID) && getIntent().getExtras().getInt(COMPLEX_ID) != -1 && ComplexTrainDelete.canBeDeleted(this, getIntent().getExtras().getInt(PROFRAM_ID)))
                menu.findItem(R.id.menu_sort_settings_delete).setVisible(true);
            else
                menu.findItem(R.id.menu_sort_settings_delete).setVisible(false);
        } else
            menu.findItem(R.id.menu_sort_settings_delete).setVisible(false);
        menu.findItem(R.id.menu_view_more).setVisible(edit);
        menu.findItem(R.id.menu_view_more).setIcon(visible ? R.drawable.ic_action_eyeno : R.drawable.ic_action_eye);

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the adapter free what it holds once the screen is gone.
        if (adapter != null)
            adapter.clean();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_sort_settings_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.trainDelete);
                builder.setPositiveButton(R.string.delete, (dlg, which) -> {
                    dlg.dismiss();
                    ComplexTrainDelete.delete(this
                            , getIntent().getExtras().getInt(PROFRAM_ID)
                            , getIntent().getExtras().getInt(COMPLEX_ID));
                    finish();
                });
                builder.setNegativeButton(R.string.cancel, (dlg, which) -> dlg.dismiss());
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                if (dialog.getWindow() != null)
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogPoint;
                dialog.show();
                return true;
            case R.id.menu_sort_settings_sort:
                // The sorted result replaces lAct, and the list is rebuilt with the current
                // visibility.
                if (adapter.selectedExercises.size() > 0) {
                    ComplexSort cs = new ComplexSort(this, adapter.selectedExercises);
                    mt.lAct.clear();
                    mt.lAct.addAll(cs.getResult());
                    updateUI(visible);
                }
                return true;
            case R.id.menu_view_more:
                // Saves the current order and selection before toggling, so the rebuilt list keeps
                // them.
                mt.lAct.clear();
                for (Integer i : astList.mCheeseList)
                    if (adapter.selectedExercises.contains(i))
                        mt.lAct.add(i);
                visible = !visible;
                updateUI(visible);
                item.setIcon(visible ? R.drawable.ic_action_eyeno : R.drawable.ic_action_eye);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void setTitleIfCreated() {
        // Before updateUI has run, adapter is null, so the plain title is shown and the button is
        // hidden.
        if (adapter != null && adapter.selectedExercises != null && mt != null) {
            if (adapter.selectedExercises.size() != 0) {
                // With 3 selected this shows "3/" followed by the formatted total time from
                // MTrain.getTrainTime; Locale.US keeps the digits ASCII.
                setTitle(String.format(Locale.US, "%d/%s"
                        , adapter.selectedExercises.size()
                        , Utils.getTimeWrite(MTrain.getTrainTime(this, adapter.selectedExercises, mt.periodDo, mt.restTime, mt.getRearyTime, mt.circles))));
                astButton.setVisibility((adapter.selectedExercises.size() > 0) ? View.VISIBLE : View.GONE);
            } else {
                setTitle(title);
                astButton.setVisibility(View.GONE);
            }
        } else {
            setTitle(title);
            astButton.setVisibility(View.GONE);
        }
    }

    ClickResult clickResult;

    public void updateUI(Boolean showmore) {
        // An empty list with the eye hidden would leave nothing to choose, so the extra exercises
        // are forced on and the menu is refreshed.
        if ((mt.lAct.size() == 0) && (!isVisibleEye)) {
            isVisibleEye = true;
            showmore = true;
            visible = true;
            invalidateOptionsMenu();
        }
        // The chosen exercises come first and the extras from ComplexAdd.uppendList are appended
        // after them.
        ArrayList<Integer> tl = new ArrayList<>(mt.lAct);
        if (showmore) tl.addAll(ComplexAdd.uppendList(mt.lAct));
        // A separate copy of lAct is passed as the initial selection, so selecting in the adapter
        // does not change mt.lAct.
        adapter = new ExercisesSortListAdapter(
                this
                , tl
                , clickResult
                , new ArrayList<>(mt.lAct)
                , (getIntent().hasExtra(PROFRAM_ID)) ? getIntent().getExtras().getInt(PROFRAM_ID) : -1
                , (getIntent().hasExtra(COMPLEX_ID)) ? getIntent().getExtras().getInt(COMPLEX_ID) : -1);
        // The same tl backs both the drag list and the adapter, so mCheeseList matches the rows
        // that startTraining and the eye action read.
        astList.setCheeseList(tl);
        astList.setAdapter(adapter);
        astList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    /**
     * Receives the position of the tapped row.
     */
    public interface ClickResult {
        void click(int itemSelected);
    }

}
