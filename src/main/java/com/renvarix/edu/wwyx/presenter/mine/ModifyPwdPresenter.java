/*
 * Reports a successful password change for any request code, and checks a candidate password
 * through CommonValidateModel.
 */
package com.renvarix.edu.wwyx.presenter.mine;

import com.renvarix.edu.wwyx.presenter.BasePresenter;
import com.renvarix.edu.wwyx.ui.viewinterface.mine.ModifyPwdView;
import com.torvetec.common.model.CommonValidateModel;

public class ModifyPwdPresenter extends BasePresenter<ModifyPwdView> {
    @Override
    protected void processData(String data, int requestCode) {
        getView().onModifyPwdOk();
    }

    /**
     * Passes 6 and 12 as the bounds; CommonValidateModel decides what they limit.
     */
    public boolean isMatchPwd(String pwd) {
        return CommonValidateModel.isMatchPwd(pwd,6, 12);
    }
}
