/*
 * Connects an EmailSecurityActivity to the views of its layout and disconnects it again. The
 * constructor fills eighteen view fields of the activity from the root view, and it fails at once
 * if any id is missing or has the wrong type. Two of those views, tv_next and tv_get_capcha, also
 * get click listeners. Both listeners call the activity's onViewClicked with the clicked view,
 * which then switches on its id. unbind nulls the target, every field and both listeners, and
 * throws if called a second time.
 */
package com.renvarix.edu.wwyx.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.torvetec.common.ui.widget.MyToolbar;

public class EmailSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to refuse repeat calls.
   */
  private EmailSecurityActivity target;

  /**
   * The views that hold click listeners are kept so unbind can detach them; both are set in the
   * constructor.
   */
  private View view2131231710;

  private View view2131231697;

  @UiThread
  public EmailSecurityActivity_ViewBinding(EmailSecurityActivity target) {
    // Binds against the decor view, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailSecurityActivity_ViewBinding(final EmailSecurityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing under source or the view
    // has a different type.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131231710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id et_content is bound to the field etEmail, so the email input is the view with
    // that id.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etEmail'", EditText.class);
    target.ivStepOneMark = Utils.findRequiredViewAsType(source, R.id.iv_step_one_mark, "field 'ivStepOneMark'", ImageView.class);
    target.tvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'tvStepOne'", TextView.class);
    target.tvStepOneName = Utils.findRequiredViewAsType(source, R.id.tv_step_one_name, "field 'tvStepOneName'", TextView.class);
    target.ivStepTwoMark = Utils.findRequiredViewAsType(source, R.id.iv_step_two_mark, "field 'ivStepTwoMark'", ImageView.class);
    target.tvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'tvStepTwo'", TextView.class);
    target.tvStepTwoName = Utils.findRequiredViewAsType(source, R.id.tv_step_two_name, "field 'tvStepTwoName'", TextView.class);
    target.ivStepThreeMark = Utils.findRequiredViewAsType(source, R.id.iv_step_three_mark, "field 'ivStepThreeMark'", ImageView.class);
    target.tvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'tvStepThree'", TextView.class);
    target.tvStepThreeName = Utils.findRequiredViewAsType(source, R.id.tv_step_three_name, "field 'tvStepThreeName'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.llStepOne = Utils.findRequiredViewAsType(source, R.id.ll_step_one, "field 'llStepOne'", LinearLayout.class);
    target.llStepTwo = Utils.findRequiredViewAsType(source, R.id.ll_step_two, "field 'llStepTwo'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.etCapcha = Utils.findRequiredViewAsType(source, R.id.et_capcha, "field 'etCapcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_capcha, "field 'tvGetCapcha' and method 'onViewClicked'");
    target.tvGetCapcha = Utils.castView(view, R.id.tv_get_capcha, "field 'tvGetCapcha'", TextView.class);
    view2131231697 = view;
    // Uses the same handler as tv_next; onViewClicked tells the two views apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailSecurityActivity target = this.target;
    // A second unbind call throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.tvNext = null;
    target.etEmail = null;
    target.ivStepOneMark = null;
    target.tvStepOne = null;
    target.tvStepOneName = null;
    target.ivStepTwoMark = null;
    target.tvStepTwo = null;
    target.tvStepTwoName = null;
    target.ivStepThreeMark = null;
    target.tvStepThree = null;
    target.tvStepThreeName = null;
    target.etPwd = null;
    target.llStepOne = null;
    target.llStepTwo = null;
    target.tvTip = null;
    target.etCapcha = null;
    target.tvGetCapcha = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131231710.setOnClickListener(null);
    view2131231710 = null;
    view2131231697.setOnClickListener(null);
    view2131231697 = null;
  }
}
