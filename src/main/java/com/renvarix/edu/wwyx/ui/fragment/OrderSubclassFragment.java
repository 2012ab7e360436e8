/*
 * Shows one tab of the user's orders, filtered by the order status passed to newInstance, and lets
 * the user cancel, delete or pay for an order. getOrders sends the user id, site id, a page size
 * of 10, the index and the status through an OrdersPresenter. The presenter answers through
 * onGetOrders, onDataEmpty, showErrMsg or toLogin, and each of these reads the
 * SmartRefreshLayout's state to decide whether the response replaces the list, extends it, or
 * switches the status view. When a cancel or delete succeeds, the result is broadcast on EventBus
 * as an OrderOperateActionEvent, so every registered tab reacts to it. The fragment registers in
 * initView and unregisters in onDestroy.
 */
package com.renvarix.edu.wwyx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.OrderSubclassAdapter;
import com.renvarix.edu.wwyx.bean.MessageDataEvent;
import com.renvarix.edu.wwyx.bean.mine.OrderInfoEntity;
import com.renvarix.edu.wwyx.bean.mine.OrderOperateActionEvent;
import com.renvarix.edu.wwyx.bean.plan.PlanDataChangeEvent;
import com.renvarix.edu.wwyx.bean.plan.PlanDigest;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.mine.OrdersPresenter;
import com.renvarix.edu.wwyx.ui.activity.MyOrderActivity;
import com.renvarix.edu.wwyx.ui.activity.plan.CashActivity;
import com.renvarix.edu.wwyx.ui.viewinterface.mine.OrdersView;
import com.renvarix.edu.wwyx.widget.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.torvetec.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.torvetec.common.ui.dialog.CommProgressDialog;
import com.torvetec.common.utlil.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderSubclassFragment extends BaseLazyFragment<OrdersPresenter>implements OrdersView {
    OrderSubclassAdapter orderSubclassAdapter;
    private static final String ARG_DATASOURCE = "dataSource";
    @BindView(R.id.rcv_items)
    RecyclerView rcvItems;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.msv)
    MultipleStatusView msv;


    /**
     * The adapter is built on this same list instance.
     */
    List<OrderInfoEntity> dataBeen ;
    /**
     * The page index that is sent. Refresh and retry reset it to 0, and each non-empty response
     * raises it by one.
     */
    public int index = 0;
    /**
     * Set only by this tab's delete response and cleared when this tab handles the broadcast. This
     * lets the tab that deleted remove the row locally while every other tab refreshes.
     */
    private boolean mIsCurrentTabDeleteOrder;
    /**
     * The row that was last acted on. The delete handling uses it to remove that row.
     */
    private int mCurrentPostion;

    public static Fragment newInstance(String dataSource) {
        OrderSubclassFragment orderSubclassFragment = new OrderSubclassFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_DATASOURCE,dataSource);
        orderSubclassFragment.setArguments(bundle);
        return orderSubclassFragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so this must pair with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        refreshLayout.setEnableRefresh(true);
        rcvItems.setLayoutManager(new LinearLayoutManager(getActivity()));
        dataBeen = new ArrayList<OrderInfoEntity>();

        orderSubclassAdapter = new OrderSubclassAdapter(getActivity(), dataBeen, R.layout.order_subclass_item_view);
        rcvItems.setAdapter(orderSubclassAdapter);
        // Rows are separated by a 5 dp vertical gap.
        int spacing = CommonUtils.dp2px(mContext, 5);
        LinerlayoutSpaceItemDecoration itemDecoration = new LinerlayoutSpaceItemDecoration(0, spacing);
        itemDecoration.setHasHeader(true);
        rcvItems.addItemDecoration(itemDecoration);

        orderSubclassAdapter.setOnOperateCallback(new OrderSubclassAdapter.OnOperateCallback() {
            @Override
            public void onOperate(int position, int operateType) {
                mCurrentPostion = position;
                OrderInfoEntity orderItem = (OrderInfoEntity) orderSubclassAdapter.getData().get(position);
                String orderId = orderItem.getId();
                // An order without an id triggers no action.
                if (TextUtils.isEmpty(orderId)) {
                    return;
                }
                Map<String, String> params = null;
                String url = "";
                int action = -1;
                // 0: 取消订单, 1: 删除订单, 2: 去支付
                switch (operateType) {
                    case 0:
                        params = new HashMap<>();
                        url = Constant.CANCELOREDES;
                        action = Constant.CANCLE_ORDER_CODE;
                        break;
                    case 1:
                        params = new HashMap<>();
                        // Only a delete sends the isCustom field.
                        params.put("isCustom", "true");
                        url = Constant.DELORDER;
                        action = Constant.DELETE_ORDER_CODE;
                        break;
                    case 2:
                        // Paying sends no request. It opens the cash screen with the order's plan
                        // name, id and price, then returns.
                        PlanDigest planDigest = new PlanDigest();
                        planDigest.setName(orderItem.getPlanName());
                        planDigest.setOrderId(orderId);
                        planDigest.setId(orderItem.getPlanId());
                        planDigest.setPrice(orderItem.getOrdSum());

                        CashActivity.openCash(mContext, planDigest);
                        return;
                }
                // Both cancel and delete send a body holding the user id, site id and order id.
                params.put("body", getActionBodyParams(orderId));
                // The progress dialog is created on first use and reused after that.
                if (cpd == null) {
                    cpd = CommProgressDialog.createDialog(mContext);
                }
                cpd.setMessage("请求中...");
                cpd.show();

                // Makes sure a presenter exists and is attached before the request is sent.
                createPresenter();
                basePresenter.execute(url, action, params);
            }

        });
    }

    @Override
    protected void initListener() {
        super.initListener();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getOrders();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from index 0. A load-more keeps the index that the last
                // onGetOrders left.
                index = 0;
                getOrders();
            }
        });

        // A retry also restarts from index 0. No gesture is running then, so getOrders shows the
        // loading view and the response replaces the list.
        msv.setOnRetryClickListener(v -> {
            index = 0;
            getOrders();
        });
    }

    @Override
    protected void initData() {
        // autoRefresh runs the refresh listener, which loads the first page.
        refreshLayout.autoRefresh();

    }

    @Override
    protected void initPrepare() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 1 closes the host activity.
        if (requestCode == 1) {
            getActivity().finish();
        }
    }

    @Subscribe
    public void onEventMainThread(MessageDataEvent event) {
        // Both of these message texts trigger the same reload.
        if ("取消订单，刷新列表".equals(event.message)) {
            refreshLayout.autoRefresh();
        } else if("删除订单，刷新列表".equals(event.message)) {
            refreshLayout.autoRefresh();
        }
    }

    public String getBodyParams() {
        String UserId = PreferencesUtils.getString(getContext(), "uid");
        String dataSource = getArguments().getString(ARG_DATASOURCE);

        // For example, with index 2, status "1" and uid "u", the body is "{siteId='...',
        // userId='u', pageSize=10, index=2, ordStatus='1'}".
        return "{" +
                "siteId='" + Constant.SITEID + '\'' +
                ", userId='" + UserId + '\'' +
                ", pageSize=" + 10 +
                ", index=" + index +
                ", ordStatus='" + dataSource + '\'' +
                '}';
    }

    private String getActionBodyParams(String orderId) {
        String UserId = PreferencesUtils.getString(mContext, "uid");

        return "{" +
                "userId='" + UserId + '\'' +
                ", siteId='" + Constant.SITEID + '\'' +
                ", orderId='" + orderId + '\'' +
                '}';
    }

    public void getOrders() {
        // Only a retry reaches this point with no refresh gesture running. Pull-to-refresh and
        // load-more show their own header or footer instead of the loading view.
        if (refreshLayout.getState() == RefreshState.None) {
            msv.showLoading();
        }
        createPresenter();
        Map<String, String> params = new HashMap<>();
        params.put("body", getBodyParams());
        basePresenter.execute(Constant.GETORDERS, Constant.GET_ORDERS_CODE, params);
    }

    @Override
    protected void createPresenter() {
        // The presenter is created once and attached again whenever it is detached.
        if (basePresenter == null) {
            basePresenter = new OrdersPresenter();
        }

        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    public void onGetOrders(List<OrderInfoEntity> infoEntityList) {

        // The refresh state shows which kind of request this response answers. State None is a
        // retry, which starts again from the first page, so its items replace the list.
        RefreshState state = refreshLayout.getState();
        switch (state) {
            case Refreshing:
                refreshLayout.finishRefresh();
                orderSubclassAdapter.reloadData(infoEntityList, true);
                break;
            case Loading:
                refreshLayout.finishLoadMore();
                orderSubclassAdapter.reloadData(infoEntityList, false);
                break;
            case None:
                orderSubclassAdapter.reloadData(infoEntityList, true);
                msv.showContent();
                break;
        }

        // This advances in every state, so the next load-more asks for the following page.
        index++;
    }

    /**
     * Only order list requests are handled here. index is not raised on an empty page, so a
     * further load-more asks for the same page again.
     */
    @Override
    public void onDataEmpty(int code) {
        super.onDataEmpty(code);
        if (code == Constant.GET_ORDERS_CODE) {
            RefreshState state = refreshLayout.getState();
            switch (state) {
                case Refreshing:
                    refreshLayout.finishRefresh();
                    msv.showEmpty();
                    break;
                case Loading:
                    refreshLayout.finishLoadMore();
                    ToastUtils.toastL(mContext,"到底了，没有更多了");
                    break;
                case None:
                    msv.showEmpty();
                    break;
            }
        }
    }

    /**
     * Handles an order list failure the same way as an empty page, except that the error view or
     * the message is shown.
     */
    @Override
    public void showErrMsg(String errMsg, int code) {
        super.showErrMsg(errMsg, code);
        if (code == Constant.GET_ORDERS_CODE) {
            RefreshState state = refreshLayout.getState();
            switch (state) {
                case Refreshing:
                    refreshLayout.finishRefresh();
                    msv.showError();
                    break;
                case Loading:
                    refreshLayout.finishLoadMore();
                    ToastUtils.toastL(mContext,errMsg);
                    break;
                case None:
                    msv.showError();
                    break;
            }
        }
    }

    /**
     * A login failure on the order list is handled like an error. The other request codes are left
     * to the base class.
     */
    @Override
    public void toLogin(String msg, int errCode) {
        super.toLogin(msg, errCode);
        if (errCode == Constant.GET_ORDERS_CODE) {
            RefreshState state = refreshLayout.getState();
            switch (state) {
                case Refreshing:
                    refreshLayout.finishRefresh();
                    msv.showError();
                    break;
                case Loading:
                    refreshLayout.finishLoadMore();
                    ToastUtils.toastL(mContext,msg);
                    break;
                case None:
                    msv.showError();
                    break;
            }
        }
    }

    /**
     * Broadcasts action 0 so every open tab can decide whether to reload.
     */
    @Override
    public void onCancleOrder() {
        OrderOperateActionEvent orderOperateActionEvent = new OrderOperateActionEvent();
        orderOperateActionEvent.setAction(0);
        EventBus.getDefault().post(orderOperateActionEvent);
    }

    @Override
    public void onDeleteOrder() {
        // The flag is set before posting so that this tab's own subscriber removes the row instead
        // of refreshing.
        mIsCurrentTabDeleteOrder = true;
        OrderOperateActionEvent orderOperateActionEvent = new OrderOperateActionEvent();
        orderOperateActionEvent.setAction(1);
        EventBus.getDefault().post(orderOperateActionEvent);
    }

    @Subscribe
    public void onOrderOperate(OrderOperateActionEvent event) {
        // Example: tab A deletes row 3 and sets its flag; on the event it removes position 3 and
        // clears the flag, while tab B, whose flag is false, refreshes.
        switch (event.getAction()) {
            case 0:
                String dataSource = getArguments().getString(ARG_DATASOURCE);
                // After a cancel, every tab but the paid one reloads: the order leaves the unpaid
                // tab and joins the cancelled one.
                if (!TextUtils.equals(MyOrderActivity.PAID, dataSource)) {
                    refreshLayout.autoRefresh();
                }

                break;
            case 1:
                if (mIsCurrentTabDeleteOrder) {
                    orderSubclassAdapter.getData().remove(mCurrentPostion);
                    orderSubclassAdapter.notifyItemRemoved(mCurrentPostion);
                    mIsCurrentTabDeleteOrder = false;
                } else {
                    refreshLayout.autoRefresh();
                }

                break;
        }
    }

    @Subscribe
    public void onSomePlanDataChange(PlanDataChangeEvent event) {
        // Any plan data change reloads this tab from the first page.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 返回布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.layout_msv_refresh_list_container;
    }

}
