/*
 * Extends BaseView with a no-argument callback for a successful password change.
 */
package com.renvarix.edu.wwyx.ui.viewinterface.mine;

import com.torvetec.common.viewinterface.BaseView;

public interface ModifyPwdView extends BaseView {
    void onModifyPwdOk();
}
