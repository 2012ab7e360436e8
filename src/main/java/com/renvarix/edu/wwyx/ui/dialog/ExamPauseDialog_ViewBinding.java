/*
 * Fills and later clears the two ButterKnife-bound view fields of ExamPauseDialog by looking up
 * their ids in a source view.
 */
package com.renvarix.edu.wwyx.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;

public class ExamPauseDialog_ViewBinding implements Unbinder {
  private ExamPauseDialog target;

  @UiThread
  public ExamPauseDialog_ViewBinding(ExamPauseDialog target) {
    // Looks up views in the window's decor view, so the dialog content must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamPauseDialog_ViewBinding(ExamPauseDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, and
    // names the quoted field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPauseDialog target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibClose = null;
  }
}
