/*
 * Binds the title, continue and close text views of ExitExerciseTipDialog from a source view by
 * id, and clears them again on unbind.
 */
package com.renvarix.edu.wwyx.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;

public class ExitExerciseTipDialog_ViewBinding implements Unbinder {
  private ExitExerciseTipDialog target;

  @UiThread
  public ExitExerciseTipDialog_ViewBinding(ExitExerciseTipDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExitExerciseTipDialog_ViewBinding(ExitExerciseTipDialog target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitExerciseTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any further unbind call hits the check above and throws.
    this.target = null;

    target.tvTitle = null;
    target.tvContinue = null;
    target.tvClose = null;
  }
}
