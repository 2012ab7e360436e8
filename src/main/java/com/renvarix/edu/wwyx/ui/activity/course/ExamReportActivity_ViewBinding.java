/*
 * Binds the exam report screen's views to ExamReportActivity fields and routes taps on both topic
 * buttons to its onViewClicked. The constructor looks up and type-checks every view. unbind may be
 * called only once; it nulls the fields and removes the two listeners.
 */
package com.renvarix.edu.wwyx.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;

public class ExamReportActivity_ViewBinding implements Unbinder {
  private ExamReportActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still detach the listener after it has
   * nulled those fields.
   */
  private View seeAllTopicsView;

  private View seeWrongTopicsView;

  @UiThread
  public ExamReportActivity_ViewBinding(ExamReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamReportActivity_ViewBinding(final ExamReportActivity target, View source) {
    this.target = target;

    target.tvExamResult = Utils.findRequiredViewAsType(source, R.id.tv_exam_result, "field 'tvExamResult'", TextView.class);
    target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'rcvItems'", RecyclerView.class);
    View view;
    // The lookup message names both the field and the method, so an error for a missing view
    // reports everything that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_see_all_topics, "field 'tvSeeAllTopics' and method 'onViewClicked'");
    target.tvSeeAllTopics = Utils.castView(view, R.id.tv_see_all_topics, "field 'tvSeeAllTopics'", TextView.class);
    seeAllTopicsView = view;
    // The debouncing listener ignores clicks that arrive before the next main-thread pass after a
    // handled click, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_wrong_topics, "field 'tvSeeWrongTopics' and method 'onViewClicked'");
    target.tvSeeWrongTopics = Utils.castView(view, R.id.tv_see_wrong_topics, "field 'tvSeeWrongTopics'", TextView.class);
    seeWrongTopicsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamReportActivity target = this.target;
    // A second call throws rather than clearing the fields and listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExamResult = null;
    target.rcvItems = null;
    target.tvSeeAllTopics = null;
    target.tvSeeWrongTopics = null;

    // Removing the listeners drops the views' references to the activity through these callbacks.
    seeAllTopicsView.setOnClickListener(null);
    seeAllTopicsView = null;
    seeWrongTopicsView.setOnClickListener(null);
    seeWrongTopicsView = null;
  }
}
