/*
 * Extends BaseView with callbacks for saved user info, an uploaded certificate card's new URL and
 * a loaded TitleEntitiy list.
 */
package com.renvarix.edu.wwyx.ui.viewinterface.mine;

import com.renvarix.edu.wwyx.bean.mine.TitleEntitiy;
import com.torvetec.common.viewinterface.BaseView;

import java.util.List;

public interface UserInfoView extends BaseView {
    void onModifyUserInfoOk();
    void onUploadCertificateCardOk(String newUrl);
    void onGetTitles(List<TitleEntitiy> data);
}
