/*
 * Maps a successful reply to the view by request code: 0 means the email captcha was sent and 1
 * that it was validated. The body is not read, and other codes do nothing.
 */
package com.renvarix.edu.wwyx.presenter.mine;

import com.renvarix.edu.wwyx.presenter.BasePresenter;
import com.renvarix.edu.wwyx.ui.viewinterface.mine.EmailSecurityView;

public class EmailSecurityPresenter extends BasePresenter<EmailSecurityView> {
    @Override
    protected void processData(String data, int requestCode) {
        EmailSecurityView emailSecurityView = getView();
        switch (requestCode) {
            case 0:
                emailSecurityView.onGetEmailCapcha();
                break;
            case 1:
                emailSecurityView.onValidateCapchaOk();
                break;
        }
    }
}
