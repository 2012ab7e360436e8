/*
 * Handles two request codes. Code 1 only signals success. Every other code is parsed as a
 * PlanDetailEntity and handed to the view, or reported as empty.
 */
package com.renvarix.edu.wwyx.presenter.plan;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.wwyx.bean.plan.PlanDetailEntity;
import com.renvarix.edu.wwyx.presenter.BasePresenter;
import com.renvarix.edu.wwyx.ui.viewinterface.plan.PlanDetailView;
import com.torvetec.common.dataparse.BaseJsonBeanDeserializer;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.lang.reflect.Type;

/**
 * Code 0 loads a plan (plan/planDetail or plan/learning); code 1 confirms the saved course
 * choices and does not read the body.
 */
public class PlanDetailPresenter extends BasePresenter<PlanDetailView> {
    @Override
    protected void processData(String json, int requestCode) {
        PlanDetailView view = getView();
        // The literal 1 is compared here, so any other code, not just 0, falls through to plan
        // parsing.
        if (requestCode == 1) {
            // The body is not read; a successful reply alone confirms the choices.
            view.onSubmitSelectedCourses();
            return;
        }
        Type type = new TypeToken<BaseJsonBean<PlanDetailEntity>>() {
        }.getType();
        BaseJsonBean<PlanDetailEntity> result = new GsonBuilder().registerTypeAdapter(BaseJsonBean.class,
                new BaseJsonBeanDeserializer<>(PlanDetailEntity.class)).create().fromJson(json, type);
        // A missing payload shows the view's empty state for this code instead of a plan.
        if (result.getData() == null) {
            view.onDataEmpty(requestCode);
        } else {
            view.onGetPlanDetail(result.getData());
        }
    }
}
