/*
 * Code 5 reads the order id by hand from the raw JSON. Every other code is parsed through Gson as
 * a list of PlanDigest and either shown or reported as empty. The request code is passed on to the
 * view, so it can tell which list came back empty.
 */
package com.renvarix.edu.wwyx.presenter.plan;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.wwyx.bean.plan.PlanDigest;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.BasePresenter;
import com.renvarix.edu.wwyx.ui.viewinterface.plan.PlansView;
import com.torvetec.common.dataparse.BaseJsonBeanDeserializer;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Codes 3 and 4 load all plans and the user's plans; code 5 creates an order, whose id comes
 * back as data.orderId.
 */
public class PlansPresenter extends BasePresenter<PlansView> {
    @Override
    protected void processData(String json, int requestCode) {
        PlansView view = getView();
        if (requestCode == Constant.CREATE_ORDER_CODE) {
            String orderId = null;
            try {
                // If data is missing or not an object, getJSONObject throws and orderId stays
                // null. If data is present but has no orderId, optString gives an empty string.
                orderId = new JSONObject(json).getJSONObject("data").optString("orderId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both failure forms land here. For example, {"data":{}} gives an empty string and a
            // reply without data gives null, and each shows the failure message.
            if (TextUtils.isEmpty(orderId)) {
                view.showErrMsg("下单失败", requestCode);
            } else {
                view.onOrderCreated(orderId);
            }
            return;
        }
        Type type = new TypeToken<BaseJsonBean<PlanDigest>>() {
        }.getType();
        // The raw BaseJsonBean type is used because getDataList returns the list, not the single
        // generic payload.
        BaseJsonBean baseJsonBean = new GsonBuilder().registerTypeAdapter(BaseJsonBean.class,
                new BaseJsonBeanDeserializer<>(PlanDigest.class)).create().fromJson(json, type);
        ArrayList<PlanDigest> plans = baseJsonBean.getDataList();
        // A null list and an empty list are treated alike, so the view never receives an empty
        // list through onGetPlans.
        if (plans == null || plans.isEmpty()) {
            view.onDataEmpty(requestCode);
        } else {
            view.onGetPlans(plans);
        }
    }
}
