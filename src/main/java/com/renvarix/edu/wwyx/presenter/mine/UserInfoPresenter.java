/*
 * Routes a successful reply to the profile screen by request code. The titles code yields a list
 * of TitleEntitiy, the photo-upload code yields the stored image URL, and the modify code only
 * confirms the save. Each parsing branch uses BaseJsonBeanDeserializer with the element type for
 * that request.
 */
package com.renvarix.edu.wwyx.presenter.mine;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.wwyx.bean.mine.TitleEntitiy;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.BasePresenter;
import com.renvarix.edu.wwyx.ui.viewinterface.mine.UserInfoView;
import com.torvetec.common.dataparse.BaseJsonBeanDeserializer;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {
    @Override
    protected void processData(String data, int requestCode) {
        UserInfoView userInfoView = getView();
        if (requestCode == Constant.GET_TITLES_CODE) {
            Type type = new TypeToken<BaseJsonBean<TitleEntitiy>>() {
            }.getType();
            BaseJsonBean baseJsonBean = new GsonBuilder().registerTypeAdapter(BaseJsonBean.class,
                    new BaseJsonBeanDeserializer<>(TitleEntitiy.class)).create().fromJson(data, type);
            ArrayList<TitleEntitiy> titleEntitiys = baseJsonBean.getDataList();
            // A null or empty title list goes to onDataEmpty rather than to onGetTitles.
            if (titleEntitiys == null || titleEntitiys.isEmpty()) {
                userInfoView.onDataEmpty(requestCode);
                return;
            }
            userInfoView.onGetTitles(titleEntitiys);
        } else if (requestCode == Constant.UPLOAD_CERTIFICATE_PHOTO_CODE) {
            // Here the data field is read as a plain string, the URL of the uploaded certificate
            // photo.
            Type type = new TypeToken<BaseJsonBean<String>>() {
            }.getType();
            BaseJsonBean baseJsonBean = new GsonBuilder().registerTypeAdapter(BaseJsonBean.class,
                    new BaseJsonBeanDeserializer<>(String.class)).create().fromJson(data, type);
            String url = (String) baseJsonBean.getData();
            // A success code with a null or empty URL still counts as a failed upload and shows an
            // error message.
            if (TextUtils.isEmpty(url)) {//失败
                userInfoView.showErrMsg("证件照上传失败", requestCode);
            } else {//成功
                userInfoView.onUploadCertificateCardOk(url);
            }
        } else if (requestCode == Constant.MODIFY_USER_INFO_CODE) {
            userInfoView.onModifyUserInfoOk();
        }
    }
}
