/*
 * Dispatches a successful order reply by request code. The order-list code deserializes a list of
 * OrderInfoEntity for onGetOrders. The cancel and delete codes only signal completion and do not
 * read the body.
 */
package com.renvarix.edu.wwyx.presenter.mine;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.wwyx.bean.mine.OrderInfoEntity;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.BasePresenter;
import com.renvarix.edu.wwyx.ui.viewinterface.mine.OrdersView;
import com.torvetec.common.dataparse.BaseJsonBeanDeserializer;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class OrdersPresenter extends BasePresenter<OrdersView> {
    @Override
    protected void processData(String data, int requestCode) {
        OrdersView personalInfoView = getView();
        // Codes that match none of the three constants are ignored.
        if (requestCode == Constant.GET_ORDERS_CODE) {
            Type type = new TypeToken<BaseJsonBean<OrderInfoEntity>>() {
            }.getType();
            BaseJsonBean baseJsonBean = new GsonBuilder().registerTypeAdapter(BaseJsonBean.class,
                    new BaseJsonBeanDeserializer<>(OrderInfoEntity.class)).create().fromJson(data, type);
            ArrayList<OrderInfoEntity> orderInfoEntities = baseJsonBean.getDataList();
            // A null or empty list goes to onDataEmpty with the same code, so the view can show an
            // empty state for the order list.
            if (orderInfoEntities == null || orderInfoEntities.isEmpty()) {
                personalInfoView.onDataEmpty(requestCode);
                return;
            }
            personalInfoView.onGetOrders(orderInfoEntities);
        } else if (requestCode == Constant.CANCLE_ORDER_CODE) {
            personalInfoView.onCancleOrder();
        } else if(requestCode == Constant.DELETE_ORDER_CODE){
            personalInfoView.onDeleteOrder();
        }

    }
}
