package com.renvarix.edu.wwyx.ui.viewinterface.plan;

import com.renvarix.edu.wwyx.bean.plan.PlanDetailEntity;
import com.torvetec.common.viewinterface.BaseView;

/**
 * Plan callback for a loaded plan and for submitted course choices.
 */
public interface PlanDetailView extends BaseView {
    void onGetPlanDetail(PlanDetailEntity entity);

    void onSubmitSelectedCourses();
}
