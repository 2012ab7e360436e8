/*
 * Checkout screen for a plan order: it lists the payer, the plan name and, once fetched, the
 * amount due, offers one pay channel, and shows the payment result. Data flows from the PlanDigest
 * extra into mOrderId and mPlanId, which every request body or click action reuses. Picking the
 * channel leads through a permission request to toPlaceOrder, whose reply onOrderPlaced hands to
 * UnifyPayPlugin. The mToAlipay flag then makes the next onResume ask for the pay status, and
 * onGetPayStatus switches the layout to the result panel. The "orderPay" preference entry is
 * marked when an order is placed and reset when its status arrives.
 */
package com.renvarix.edu.wwyx.ui.activity.plan;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.Gson;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.plan.CashInfoAdapter;
import com.renvarix.edu.wwyx.adapter.plan.PayChannelAdapter;
import com.renvarix.edu.wwyx.bean.course.OrderDetailsData;
import com.renvarix.edu.wwyx.bean.mine.UserInfo;
import com.renvarix.edu.wwyx.bean.plan.CashInfoEntity;
import com.renvarix.edu.wwyx.bean.plan.CourseSelectedEvent;
import com.renvarix.edu.wwyx.bean.plan.OrderPayEntity;
import com.renvarix.edu.wwyx.bean.plan.OrderPlacedInfo;
import com.renvarix.edu.wwyx.bean.plan.PayChannelEntity;
import com.renvarix.edu.wwyx.bean.plan.PayResultEntity;
import com.renvarix.edu.wwyx.bean.plan.PlanDataChangeEvent;
import com.renvarix.edu.wwyx.bean.plan.PlanDigest;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.plan.CashPresenter;
import com.renvarix.edu.wwyx.ui.activity.BaseActivity2;
import com.renvarix.edu.wwyx.ui.viewinterface.plan.CashView;
import com.torvetec.common.presenter.PermissionPresenter;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.utlil.LogUtil;
import com.torvetec.common.utlil.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银台
 */
public class CashActivity extends BaseActivity2<CashPresenter> implements CashView {
    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.rcv_infos)
    RecyclerView rcvInfos;
    @BindView(R.id.rcv_pay_channels)
    RecyclerView rcvPayChannels;
    @BindView(R.id.ll_cash)
    LinearLayout llCash;
    @BindView(R.id.tv_repay)
    TextView tvRepay;
    @BindView(R.id.tv_pay_result)
    TextView tvPayResult;
    @BindView(R.id.rl_pay_result)
    RelativeLayout rlPayResult;
    private CashInfoAdapter cashInfoAdapter;
    private PayChannelAdapter channelAdapter;
    private String mPlanId;
    private String mOrderId;
    private int mChannelType;
    private boolean mToAlipay;

    /**
     * Passes the digest as a Serializable extra under "planDigest", the key initData reads back;
     * the screen cannot build its rows or request bodies without it.
     */
    public static void openCash(Context context, PlanDigest planDigest) {
        Intent intent = new Intent(context, CashActivity.class);
        intent.putExtra("planDigest", planDigest);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so a CourseSelectedEvent can
        // close this screen while it exists.
        EventBus.getDefault().register(this);
        rcvInfos.setLayoutManager(new LinearLayoutManager(mContext));
        rcvPayChannels.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The button's action is chosen by its current text: "培训选课", set by onGetPayStatus after a
        // successful trade, opens course selection for mPlanId; "重新支付" places the order again with
        // the last chosen channel type; any other text does nothing.
        tvRepay.setOnClickListener(view -> {
            CharSequence charSequence = tvRepay.getText();
            if (TextUtils.equals("培训选课", charSequence)) {
                PlanSelectCoursesActivity.openPlanSelectCourses(mContext, mPlanId);
            } else if (TextUtils.equals("重新支付", charSequence)) {
                toPlaceOrder();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        List<CashInfoEntity> cashInfoEntities = new ArrayList<>();
        // openCash supplies this extra and it is required, since its name, order id and plan id
        // are all read below.
        PlanDigest planDigest = (PlanDigest) getIntent().getSerializableExtra("planDigest");
        CashInfoEntity cashInfoEntity = new CashInfoEntity();
        cashInfoEntity.setKey("缴费用户：");
        // The stored user JSON supplies the payer's real name; when nothing is stored the row
        // keeps its key with no value set.
        String userInfo = PreferencesUtils.getString(mContext, "userInfo");
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(userInfo)) {
            UserInfo info = gson.fromJson(userInfo, UserInfo.class);
            cashInfoEntity.setValue(info.getRealname());
        }
        cashInfoEntities.add(cashInfoEntity);
        CashInfoEntity projectInfoEntity = new CashInfoEntity();
        projectInfoEntity.setKey("缴费项目：");
        projectInfoEntity.setValue(planDigest.getName());
        cashInfoEntities.add(projectInfoEntity);
        // Only two rows exist at first; onGetOrderDetails appends the amount as a third row once
        // the order details arrive.
        cashInfoAdapter = new CashInfoAdapter(mContext, cashInfoEntities, R.layout.item_cash_info);
        rcvInfos.setAdapter(cashInfoAdapter);

        List<PayChannelEntity> payChannelEntities = new ArrayList<>();
        PayChannelEntity payChannelEntity = new PayChannelEntity();
        payChannelEntity = new PayChannelEntity();
        payChannelEntity.setChannelRes(R.drawable.alipay);
        // Channel type 1 is the value toPlaceOrder maps to payType ALIPAY, which also arms the
        // status check in onResume.
        payChannelEntity.setChannelType(1);
        payChannelEntity.setChannelName("支付宝支付");
        payChannelEntities.add(payChannelEntity);

        channelAdapter = new PayChannelAdapter(mContext, payChannelEntities, R.layout.item_common_function);
        rcvPayChannels.setAdapter(channelAdapter);

        // These must be set before getOrderDetails runs at the end of this method, because its
        // request body reads mOrderId.
        mOrderId = planDigest.getOrderId();
        mPlanId = planDigest.getId();
        final CashActivity activity = this;
        // A tap does not place the order directly; placement runs in the callback handed to
        // PermissionPresenter along with the storage and phone-state permissions.
        channelAdapter.setOnListItemClickListener((view, position) -> {
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.READ_PHONE_STATE"};

            PermissionPresenter presenter = new PermissionPresenter(activity, activity.getString(R.string.storage_phone_permission_title), activity.getString(R.string.storage_phone_permission_tip));
            presenter.setonRequestPermissionCallback(() -> {
                // The flag is cleared first and set again by toPlaceOrder only for channel type 1,
                // so a resume before that sends no status query.
                mToAlipay = false;
                PayChannelEntity entity = channelAdapter.getData().get(position);
                mChannelType = entity.getChannelType();
                toPlaceOrder();
            });
            presenter.requestPermission(permissions);
        });
        getOrderDetails();
    }

    private void getOrderDetails() {
        try {
            createCommonProgressDialog();
            cpd.setMessage("请求中...");
            cpd.show();
            // The presenter receives the JSON text of userId, orderId and siteId under the single
            // map key "body"; the reply comes back through onGetOrderDetails.
            Map<String, String> map = new HashMap();
            JSONObject obj = new JSONObject();
            obj.put("userId", PreferencesUtils.getString(mContext, "uid"));
            obj.put("orderId", mOrderId);
            obj.put("siteId", Constant.SITEID);
            map.put("body", obj.toString());
            createPresenter();
            basePresenter.execute(Constant.ORDER_DETAILS, Constant.ORDER_DETAILS_CODE, map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the order id with a payType derived from mChannelType: 0 gives WEIXIN, 1 gives ALIPAY
     * and sets mToAlipay, and any other value omits payType. The reply arrives in onOrderPlaced.
     */
    private void toPlaceOrder() {
        createCommonProgressDialog();
        cpd.setMessage("下单中...");
        cpd.show();
        Map<String, String> map;
        try {
            map = new HashMap<>();
            JSONObject obj = new JSONObject();
            obj.put("orderId", mOrderId);
            switch (mChannelType) {
                case 0:
                    obj.put("payType", "WEIXIN");
                    break;
                case 1:
                    // Set as soon as the request is built, before any reply, so every onResume
                    // from here on queries the pay status until onGetPayStatus clears it.
                    mToAlipay = true;
                    obj.put("payType", "ALIPAY");
                    break;
            }
            map.put("body", obj.toString());
            createPresenter();
            basePresenter.execute(Constant.PLACE_ORDER, Constant.PLACE_ORDER_CODE, map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash;
    }

    /**
     * Creates the presenter lazily and attaches this view only when not yet attached, so each
     * request method can call it before execute without making a second presenter or attaching
     * twice.
     */
    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new CashPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only after an ALIPAY order was placed does resuming query GET_PAY_STATUS for mOrderId;
        // onGetPayStatus clears the flag, so later resumes do not repeat the query.
        if (mToAlipay) {
            createCommonProgressDialog();
            cpd.setMessage("请求中...");
            cpd.show();
            createPresenter();
            Map<String, String> map = new HashMap<>();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("orderId", mOrderId);
                map.put("body", jsonObject.toString());
                basePresenter.execute(Constant.GET_PAY_STATUS, Constant.GET_PAY_STATUS_CODE, map);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores a pending-order record before starting payment: the existing "orderPay" JSON is read,
     * or a fresh entity made when it is empty, then marked as holding a new order with id
     * mOrderId.
     */
    @Override
    public void onOrderPlaced(OrderPlacedInfo info) {
        //记录新生成的订单
        String orderPay = PreferencesUtils.getString(mContext, "orderPay");
        Gson gson = new Gson();
        OrderPayEntity entity;
        if (TextUtils.isEmpty(orderPay)) {
            entity = new OrderPayEntity();
        } else {
            entity = gson.fromJson(orderPay, OrderPayEntity.class);
        }
        entity.setNewOrderPlaced(true);
        entity.setNewOrderId(mOrderId);
        PreferencesUtils.putString(mContext, "orderPay", gson.toJson(entity));

        String payType = info.getPayType();
        String appPayRequest = info.getAppPayRequest();
        // The record saved above is kept even when this early return skips the payment call.
        if (TextUtils.isEmpty(payType) || TextUtils.isEmpty(appPayRequest)) return;
        UnifyPayRequest payRequest = new UnifyPayRequest();
        // The pay type from the reply picks the plugin channel: WEIXIN gives "01", ALIPAY gives
        // "02", and any other type leaves payChannel unset.
        switch (payType) {
            case "WEIXIN":
                payRequest.payChannel = "01";
                break;
            case "ALIPAY":
                payRequest.payChannel = "02";
                break;
        }
        payRequest.payData = appPayRequest;
        UnifyPayPlugin payPlugin = UnifyPayPlugin.getInstance(mContext);
        // The listener only logs the plugin's result; the shown outcome comes from the pay-status
        // query made in onResume.
        payPlugin.setListener(new UnifyPayListener() {
            @Override
            public void onResult(String resultCode, String resultInfo) {
                LogUtil.e(TAG, "resultCode:" + resultCode + "  resultInfo:" + resultInfo);
            }
        });
        payPlugin.sendPayRequest(payRequest);
    }

    @Override
    public void onGetPayStatus(PayResultEntity entity) {
        // Clearing the flag first stops later resumes from querying the status again.
        mToAlipay = false;
        //重置新订单状态
        String orderPay = PreferencesUtils.getString(mContext, "orderPay");
        // With no record yet (the order was refused before one was kept) a new one is written.
        OrderPayEntity orderPayEntity = TextUtils.isEmpty(orderPay) ? new OrderPayEntity()
                : new Gson().fromJson(orderPay, OrderPayEntity.class);
        // Resets the pending-order record that onOrderPlaced marked, clearing both the flag and
        // the stored order id.
        orderPayEntity.setNewOrderPlaced(false);
        orderPayEntity.setNewOrderId(null);
        PreferencesUtils.putString(mContext, "orderPay", new Gson().toJson(orderPayEntity));
        String status = entity.getStatus();
        // From here the checkout panel is hidden and the result panel, with the repay button, is
        // shown whatever the status.
        llCash.setVisibility(View.GONE);
        rlPayResult.setVisibility(View.VISIBLE);
        tvRepay.setVisibility(View.VISIBLE);
        myToolbar.setTitle("支付结果");
        // Failure visuals are the default and only TRADE_SUCCESS replaces them, so TRADE_CLOSED,
        // TRADE_REFUND, an empty status and unknown ones all show the failure text beside their
        // own toast.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.trade_failure_mark);
        SpannableStringBuilder builder = new SpanUtils()
                .appendLine("支付失败")
                .setFontSize(22, true)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333))
                .append("貌似出了点小问题，请重新支付")
                .setFontSize(12, true)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_999999))
                .create();
        if (TextUtils.isEmpty(status)) {
            ToastUtils.showToast(mContext, "交易失败");
        } else {
            switch (status) {
                case "TRADE_SUCCESS":
                    drawable = mContext.getResources().getDrawable(R.drawable.trade_success_mark);
                    builder = new SpanUtils()
                            .appendLine("支付成功")
                            .setFontSize(22, true)
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333))
                            .create();
                    // Notifies other subscribers that plan data changed and relabels the button so
                    // its click opens course selection.
                    EventBus.getDefault().post(new PlanDataChangeEvent());
                    tvRepay.setText("培训选课");
                    break;
                case "TRADE_CLOSED":
                    ToastUtils.showToast(mContext, "该交易已经关闭");
                    break;
                case "TRADE_REFUND":
                    ToastUtils.showToast(mContext, "该交易已经转为退货");
                    break;
                default:
                    ToastUtils.showToast(mContext, "交易失败");
                    break;
            }
        }
        tvPayResult.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvPayResult.setText(builder);
    }

    @Override
    public void onGetOrderDetails(OrderDetailsData data) {
        // The amount becomes a row by string concatenation, for example 100.0f shows as "100.0";
        // each call appends one more row.
        float needPayMoney = data.getNeedPayMoney();
        CashInfoEntity amountInfoEntity = new CashInfoEntity();
        amountInfoEntity.setKey("缴费金额：");
        amountInfoEntity.setValue(needPayMoney + "");
        cashInfoAdapter.getData().add(amountInfoEntity);
        cashInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Fires when course selection posts CourseSelectedEvent, closing the checkout screen behind
     * it.
     */
    @Subscribe
    public void onCoursesSelected(CourseSelectedEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
