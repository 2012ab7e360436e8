/*
 * Turns a region-list reply into a view callback. The body is deserialized with
 * BaseJsonBeanDeserializer for AdminRegionEntity, and the list from getDataList goes to
 * onGetAdministrativeRegions, or to onDataEmpty when it is null or has no items.
 */
package com.renvarix.edu.wwyx.presenter.mine;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.wwyx.bean.mine.AdminRegionEntity;
import com.renvarix.edu.wwyx.presenter.BasePresenter;
import com.renvarix.edu.wwyx.ui.viewinterface.mine.AdministativeRegionView;
import com.torvetec.common.dataparse.BaseJsonBeanDeserializer;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AdministativeRegionPresenter extends BasePresenter<AdministativeRegionView> {
    /**
     * requestCode does not choose a branch; every successful reply is treated as a region list and
     * is only passed along to onDataEmpty.
     */
    @Override
    protected void processData(String data, int requestCode) {
        AdministativeRegionView administativeRegionView = getView();
        Type type = new TypeToken<BaseJsonBean<AdminRegionEntity>>(){}.getType();
        BaseJsonBean baseJsonBean = new GsonBuilder().registerTypeAdapter(BaseJsonBean.class,
                new BaseJsonBeanDeserializer<AdminRegionEntity>(AdminRegionEntity.class)).create().fromJson(data,type);
        ArrayList<AdminRegionEntity> entities = baseJsonBean.getDataList();

        if(entities == null || entities.isEmpty()){
            administativeRegionView.onDataEmpty(requestCode);
        }else{
            administativeRegionView.onGetAdministrativeRegions(entities);
        }
    }
}
