/*
 * Polls the server for the status of the newest order until the order is confirmed or the retries
 * run out. Each start command sends one query built from the order id stored under orderPay and
 * the saved token. A response with code "000" clears the stored new-order data, posts a
 * PlanDataChangeEvent over EventBus and stops the service. A failed request is retried every 30
 * seconds through handler, and onDestroy removes any pending retry.
 */
package com.renvarix.edu.wwyx;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.renvarix.edu.wwyx.bean.plan.OrderPayEntity;
import com.renvarix.edu.wwyx.bean.plan.PlanDataChangeEvent;
import com.renvarix.edu.wwyx.constant.Constant;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询新订单的状态并通知home界面刷新相关界面
 */

public class QueryNewOrderStatusService extends Service {
    private Handler handler;
    /**
     * Counts retries already started. It is incremented inside the delayed runnable rather than
     * when the error arrives, and nothing in this class resets it.
     */
    private int mRetryCount;

    public QueryNewOrderStatusService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so the service works only when it is started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        queryNewOrderStatus();
        return super.onStartCommand(intent, flags, startId);
    }

    private void queryNewOrderStatus() {
        try {
            String jsonOrder = PreferencesUtils.getString(QueryNewOrderStatusService.this, "orderPay");
            // The stored value is OrderPayEntity JSON; the query needs only its new order id.
            String orderId = new Gson().fromJson(jsonOrder, OrderPayEntity.class).getNewOrderId();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderId", orderId);
            Map<String, String> map = new HashMap<>();
            // The request sends two form parameters: body, which holds {"orderId": ...} as a JSON
            // string, and token.
            map.put("body", jsonObject.toString());
            map.put("token", PreferencesUtils.getString(QueryNewOrderStatusService.this, "token"));
            OkGo.<String>post(Constant.HOST + "/unionPay/unionPayQuery")
                    .tag(this)
                    .params(map)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String json = response.body();
                            if (json == null) {
                                return;
                            }
                            try {
                                // Any other code leaves the service running without scheduling
                                // another query. Here, only a JSON parse failure stops it.
                                if (TextUtils.equals("000", new JSONObject(json).getString("code"))) { //查询成功，更改本地订单状态，更新home界面数据，删除这个service
                                    updateLocalNewOrderData();
                                    EventBus.getDefault().post(new PlanDataChangeEvent());
                                    QueryNewOrderStatusService.this.stopSelf();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                QueryNewOrderStatusService.this.stopSelf();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            if (handler == null) {
                                handler = new Handler();
                            }
                            // Trace: the first failure arrives at count 0. Each retry raises the
                            // count before it queries, so failures at counts 0 through 5 each
                            // schedule a retry, and the failure at count 6 stops the service. That
                            // makes seven queries in all.
                            if (mRetryCount > 5) { //轮询的重试次数超过5次，这个service停止
                                QueryNewOrderStatusService.this.stopSelf();
                                return;
                            }
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mRetryCount++;
                                    queryNewOrderStatus();
                                }
                            }, 30000L);
                        }
                    });
        } catch (JSONException e) {
            // The JSONException caught here comes from building the request body. The service
            // stops rather than send the query without it.
            e.printStackTrace();
            stopSelf();
        }
    }

    /**
     * 在向云端查询订单成功后，将本地的订单缓存状态进行清除和更新
     */
    private void updateLocalNewOrderData() {
        // Reads the stored order and writes it back, so the other OrderPayEntity fields are kept;
        // only the new-order flag and the id are cleared.
        String jsonOrder = PreferencesUtils.getString(QueryNewOrderStatusService.this, "orderPay");
        Gson mGson = new Gson();
        OrderPayEntity orderPayEntity = mGson.fromJson(jsonOrder, OrderPayEntity.class);
        orderPayEntity.setNewOrderPlaced(false);
        orderPayEntity.setNewOrderId(null);
        PreferencesUtils.putString(QueryNewOrderStatusService.this, "orderPay", mGson.toJson(orderPayEntity));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing every callback keeps a pending retry from calling queryNewOrderStatus after
            // the service has stopped.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
