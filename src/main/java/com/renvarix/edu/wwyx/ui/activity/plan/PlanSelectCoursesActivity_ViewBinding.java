/*
 * Connects PlanSelectCoursesActivity's annotated fields to its layout views and wires the confirm
 * button to onViewClicked. The constructor looks up each id under a root view, and the
 * one-argument form uses the activity's decor view as that root. unbind reverses every step. The
 * confirm view is kept in a field so that unbind can detach its click listener.
 */
package com.renvarix.edu.wwyx.ui.activity.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.widget.MultipleStatusView;
import com.renvarix.edu.wwyx.R;
import com.torvetec.common.ui.widget.MyToolbar;

public class PlanSelectCoursesActivity_ViewBinding implements Unbinder {
  private PlanSelectCoursesActivity target;

  private View view2131231662;

  @UiThread
  public PlanSelectCoursesActivity_ViewBinding(PlanSelectCoursesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanSelectCoursesActivity_ViewBinding(final PlanSelectCoursesActivity target,
      View source) {
    this.target = target;

    View view;
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
    target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'rcvItems'", RecyclerView.class);
    target.tvCourseTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_course_time_tip, "field 'tvCourseTimeTip'", TextView.class);
    target.tvCourseTimeTip2 = Utils.findRequiredViewAsType(source, R.id.tv_course_time_tip2, "field 'tvCourseTimeTip2'", TextView.class);
    // The confirm view is fetched once as a plain View, cast for the tvConfirm field and stored
    // for unbind. Its description names both the field and the method, so a missing id reports
    // both.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131231662 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanSelectCoursesActivity target = this.target;
    // Clearing target right after this check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.rcvItems = null;
    target.tvCourseTimeTip = null;
    target.tvCourseTimeTip2 = null;
    target.tvConfirm = null;
    target.msv = null;

    // Detaching the listener removes the anonymous listener's hold on the activity, and the stored
    // view reference is then cleared.
    view2131231662.setOnClickListener(null);
    view2131231662 = null;
  }
}
