/*
 * Extends BaseView with callbacks for a requested SMS captcha and a validated captcha.
 */
package com.renvarix.edu.wwyx.ui.viewinterface.mine;

import com.torvetec.common.viewinterface.BaseView;

public interface PhoneSecurityView extends BaseView {
    void onGetSMSCapcha();
    void onValidateCapchaOk();
}
