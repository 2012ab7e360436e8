/*
 * Connects ExamRoomActivity's annotated view fields to views found in a layout. Clicks on the
 * back, answer sheet and pause views reach onViewClicked through debouncing listeners. The
 * one-argument constructor searches the activity's decor view. unbind clears the fields and
 * listeners and may run only once.
 */
package com.renvarix.edu.wwyx.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.widget.MultipleStatusView;
import com.torvetec.common.ui.widget.MarqueeTextView;
import com.torvetec.common.ui.widget.NonSlipViewPager;

public class ExamRoomActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks that the bindings are already gone.
   */
  private ExamRoomActivity target;

  /**
   * Kept along with the other two clickable views so unbind can detach their listeners.
   */
  private View ibBackView;

  private View tvAnswerSheetView;

  private View tvPauseView;

  @UiThread
  public ExamRoomActivity_ViewBinding(ExamRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamRoomActivity_ViewBinding(final ExamRoomActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    // The debouncing listener ignores a click that comes right after another one, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lookup also checks the view's type against the declared field type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MarqueeTextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_answer_sheet, "field 'tvAnswerSheet' and method 'onViewClicked'");
    target.tvAnswerSheet = Utils.castView(view, R.id.tv_answer_sheet, "field 'tvAnswerSheet'", TextView.class);
    tvAnswerSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pause, "field 'tvPause' and method 'onViewClicked'");
    target.tvPause = Utils.castView(view, R.id.tv_pause, "field 'tvPause'", TextView.class);
    tvPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No cast, since the field is a plain View.
    target.vPlaceHolder = Utils.findRequiredView(source, R.id.v_place_holder, "field 'vPlaceHolder'");
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultipleStatusView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContent'", NonSlipViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamRoomActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.rlRight = null;
    target.tvAnswerSheet = null;
    target.tvPause = null;
    target.vPlaceHolder = null;
    target.msv = null;
    target.vpContent = null;

    // Detaching the listeners drops their references to the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tvAnswerSheetView.setOnClickListener(null);
    tvAnswerSheetView = null;
    tvPauseView.setOnClickListener(null);
    tvPauseView = null;
  }
}
