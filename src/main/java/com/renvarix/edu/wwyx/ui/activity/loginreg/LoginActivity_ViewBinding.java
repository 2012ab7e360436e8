/*
 * Binds LoginActivity's view fields to views found under a given root and sends clicks on its four
 * clickable views to onCllick. The constructor fills the fields and sets the listeners, and unbind
 * reverses both. The clickable views are also kept in this object's own fields so their listeners
 * can be removed after the activity's fields are cleared.
 */
package com.renvarix.edu.wwyx.ui.activity.loginreg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.torvetec.common.ui.widget.ClearEditTextView;
import com.torvetec.common.ui.widget.MyToolbar;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * References to the views that received click listeners. They are kept here because unbind nulls
   * the activity's fields before it detaches these listeners.
   */
  private View btnLoginClick;
  private View tvResetPwdClick;
  private View ivEyeClick;
  private View ivCaptchaClick;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view is the wrong type; the quoted text
    // names the field in that error.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onCllick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginClick = view;
    // Debouncing collapses rapid repeated taps into one call, so a quick double tap on login does
    // not reach onCllick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCllick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "field 'tvResetPwd' and method 'onCllick'");
    target.tvResetPwd = Utils.castView(view, R.id.tv_reset_pwd, "field 'tvResetPwd'", TextView.class);
    tvResetPwdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCllick(p0);
      }
    });
    target.tilAccount = Utils.findRequiredViewAsType(source, R.id.til_account, "field 'tilAccount'", TextInputLayout.class);
    target.cetAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'cetAccount'", ClearEditTextView.class);
    target.tilPwd = Utils.findRequiredViewAsType(source, R.id.til_pwd, "field 'tilPwd'", TextInputLayout.class);
    target.cetPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'cetPwd'", ClearEditTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onCllick'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    ivEyeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCllick(p0);
      }
    });
    target.etCapcha = Utils.findRequiredViewAsType(source, R.id.et_capcha, "field 'etCapcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_captcha, "field 'ivCaptcha' and method 'onCllick'");
    target.ivCaptcha = Utils.castView(view, R.id.iv_captcha, "field 'ivCaptcha'", ImageView.class);
    ivCaptchaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCllick(p0);
      }
    });
    target.llCaptcha = Utils.findRequiredViewAsType(source, R.id.ll_captcha, "field 'llCaptcha'", LinearLayout.class);
  }

  /**
   * Clears the target reference first, so a second call throws instead of clearing things twice.
   * After this, the activity's view fields are null and any access to them needs a fresh binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.btnLogin = null;
    target.tvResetPwd = null;
    target.tilAccount = null;
    target.cetAccount = null;
    target.tilPwd = null;
    target.cetPwd = null;
    target.ivEye = null;
    target.etCapcha = null;
    target.ivCaptcha = null;
    target.llCaptcha = null;

    // Detaches the click listeners so the views no longer call back into the activity that has
    // been let go.
    btnLoginClick.setOnClickListener(null);
    btnLoginClick = null;
    tvResetPwdClick.setOnClickListener(null);
    tvResetPwdClick = null;
    ivEyeClick.setOnClickListener(null);
    ivEyeClick = null;
    ivCaptchaClick.setOnClickListener(null);
    ivCaptchaClick = null;
  }
}
