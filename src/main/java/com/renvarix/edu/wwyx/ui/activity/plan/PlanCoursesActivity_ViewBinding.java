/*
 * Connects the seven view fields of PlanCoursesActivity to views found by id, by default inside
 * the window's decor view, and clears them in unbind so the activity holds no view references
 * afterwards.
 */
package com.renvarix.edu.wwyx.ui.activity.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.widget.MultipleStatusView;
import com.torvetec.common.ui.widget.MyToolbar;

public class PlanCoursesActivity_ViewBinding implements Unbinder {

  private PlanCoursesActivity target;

  @UiThread
  public PlanCoursesActivity_ViewBinding(PlanCoursesActivity target) {
    // Searches the whole window, so it only finds the views once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanCoursesActivity_ViewBinding(PlanCoursesActivity target, View source) {
    this.target = target;
    // Every lookup is required: a missing id or a view of another type throws, so the layout must
    // define all seven views with these types.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'",
        MyToolbar.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'",
        TextView.class);
    target.tvCourseTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_course_time_limit, "field 'tvCourseTimeLimit'",
        TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'",
        TextView.class);
    target.tvDigest = Utils.findRequiredViewAsType(source, R.id.tv_digest, "field 'tvDigest'",
        TextView.class);
    target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'rcvItems'",
        RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'",
        MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanCoursesActivity target = this.target;
    // unbind can run only once. A second call finds target null and throws, because the fields
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.tvPlanName = null;
    target.tvCourseTimeLimit = null;
    target.tvCost = null;
    target.tvDigest = null;
    target.rcvItems = null;
    target.msv = null;
  }
}
