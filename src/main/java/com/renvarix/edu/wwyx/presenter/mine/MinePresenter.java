/*
 * Parses the user summary reply into a UserInfo for the mine screen. The body's data object is an
 * ArchiversNum.DataBean, and its nested userinfo goes to onGetUserInfo after the balance is copied
 * onto it. A missing data object or userinfo calls onDataEmpty instead.
 */
package com.renvarix.edu.wwyx.presenter.mine;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.wwyx.App;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.ArchiversNum;
import com.renvarix.edu.wwyx.bean.mine.UserInfo;
import com.renvarix.edu.wwyx.presenter.BasePresenter;
import com.renvarix.edu.wwyx.ui.viewinterface.mine.MineView;
import com.torvetec.common.dataparse.BaseJsonBeanDeserializer;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.lang.reflect.Type;

public class MinePresenter extends BasePresenter<MineView> {

    @Override
    protected void processData(String data, int requestCode) {
        MineView mineView = getView();
        // Any exception during parsing or in the view call shows the resolve-data-error string,
        // which is loaded through the App instance rather than the view.
        try {
            Type type = new TypeToken<BaseJsonBean<ArchiversNum.DataBean>>() {
            }.getType();
            BaseJsonBean baseJsonBean = new GsonBuilder().registerTypeAdapter(BaseJsonBean.class,
                    new BaseJsonBeanDeserializer<>(ArchiversNum.DataBean.class)).create().fromJson(data, type);
            ArchiversNum.DataBean dataBean = (ArchiversNum.DataBean) baseJsonBean.getData();
            if (dataBean == null) {
                mineView.onDataEmpty(requestCode);
                return;
            }
            UserInfo userInfo = dataBean.getUserinfo();
            if (userInfo == null) {
                mineView.onDataEmpty(requestCode);
                return;
            }
            // The balance is copied onto UserInfo because the view receives only that object.
            userInfo.setBalance(dataBean.getBalance());
            mineView.onGetUserInfo(userInfo);
        } catch (Exception e) {
            mineView.showErrMsg(App.getInstance().getString(R.string.resolve_data_error), requestCode);
        }
    }
}
