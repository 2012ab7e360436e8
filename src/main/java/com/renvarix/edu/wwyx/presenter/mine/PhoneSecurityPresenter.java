/*
 * Maps a successful reply to the view by request code: 0 means the SMS captcha was sent and 1 that
 * it was validated. The body is not read, and other codes do nothing.
 */
package com.renvarix.edu.wwyx.presenter.mine;

import com.renvarix.edu.wwyx.presenter.BasePresenter;
import com.renvarix.edu.wwyx.ui.viewinterface.mine.PhoneSecurityView;

public class PhoneSecurityPresenter extends BasePresenter<PhoneSecurityView> {
    @Override
    protected void processData(String data, int requestCode) {
        PhoneSecurityView phoneSecurityView = getView();
        switch (requestCode) {
            case 0:
                phoneSecurityView.onGetSMSCapcha();
                break;
            case 1:
                phoneSecurityView.onValidateCapchaOk();
                break;
        }
    }
}
