package com.renvarix.edu.wwyx.ui.viewinterface.plan;

import com.renvarix.edu.wwyx.bean.course.OrderDetailsData;
import com.renvarix.edu.wwyx.bean.plan.OrderPlacedInfo;
import com.renvarix.edu.wwyx.bean.plan.PayResultEntity;
import com.torvetec.common.viewinterface.BaseView;

/**
 * Cashier callback for a placed pay order, the payment's state and the order's details.
 */
public interface CashView extends BaseView {
    void onOrderPlaced(OrderPlacedInfo info);

    void onGetPayStatus(PayResultEntity entity);

    void onGetOrderDetails(OrderDetailsData data);
}
