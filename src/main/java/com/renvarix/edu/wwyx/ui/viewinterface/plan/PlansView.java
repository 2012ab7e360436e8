package com.renvarix.edu.wwyx.ui.viewinterface.plan;

import com.renvarix.edu.wwyx.bean.plan.PlanDigest;
import com.torvetec.common.viewinterface.BaseView;

import java.util.List;

/**
 * Plan list callback for the loaded plans and for a created order.
 */
public interface PlansView extends BaseView {
    void onGetPlans(List<PlanDigest> plans);

    void onOrderCreated(String orderId);
}
