/*
 * Parses each answer with a Gson that has BaseJsonBeanDeserializer registered for the expected
 * payload class, then routes the payload to one CashView method according to the request code. Any
 * request code outside the three cases is ignored. BasePresenter calls this only while a view is
 * attached, so the view is not null here.
 */
package com.renvarix.edu.wwyx.presenter.plan;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.wwyx.bean.course.OrderDetailsData;
import com.renvarix.edu.wwyx.bean.plan.OrderPlacedInfo;
import com.renvarix.edu.wwyx.bean.plan.PayResultEntity;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.BasePresenter;
import com.renvarix.edu.wwyx.ui.viewinterface.plan.CashView;
import com.torvetec.common.dataparse.BaseJsonBeanDeserializer;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.lang.reflect.Type;

/**
 * Code 17 loads the order's details, 6 places the pay order and 7 asks the payment's state. A
 * state answer without data counts as a failed payment.
 */
public class CashPresenter extends BasePresenter<CashView> {
    @Override
    protected void processData(String json, int requestCode) {
        CashView view = getView();
        switch (requestCode) {
            case Constant.ORDER_DETAILS_CODE:
                OrderDetailsData details = parse(json, OrderDetailsData.class,
                        new TypeToken<BaseJsonBean<OrderDetailsData>>() {
                        }.getType());
                // A null payload means the order had no details, and the view shows its empty
                // state for this code.
                if (details == null) {
                    view.onDataEmpty(requestCode);
                } else {
                    view.onGetOrderDetails(details);
                }
                break;
            case Constant.PLACE_ORDER_CODE:
                OrderPlacedInfo info = parse(json, OrderPlacedInfo.class,
                        new TypeToken<BaseJsonBean<OrderPlacedInfo>>() {
                        }.getType());
                if (info == null) {
                    // Placing an order without a payload shows a fixed failure message instead of
                    // calling onOrderPlaced.
                    view.showErrMsg("下单失败", requestCode);
                } else {
                    view.onOrderPlaced(info);
                }
                break;
            case Constant.GET_PAY_STATUS_CODE:
                PayResultEntity result = parse(json, PayResultEntity.class,
                        new TypeToken<BaseJsonBean<PayResultEntity>>() {
                        }.getType());
                // An empty entity replaces a missing payload, so the view always gets an object.
                // In that case getStatus is null and never equals a success state such as
                // TRADE_SUCCESS.
                view.onGetPayStatus(result == null ? new PayResultEntity() : result);
                break;
        }
    }

    /**
     * The raw BaseJsonBean class is bound to a deserializer given clazz, because erasure hides the
     * payload type. The TypeToken type then tells Gson the full generic type to build.
     */
    private <T> T parse(String json, Class<T> clazz, Type type) {
        BaseJsonBean<T> bean = new GsonBuilder().registerTypeAdapter(BaseJsonBean.class,
                new BaseJsonBeanDeserializer<>(clazz)).create().fromJson(json, type);
        // Returns only the payload and drops the envelope.
        return bean.getData();
    }
}
