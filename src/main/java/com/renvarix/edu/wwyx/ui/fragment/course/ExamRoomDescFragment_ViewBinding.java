/*
 * Connects ExamRoomDescFragment's three TextView fields to views found by id in source, and sends
 * clicks on the start button to onViewClicked through a DebouncingOnClickListener; unbind undoes
 * both and can run only once.
 */
package com.renvarix.edu.wwyx.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;

public class ExamRoomDescFragment_ViewBinding implements Unbinder {
  private ExamRoomDescFragment target;

  private View view2131231755;

  @UiThread
  public ExamRoomDescFragment_ViewBinding(final ExamRoomDescFragment target, View source) {
    this.target = target;

    View view;
    target.tvExamNum = Utils.findRequiredViewAsType(source, R.id.tv_exam_num, "field 'tvExamNum'", TextView.class);
    target.tvExamRoomTip = Utils.findRequiredViewAsType(source, R.id.tv_exam_room_tip, "field 'tvExamRoomTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_exam, "field 'tvStartExam' and method 'onViewClicked'");
    target.tvStartExam = Utils.castView(view, R.id.tv_start_exam, "field 'tvStartExam'", TextView.class);
    // Kept so that unbind can remove the click listener from this same view after the target's
    // fields are cleared.
    view2131231755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamRoomDescFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExamNum = null;
    target.tvExamRoomTip = null;
    target.tvStartExam = null;

    view2131231755.setOnClickListener(null);
    view2131231755 = null;
  }
}
