/*
 * Extends BaseView with callbacks for a requested email captcha and a validated captcha.
 */
package com.renvarix.edu.wwyx.ui.viewinterface.mine;

import com.torvetec.common.viewinterface.BaseView;

public interface EmailSecurityView extends BaseView {
    void onGetEmailCapcha();
    void onValidateCapchaOk();
}
