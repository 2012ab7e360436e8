/*
 * Binds the tip, continue, divider and confirm views of SubmitExerciseTipDialog from a source view
 * by id, and sets them back to null on unbind.
 */
package com.renvarix.edu.wwyx.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;

public class SubmitExerciseTipDialog_ViewBinding implements Unbinder {
  private SubmitExerciseTipDialog target;

  @UiThread
  public SubmitExerciseTipDialog_ViewBinding(SubmitExerciseTipDialog target) {
    // Uses the window's decor view, so lookups succeed only once the dialog content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitExerciseTipDialog_ViewBinding(SubmitExerciseTipDialog target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    // Uses findRequiredView with no type check, because the divider field is a plain View.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitExerciseTipDialog target = this.target;
    // Refuses a second unbind so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so setTip or setConfirmVisibility would fail
    // until the views are bound again.
    target.tvTip = null;
    target.tvContinue = null;
    target.vDivider = null;
    target.tvConfirm = null;
  }
}
