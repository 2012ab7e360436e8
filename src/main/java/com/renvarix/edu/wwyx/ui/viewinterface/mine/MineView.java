/*
 * Extends BaseView with one callback receiving the loaded UserInfo.
 */
package com.renvarix.edu.wwyx.ui.viewinterface.mine;

import com.renvarix.edu.wwyx.bean.mine.UserInfo;
import com.torvetec.common.viewinterface.BaseView;

public interface MineView extends BaseView {
    void onGetUserInfo(UserInfo data);
}
