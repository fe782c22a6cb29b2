/*
 * Binds a Statistics object to twenty-one views looked up by id in a supplied view: three
 * ImageViews, ten TextViews, four MPAndroidChart LineCharts and four LinearLayouts. No listeners
 * are attached, so the binder keeps no views of its own and unbind has only the target's fields to
 * clear. The constructor must run before unbind, and unbind can run only once.
 */
package taltelin.myogabegin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class Statistics_ViewBinding implements Unbinder {
  private Statistics target;

  /**
   * There is no one-argument constructor here, so the caller must supply the root view to search.
   * Every id is required, and a missing or wrongly typed view throws IllegalStateException before
   * the binder is returned, leaving the target fields assigned before that point still set.
   */
  public Statistics_ViewBinding(Statistics target, View source) {
    this.target = target;

    // Each lookup is independent of the others, so the order here follows the source rather than
    // grouping by type and could change without effect.
    target.stTimeI = Utils.findRequiredViewAsType(source, R.id.stTimeI, "field 'stTimeI'", ImageView.class);
    target.fssWorkouts = Utils.findRequiredViewAsType(source, R.id.fssWorkouts, "field 'fssWorkouts'", TextView.class);
    target.stWorkoutsI = Utils.findRequiredViewAsType(source, R.id.stWorkoutsI, "field 'stWorkoutsI'", ImageView.class);
    target.fssTime = Utils.findRequiredViewAsType(source, R.id.fssTime, "field 'fssTime'", TextView.class);
    target.stCaloriesI = Utils.findRequiredViewAsType(source, R.id.stCaloriesI, "field 'stCaloriesI'", ImageView.class);
    target.fssCalory = Utils.findRequiredViewAsType(source, R.id.fssCalory, "field 'fssCalory'", TextView.class);
    target.fssWeekW = Utils.findRequiredViewAsType(source, R.id.fssWeekW, "field 'fssWeekW'", TextView.class);
    target.fssWeekT = Utils.findRequiredViewAsType(source, R.id.fssWeekT, "field 'fssWeekT'", TextView.class);
    target.fssMonthW = Utils.findRequiredViewAsType(source, R.id.fssMonthW, "field 'fssMonthW'", TextView.class);
    target.fssMonthT = Utils.findRequiredViewAsType(source, R.id.fssMonthT, "field 'fssMonthT'", TextView.class);
    target.fssAllW = Utils.findRequiredViewAsType(source, R.id.fssAllW, "field 'fssAllW'", TextView.class);
    target.fssAllT = Utils.findRequiredViewAsType(source, R.id.fssAllT, "field 'fssAllT'", TextView.class);
    // The cast accepts LineChart or a subclass; an id that points at any other view class fails at
    // bind time rather than at the first chart call.
    target.stChartsWorkouts = Utils.findRequiredViewAsType(source, R.id.stChartsWorkouts, "field 'stChartsWorkouts'", LineChart.class);
    target.stChartsWorkoutsL = Utils.findRequiredViewAsType(source, R.id.stChartsWorkoutsL, "field 'stChartsWorkoutsL'", LinearLayout.class);
    target.stChartsCalory = Utils.findRequiredViewAsType(source, R.id.stChartsCalory, "field 'stChartsCalory'", LineChart.class);
    target.stChartsCaloryL = Utils.findRequiredViewAsType(source, R.id.stChartsCaloryL, "field 'stChartsCaloryL'", LinearLayout.class);
    target.stChartsWeight = Utils.findRequiredViewAsType(source, R.id.stChartsWeight, "field 'stChartsWeight'", LineChart.class);
    target.stChartsWeightL = Utils.findRequiredViewAsType(source, R.id.stChartsWeightL, "field 'stChartsWeightL'", LinearLayout.class);
    target.stChartsParams = Utils.findRequiredViewAsType(source, R.id.stChartsParams, "field 'stChartsParams'", LineChart.class);
    target.stChartsParamsL = Utils.findRequiredViewAsType(source, R.id.stChartsParamsL, "field 'stChartsParamsL'", LinearLayout.class);
    target.fsChartsSettings = Utils.findRequiredViewAsType(source, R.id.fsChartsSettings, "field 'fsChartsSettings'", TextView.class);
  }

  /**
   * Nulls all twenty-one fields in the order they were bound; the null check on target turns a
   * second call into an IllegalStateException instead of a silent no-op.
   */
  @Override
  public void unbind() {
    Statistics target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stTimeI = null;
    target.fssWorkouts = null;
    target.stWorkoutsI = null;
    target.fssTime = null;
    target.stCaloriesI = null;
    target.fssCalory = null;
    target.fssWeekW = null;
    target.fssWeekT = null;
    target.fssMonthW = null;
    target.fssMonthT = null;
    target.fssAllW = null;
    target.fssAllT = null;
    target.stChartsWorkouts = null;
    target.stChartsWorkoutsL = null;
    target.stChartsCalory = null;
    target.stChartsCaloryL = null;
    target.stChartsWeight = null;
    target.stChartsWeightL = null;
    target.stChartsParams = null;
    target.stChartsParamsL = null;
    target.fsChartsSettings = null;
  }
}
