/*
 * Extends BaseView with a callback for a loaded OrderInfoEntity list and argument-free callbacks
 * for cancelling and deleting an order.
 */
package com.renvarix.edu.wwyx.ui.viewinterface.mine;

import com.renvarix.edu.wwyx.bean.mine.OrderInfoEntity;
import com.torvetec.common.viewinterface.BaseView;

import java.util.List;

public interface OrdersView extends BaseView {
    void onGetOrders(List<OrderInfoEntity> data);
    void onCancleOrder();
    void onDeleteOrder();
}
