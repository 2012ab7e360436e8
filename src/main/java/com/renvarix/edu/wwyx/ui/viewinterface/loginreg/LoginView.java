/*
 * Extends BaseView with callbacks for a successful login and for when a captcha must be entered.
 */
package com.renvarix.edu.wwyx.ui.viewinterface.loginreg;

import com.torvetec.common.viewinterface.BaseView;

public interface LoginView extends BaseView {
    void onLoginOk();
    void onNeedInputCaptcha();
}
