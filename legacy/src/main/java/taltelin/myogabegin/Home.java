/*
 * Home screen fragment that shows the active training program, this week's workout count, a
 * three-week calendar of done and planned workouts, and the latest body measurements. onCreateView
 * binds the views and opens a readable database that setCalendar later queries through the shared
 * cursor field. onStart refills the program card, calendar and measurements each time the fragment
 * starts, so edits made on other screens appear on return. A vertical stack holds extra cards
 * tagged "2" (finished program) or "3" (pro offer); setProgram clears each tag before it may add
 * that card again. Clicks open other screens, and onDestroy closes the cursor, database and
 * helper.
 */
package taltelin.myogabegin;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;

import taltelin.myogabegin.classes.Money;
import taltelin.myogabegin.classes.exercises.ExerciseData;
import taltelin.myogabegin.classes.measure.Converter;
import taltelin.myogabegin.classes.measure.MData;
import taltelin.myogabegin.classes.program.Complex;
import taltelin.myogabegin.classes.program.ComplexInfo;
import taltelin.myogabegin.classes.workout.ComplexTrain;
import taltelin.myogabegin.classes.workout.DialogWorkoutsWeek;
import taltelin.myogabegin.db.PDBHelper;
import taltelin.myogabegin.helpers.ManiCalendarDecorator;
import taltelin.myogabegin.helpers.Utils;

public class Home extends Fragment {
    @BindView(R.id.fhProgressT)
    TextView fhProgressT;
    @BindView(R.id.fhProgress)
    ProgressBar fhProgress;
    @BindView(R.id.fhProgramEdit)
    ImageView fhProgramEdit;
    @BindView(R.id.fhIcon)
    ImageView fhIcon;
    @BindView(R.id.fhHard)
    ImageView fhHard;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.fhName)
    TextView fhName;
    @BindView(R.id.fhDays)
    TextView fhDays;

    /**
     * Database, helper and cursor live across calls: setCalendar assigns each of its two query
     * cursors to c, and onDestroy closes whatever c, sqlDB and helper still hold.
     */
    SQLiteDatabase sqlDB;
    PDBHelper helper;
    Cursor c;
    @BindView(R.id.fhWorkoutsComment)
    TextView fhWorkoutsComment;
    @BindView(R.id.fhQuestions)
    TextView fhQuestions;
    @BindView(R.id.fhWomen)
    ImageView fhWomen;
    @BindView(R.id.fhBreW)
    ImageView fhBreW;
    @BindView(R.id.fhNameA)
    TextView fhNameA;
    @BindView(R.id.fhHardT)
    TextView fhHardT;
    @BindView(R.id.fhChest)
    TextView fhChest;
    @BindView(R.id.fhHips)
    TextView fhHips;
    @BindView(R.id.fhWaist)
    TextView fhWaist;
    @BindView(R.id.fhParametersDataNo)
    TextView fhParametersDataNo;
    @BindView(R.id.fhCurrentWeight)
    TextView fhCurrentWeight;
    @BindView(R.id.fhLL)
    RelativeLayout fhLL;
    @BindView(R.id.fhCurrentWeightL)
    LinearLayout fhCurrentWeightL;
    @BindView(R.id.fhCustomWomen)
    ImageView fhCustomWomen;
    @BindView(R.id.fhProgressL)
    RelativeLayout fhProgressL;
    @BindView(R.id.fhStack)
    LinearLayout fhStack;
    @BindView(R.id.fhViewHistory)
    TextView fhViewHistory;
    @BindView(R.id.fhStart)
    Button fhStart;
    @BindView(R.id.fhWorkoutsWeek)
    TextView fhWorkoutsWeek;
    @BindView(R.id.fhHardL)
    LinearLayout fhHardL;
    @BindView(R.id.fhCalendar)
    ImageView fhCalendar;
    @BindView(R.id.fhCal)
    MaterialCalendarView fhCal;

    /**
     * Factory that returns a new fragment with no arguments set.
     */
    static Home init() {
        Home home = new Home();
        return home;
    }

    /**
     * Inflates the layout, binds views, opens the database, underlines the questions link and
     * loads three static images with Glide; the data itself is filled in onStart.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);

        // A rebuilt view replaces the helper, so the previous one and its database are closed.
        if (helper != null) helper.close();
        helper = new PDBHelper(getContext());
        // The database is opened here and closed on a rebuilt view or in onDestroy. The two
        // calendar queries reuse it and the shared cursor field.
        sqlDB = helper.getReadableDatabase();

        // The underline span covers the string from index 0 to its full length, so the whole link
        // text is underlined.
        String text = getString(R.string.fhQuestions);
        SpannableString spannableString = new SpannableString(text);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, text.length(), 0);
        fhQuestions.setText(spannableString);

        Glide.with(this).load(R.drawable.home_women).into(fhWomen);
        Glide.with(this).load(R.drawable.fh_bre).into(fhBreW);
        Glide.with(this).load(R.drawable.h_pers).into(fhCustomWomen);

        return view;
    }

    /**
     * The three refreshes are independent of each other; each returns early when the fragment has
     * no context.
     */
    @Override
    public void onStart() {
        super.onStart();
        setProgram();
        setCalendar();
        setWeight();
    }


    /**
     * Builds the active Complex from its stored id and the ComplexTrain for its current training,
     * then fills the program card from them.
     */
    private void setProgram() {
        if (getContext() == null) return;
        Complex complex = new Complex(getContext(), Complex.getActiveComplex(getContext()));
        ComplexTrain train = new ComplexTrain(getContext(), complex.activeTrain);
        fhLL.setBackground(ContextCompat.getDrawable(getContext(), ComplexInfo.programBG(complex.cid)));
        fhHard.setImageResource(ExerciseData.getHardIcon(complex.hard));
        Glide.with(this).load(ComplexInfo.getIcon(complex.cid)).into(fhIcon);

        fhName.setText(complex.name);
        fhNameA.setText(train.getShortName());
        fhDays.setText(String.valueOf(complex.trainCnt));

        fhHardT.setText(Utils.UppercaseFirstLetter(ComplexInfo.programHardType(getContext(), complex.hard)));
        // Zero done gives 0; otherwise done*100 is divided by the total, with a total of 0
        // replaced by 1 to avoid division by zero. Example: 3 done of 12 gives 300/12 = 25, shown
        // as "25%".
        int progressPercent = complex.trainCntDone == 0 ? 0 : (int) (100f * complex.trainCntDone / (complex.trainCnt == 0 ? 1 : complex.trainCnt));
        fhProgressT.setText(String.format(Locale.US, "%d%%", progressPercent));
        // The bar uses raw counts, max = total trainings and progress = trainings done, not the
        // percentage.
        fhProgress.setMax(complex.trainCnt);
        fhProgress.setProgress(complex.trainCntDone);
        //Complete program
        clearStack("2");
        // The finished-program card needs a non-zero total, every training done, and the active
        // training equal to maxId.
        if (complex.trainCnt > 0 && complex.trainCnt == complex.trainCntDone)
            if (complex.activeTrain == complex.maxId) {
                stackCompletedProgram(complex.cid, complex.name);
            }
        // Same removal for the tag "3" pro card before the check below may add it again.
        clearStack("3");
        // The pro card appears only without the pro feature, on active training 10 of complex 1.
        if (!Money.isProEnabled(getContext()) && complex.activeTrain == 10 && complex.cid == 1) {
            stackProShow();
        }

    }

    /**
     * Each of chest, waist and hips shows its converted value when present, or "?" when missing.
     */
    void setWeight() {
        if (getContext() == null) return;
        MData mData = new MData(getContext());
        Converter converter = new Converter(getContext());
        fhChest.setText(mData.hasGryd ? converter.getValueEmpty(mData.gryd, true) : "?");
        fhWaist.setText(mData.hasTalia ? converter.getValueEmpty(mData.talia, true) : "?");
        fhHips.setText(mData.hasBedra ? converter.getValueEmpty(mData.bedra, true) : "?");
        // The "no data" hint is shown only when all three body measurements are missing.
        fhParametersDataNo.setVisibility(mData.hasBedra || mData.hasGryd || mData.hasTalia ? View.GONE : View.VISIBLE);
        // The weight row is hidden when no weight is stored, so the "?" text set next is then not
        // visible.
        fhCurrentWeightL.setVisibility(!mData.hasWeight ? View.GONE : View.VISIBLE);
        fhCurrentWeight.setText(mData.hasWeight ? converter.getValWe(mData.weight, true) : "?");

    }

    /**
     * Counts this week's workouts against the weekly target, then marks done days and planned days
     * on the calendar.
     */
    void setCalendar() {
        if (getContext() == null) return;
        Calendar today = Utils.getCalendar("");
        // Moves the day back to the first day of its week in the calendar's locale; end is that
        // day + 6, and adding -6 - 7 lands on the first day of the previous week. Example with
        // Monday-first weeks: start 2022-12-05, end 2022-12-11, previous start 2022-11-28.
        today.set(Calendar.DAY_OF_WEEK, today.getFirstDayOfWeek());
        String startDateDB = Utils.getDateLine(today, "-");
        today.add(Calendar.DAY_OF_MONTH, 6);
        String endDateDB = Utils.getDateLine(today, "-");
        today.add(Calendar.DAY_OF_MONTH, -6 - 7);
        String startDatePrev = Utils.getDateLine(today, "-");

        int planned = DialogWorkoutsWeek.getWorkoutsWeek(getContext());
        int workouts = 0;
        // The date filter compares text, so the query relies on mdate reformatted by strftime and
        // the bounds sharing the year-month-day layout; rows need ldoing above 1 to count.
        c = sqlDB.rawQuery("select count(*) as cn from tdcomplex where ldoing > 1 and " +
                " strftime('%Y-%m-%d',mdate) between  '" + startDateDB + "' and '" + endDateDB + "'", null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            workouts = c.getInt(c.getColumnIndex("cn"));
            // planned becomes the number of workouts still owed this week; workouts keeps the raw
            // count for the label.
            planned -= c.getInt(c.getColumnIndex("cn"));
        }
        if (c != null) c.close();
        // Extra workouts do not make the remainder negative. Example: target 3, done 4 gives
        // planned -1, clamped to 0, the done icon, and the label "4/3".
        if (planned < 0) planned = 0;
        fhCalendar.setImageResource(planned == 0 ? R.drawable.home_yes : R.drawable.calendar);
        fhWorkoutsWeek.setText(String.format(Locale.US, "%d/%d", workouts, DialogWorkoutsWeek.getWorkoutsWeek(getContext())));
        //Calendar
        Calendar calendarNext = Utils.getCalendar("");
        // Start of the visible range: first day of the current week minus 7, i.e. the start of the
        // previous week.
        calendarNext.set(Calendar.DAY_OF_WEEK, today.getFirstDayOfWeek());
        calendarNext.add(Calendar.DAY_OF_MONTH, -7);
        Calendar calendarFirst = (Calendar) calendarNext.clone();
        // Adding 20 to a copy of that start gives the last day of the week after the current one,
        // so the calendar spans 21 days over three weeks.
        calendarNext.add(Calendar.DAY_OF_MONTH, 20);
        fhCal.state().edit()
                .setMinimumDate(CalendarDay.from(calendarFirst.get(Calendar.YEAR), calendarFirst.get(Calendar.MONTH) + 1, calendarFirst.get(Calendar.DAY_OF_MONTH)))
                .setMaximumDate(CalendarDay.from(calendarNext.get(Calendar.YEAR), calendarNext.get(Calendar.MONTH) + 1, calendarNext.get(Calendar.DAY_OF_MONTH)))
                .commit();

        fhCal.setDateTextAppearance(R.style.CalendarText);
        fhCal.setHeaderTextAppearance(R.style.CalendarHeader);
        fhCal.setWeekDayTextAppearance(R.style.CalendarWeekday);

        HashSet<CalendarDay> days = new HashSet<>();
        //У даты учитывается формат 2022-12-05
        c = sqlDB.rawQuery("select _id, strftime('%Y-%m-%d',mdate) as mdate from tdcomplex where ldoing > 1 and " +
                " strftime('%Y-%m-%d',mdate) >= '" + startDatePrev + "'", null);
        // With no matching rows daysSinceWorkout stays 0, which falls into the last branch below
        // and hides the comment.
        int daysSinceWorkout = 0;
        Calendar firstT = null;
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                Calendar cal = Utils.getCalendar(c.getString(c.getColumnIndex("mdate")));
                days.add(CalendarDay.from
                        (
                                cal.get(Calendar.YEAR),
                                cal.get(Calendar.MONTH) + 1,
                                cal.get(Calendar.DAY_OF_MONTH)
                        )
                );
                // firstT ends as the date of the last row the cursor returns; the query has no
                // ORDER BY.
                firstT = cal;
                c.moveToNext();
            }
            if (firstT != null) {
                daysSinceWorkout = Utils.daysBetweenDates(firstT, Utils.getCalendar(""));
            }
        }
        if (c != null) c.close();
        // Each run draws the marks anew, so the previous ones are removed first.
        fhCal.removeDecorators();
        fhCal.addDecorator(new ManiCalendarDecorator(getContext(), R.drawable.calendar_week_bg, days, Color.WHITE));

        int addDays = 0;
        //Overdue
        fhWorkoutsComment.setVisibility(View.VISIBLE);
        // More than two days since that workout shows "missed", exactly two shows "today", one
        // shows "tomorrow"; addDays is how far from today the planned marks begin (0, 0, 1,
        // otherwise 2).
        if (daysSinceWorkout > 2) {
            addDays = 0;
            fhWorkoutsComment.setText(R.string.fhWorkoutsCommentMissed);
        } else if (daysSinceWorkout == 2) {
            addDays = 0;
            fhWorkoutsComment.setText(R.string.fhWorkoutsCommentToday);
        } else if (daysSinceWorkout == 1) {
            addDays = 1;
            fhWorkoutsComment.setText(R.string.fhWorkoutsCommentTommorow);
        } else {
            fhWorkoutsComment.setVisibility(View.GONE);
            addDays = 2;
        }
        // No workouts done this week yet: planned days start today
        if (planned == DialogWorkoutsWeek.getWorkoutsWeek(getContext()))
            addDays = 0;
        Calendar trCal = Utils.getCalendar("");
        trCal.add(Calendar.DAY_OF_MONTH, addDays);
        // One extra day makes before() still include the last visible day in the loop.
        calendarNext.add(Calendar.DAY_OF_MONTH, 1);
        HashSet<CalendarDay> trDays = new HashSet<>();
        // Planned marks fall on every second day from the start up to the calendar's end. Example:
        // addDays 1 from the 10th with the range ending on the 20th marks the 11th, 13th, 15th,
        // 17th and 19th.
        while (trCal.before(calendarNext)) {
            trDays.add(CalendarDay.from
                    (
                            trCal.get(Calendar.YEAR),
                            trCal.get(Calendar.MONTH) + 1,
                            trCal.get(Calendar.DAY_OF_MONTH)
                    )
            );
            trCal.add(Calendar.DAY_OF_MONTH, 2);
        }
        fhCal.addDecorator(new ManiCalendarDecorator(getContext(), R.drawable.calendar_planned_bg, trDays, Color.BLACK));
    }

    //Stack
    void stackProShow() {
        fhStack.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View completedprogram = inflater.inflate(R.layout.home_completed_program, fhStack, false);
            ((TextView) completedprogram.findViewById(R.id.dcpName)).setText(R.string.dcpNamePro);
            completedprogram.findViewById(R.id.dcpRepeat).setOnClickListener(view -> {
                Complex.repeatProgram(getActivity(), 1);
                setProgram();
            });
            ((Button) completedprogram.findViewById(R.id.dcpNext)).setText(R.string.dcpNextPro);
            completedprogram.findViewById(R.id.dcpNext).setOnClickListener(view -> {
                if (getActivity() != null) Money2.Companion.start(getActivity());
            });
            // Tag "3" is what clearStack("3") in setProgram matches to remove this card.
            completedprogram.setTag("3");
            fhStack.addView(completedprogram);
        }

    }

    /**
     * Tag "0" runs the removal loop over children without checking tags and hides the stack; any
     * other tag removes children whose tag equals it, and the stack stays visible only if children
     * remain.
     */
    private void clearStack(String tag) {
        if (fhStack.getChildCount() > 0)
            if (tag.equals("0")) {
                for (int i = 0; i < fhStack.getChildCount(); i++)
                    fhStack.removeView(fhStack.getChildAt(i));
                fhStack.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < fhStack.getChildCount(); i++) {
                    View v = fhStack.getChildAt(i);
                    if (v.getTag().equals(tag)) fhStack.removeView(v);
                }
                fhStack.setVisibility(fhStack.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            }
    }

    /**
     * Card for a finished program: the icon loads for cid + 1, the text names the finished
     * program, Repeat restarts the active complex, and Next, shown only when
     * Complex.hasNextProgram is true, moves to the next one.
     */
    private void stackCompletedProgram(int cid, String cname) {
        fhStack.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View completedprogram = inflater.inflate(R.layout.home_completed_program, fhStack, false);
            Glide.with(getActivity()).load(ComplexInfo.getIcon(cid + 1)).into((ImageView) completedprogram.findViewById(R.id.dcpIcon));
            ((TextView) completedprogram.findViewById(R.id.dcpName)).setText(String.format("%s\n(%s).", getString(R.string.dcpName), cname));
            completedprogram.findViewById(R.id.dcpRepeat).setOnClickListener(view -> {
                if (getActivity() != null) Complex.repeatProgram(getActivity(), Complex.getActiveComplex(getActivity()));
                // Refreshing after the change redraws the card and may clear this stack card
                // through clearStack("2").
                setProgram();
            });
            completedprogram.findViewById(R.id.dcpNext).setVisibility(Complex.hasNextProgram(Complex.getActiveComplex(getActivity())) ? View.VISIBLE : View.GONE);
            completedprogram.findViewById(R.id.dcpNext).setOnClickListener(view -> {
                if (getActivity() != null) Complex.nextProgram(getActivity(), Complex.getActiveComplex(getActivity()));
                setProgram();
            });
            // Tag "2" lets setProgram find and remove this card on the next refresh.
            completedprogram.setTag("2");
            fhStack.addView(completedprogram);
        }
    }


    /**
     * Only the view bindings are released here; the database stays open until onDestroy or the
     * next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.fhViewHistory, R.id.fhBreathing, R.id.fhAddMeasurement,
            R.id.fhProgramEdit, R.id.fhLL, R.id.fhStart, R.id.fhQuestions, R.id.fhFastWorkout, R.id.fhWeekL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fhStart:
                if (getActivity() != null) TrainingStarter.StartNextWorkout(getActivity());
                break;
            case R.id.fhLL:
            case R.id.fhProgramEdit:
                if (getActivity() != null)
                    ViewProgram.Start(getActivity(), Complex.getActiveComplex(getActivity()));
                break;
            case R.id.fhViewHistory:
                if (getActivity() != null) History.Start(getActivity());
                break;
            case R.id.fhBreathing:
                if (getActivity() != null) Breathing.Start(getActivity());
                break;
            case R.id.fhAddMeasurement:
                if (getActivity() != null) AddMeasure.Start(getActivity(), -1);
                break;
            case R.id.fhQuestions:
                if (getActivity() != null) NewBye.Companion.start(getActivity());
                break;
            case R.id.fhFastWorkout:
                // The cast requires the hosting activity to be a MainActivity.
                if (getActivity() != null) ((MainActivity) getActivity()).selectExercises();
                break;
            case R.id.fhWeekL:
                if (getActivity() != null)
                    DialogWorkoutsWeek.showDialog(getContext(), this::setCalendar);
                break;
        }
    }

    /**
     * The cursor, then the database, then the helper are closed; any exception from these closes
     * is caught and ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (c != null) c.close();
            if (sqlDB != null) sqlDB.close();
            if (helper != null) helper.close();
        } catch (Exception e) {
        }
    }
}
