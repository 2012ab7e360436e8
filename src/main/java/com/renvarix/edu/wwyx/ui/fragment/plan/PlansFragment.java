/*
 * Shows training plans in a pull-to-refresh RecyclerView wrapped in a MultipleStatusView, where
 * the "type" argument picks all plans or the user's own plans and with it the title, endpoint,
 * request code and login prompt. getPlans sends the request through PlansPresenter, and its
 * callbacks either switch the status view, on a first load with refresh state None, or end a pull
 * refresh. Row actions from the adapter navigate, or for action 0 create an order whose id comes
 * back in onOrderCreated for the row kept in mCurrentPosition. EventBus events trigger
 * autoRefresh, with registration in initView and unregister in onDestroyView.
 */
package com.renvarix.edu.wwyx.ui.fragment.plan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.plan.PlanDigestAdapter;
import com.renvarix.edu.wwyx.bean.loginreg.LoginStatusEvent;
import com.renvarix.edu.wwyx.bean.plan.CourseSelectedEvent;
import com.renvarix.edu.wwyx.bean.plan.PlanDataChangeEvent;
import com.renvarix.edu.wwyx.bean.plan.PlanDigest;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.plan.PlansPresenter;
import com.renvarix.edu.wwyx.ui.activity.loginreg.LoginActivity;
import com.renvarix.edu.wwyx.ui.activity.plan.CashActivity;
import com.renvarix.edu.wwyx.ui.activity.plan.CertificateDetailActivity;
import com.renvarix.edu.wwyx.ui.activity.plan.PlanCoursesActivity;
import com.renvarix.edu.wwyx.ui.activity.plan.PlanDetailActivity;
import com.renvarix.edu.wwyx.ui.activity.plan.PlanSelectCoursesActivity;
import com.renvarix.edu.wwyx.ui.fragment.BaseLazyFragment;
import com.renvarix.edu.wwyx.ui.viewinterface.plan.PlansView;
import com.renvarix.edu.wwyx.widget.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.torvetec.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.torvetec.common.ui.dialog.CommProgressDialog;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.utlil.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class PlansFragment extends BaseLazyFragment<PlansPresenter> implements PlansView {
    /**
     * Stored under "type" by newInstance and read back from the arguments each time it is needed.
     */
    public static final int TYPE_ALL_PLANS = 0;
    public static final int TYPE_MINE_PLANS = 1;
    @BindView(R.id.rcv_items)
    RecyclerView rcvItems;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.msv)
    MultipleStatusView msv;
    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    private PlanDigestAdapter planDigestAdapter;

    /**
     * Set on every adapter action, before the planId check, and read by onOrderCreated to find the
     * plan the order belongs to.
     */
    private int mCurrentPosition;

    public static PlansFragment newInstance(int liveType) {
        PlansFragment plansFragment = new PlansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", liveType);
        plansFragment.setArguments(bundle);
        return plansFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plans;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Assumes creation through newInstance; any other type value leaves the title unset, and
        // initData then loads nothing.
        int type = getArguments().getInt("type");
        if (type == TYPE_ALL_PLANS) {
            myToolbar.setTitle("培训计划");
        } else if (type == TYPE_MINE_PLANS) {
            // Only the my-plans variant pads its toolbar by the status bar height.
            int statusBarHeight = CommonUtils.getStatusBarHeight(mContext);
            myToolbar.setTitle("我的计划");
            myToolbar.setToolBarPaddingTop(statusBarHeight);
            String loginToken = PreferencesUtils.getString(mContext, "token");
            if (TextUtils.isEmpty(loginToken)) {
                llLogin.setVisibility(View.VISIBLE);
            } else {
                llLogin.setVisibility(View.GONE);
            }
        }
        // Load-more is off, so every pull reloads the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);

        rcvItems.setLayoutManager(new LinearLayoutManager(mContext));

        // Starts empty; onGetPlans supplies the rows.
        planDigestAdapter = new PlanDigestAdapter(mContext, new ArrayList<>(),
                R.layout.item_plan_digest);
        rcvItems.setAdapter(planDigestAdapter);

        // 5dp converted to pixels is passed as the decoration's second argument.
        int dp5 = CommonUtils.dp2px(mContext, 5);
        LinerlayoutSpaceItemDecoration spaceItemDecoration =
                new LinerlayoutSpaceItemDecoration(0, dp5);
        rcvItems.addItemDecoration(spaceItemDecoration);
        planDigestAdapter.setOnPlanActionCallback((action, position) -> {
            mCurrentPosition = position;
            PlanDigest planDigest = (PlanDigest) planDigestAdapter.getData().get(position);
            String planId = planDigest.getId();
            // A blank plan id stops every action, including order creation.
            if (TextUtils.isEmpty(planId)) {
                return;
            }
            switch (action) {
                case 0:
                    // Buying needs a sign-in; the token is read again on each tap.
                    String loginToken = PreferencesUtils.getString(mContext, "token");
                    if (TextUtils.isEmpty(loginToken)) {
                        LoginActivity.openLogin(getActivity());

                    } else {
                        // The dialog is shown before the order request goes out.
                        createCommProgressDialog();
                        cpd.show();
                        // createPresenter does nothing if one already exists, so calling it before
                        // the request is harmless.
                        createPresenter();
                        try {
                            Map<String, String> requestParams = new HashMap<>();
                            // The request carries a JSON string such as {"planId":"42"} under the
                            // key "body".
                            JSONObject body = new JSONObject();
                            body.put("planId", planId);
                            requestParams.put("body", body.toString());
                            basePresenter.execute(Constant.CREATE_ORDER,
                                    Constant.CREATE_ORDER_CODE, requestParams);

                        } catch (JSONException e) {
                            // Only the put can throw; the error is printed and no request is sent,
                            // while the dialog shown above stays.
                            e.printStackTrace();
                        }
                    }


                    break;
                case 1:

                    PlanSelectCoursesActivity.openPlanSelectCourses(mContext, planId);
                    break;
                case 2:
                    PlanCoursesActivity.openPlanCourses(mContext, planId);
                    break;
                case 3:
                    PlanDetailActivity.openPlanDetail(mContext, planId);
                    break;
                case 4:
                    String certId = planDigest.getCertId();
                    // The certificate screen opens only when the plan has a certificate id.
                    if (!TextUtils.isEmpty(certId)) {
                        CertificateDetailActivity.openCertificateDetail(mContext, certId);
                    }
                    break;
            }


        });

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Retry, pull to refresh and the login prompt are the three entry points besides initData
        // and events.
        msv.setOnRetryClickListener(v -> getPlans());
        refreshLayout.setOnRefreshListener(refreshLayout1 -> getPlans());
        llLogin.setOnClickListener(v -> LoginActivity.openLogin(getActivity()));
    }

    @Override
    protected void createCommProgressDialog() {
        super.createCommProgressDialog();
        if (cpd == null) {
            cpd = CommProgressDialog.createDialog(mContext);
        }
        cpd.setMessage("请求中...");
    }

    @Override
    protected void initData() {
        // For my-plans with no token nothing loads, and the login prompt set visible in initView
        // stays.
        int type = getArguments().getInt("type");
        if (type == TYPE_ALL_PLANS) {
            getPlans();
        } else if (type == TYPE_MINE_PLANS) {
            String loginToken = PreferencesUtils.getString(mContext, "token");
            if (!TextUtils.isEmpty(loginToken)) {
                getPlans();
            }
        }
    }

    private void getPlans() {
        // The full-screen loading view appears only outside a pull refresh; during autoRefresh the
        // state is Refreshing, so the current list stays visible under the header.
        if (refreshLayout.getState() == RefreshState.None) {
            msv.showLoading();
        }
        createPresenter();
        int type = getArguments().getInt("type");
        // Defaults to the all-plans endpoint and code; my-plans overrides both together.
        int requestType = Constant.ALL_PLANS_CODE;
        String uri = Constant.GET_PLANS;
        if (type == TYPE_MINE_PLANS) {
            uri = Constant.GET_MY_PLANS;
            requestType = Constant.MINE_PLANS_CODE;
        }

        Map<String, String> requestParams = new HashMap<>();

        basePresenter.execute(uri, requestType, requestParams);
    }

    @Override
    protected void createPresenter() {
        if (basePresenter == null) {
            basePresenter = new PlansPresenter();
            basePresenter.attachView(this);
        }

    }

    @Override
    public void onGetPlans(List<PlanDigest> plans) {
        // The same callback serves a first load, which swaps in the content view, and a pull
        // refresh, which is finished.
        RefreshState state = refreshLayout.getState();
        if (state == RefreshState.None) {
            msv.showContent();
        } else if (state == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        planDigestAdapter.reloadData(plans, true);

    }

    @Override
    public void onOrderCreated(String orderId) {
        // Uses the position remembered when the buy action was tapped, so the order id is attached
        // to that plan before the cash screen opens.
        PlanDigest planDigest =
                (PlanDigest) planDigestAdapter.getData().get(mCurrentPosition);
        planDigest.setOrderId(orderId);
        CashActivity.openCash(mContext, planDigest);

    }

    @Override
    public void onDataEmpty(int type) {
        super.onDataEmpty(type);
        // Type 5 returns right after the base call, leaving the list's status view and refresh
        // header untouched.
        if (type == 5) {
            return;
        }
        RefreshState state = refreshLayout.getState();
        if (state == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (emptyView==null){
            // The empty view is inflated once and reused; tapping it reloads.
            emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_no_course_tip, null, false);
            emptyView.setOnClickListener(v -> getPlans());
        }
        msv.showEmpty(emptyView);


    }

    private View emptyView;

    @Override
    public void showErrMsg(String msg, int type) {
        super.showErrMsg(msg, type);
        // As in onDataEmpty, type 5 skips the list state; otherwise a first load shows the error
        // view and a pull refresh is just finished.
        if (type == 5) {
            return;
        }
        RefreshState state = refreshLayout.getState();
        if (state == RefreshState.None) {
            msv.showError();
        } else if (state == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void toLogin(String tag, int type) {
        super.toLogin(tag, type);
        if (type == 5) {
            return;
        }
        // Unlike other errors, this shows the error state even during a pull refresh, which ends.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        msv.showError();
    }

    @Subscribe
    public void onCoursesSelected(CourseSelectedEvent event) {
        // autoRefresh starts the refresh listener, which calls getPlans while the state is
        // Refreshing.
        refreshLayout.autoRefresh();
    }

    @Subscribe
    public void onSomePlanDataChange(PlanDataChangeEvent event) {
        refreshLayout.autoRefresh();
    }

    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event) {
        int type = getArguments().getInt("type");
        // All plans always refresh; my-plans hides the prompt and refreshes when signed in, and on
        // sign-out only shows the prompt, leaving the list as it was.
        if (type == TYPE_ALL_PLANS) {
            refreshLayout.autoRefresh();
        } else if (type == TYPE_MINE_PLANS) {
            String loginToken = PreferencesUtils.getString(mContext, "token");
            if (!TextUtils.isEmpty(loginToken)) {
                llLogin.setVisibility(View.GONE);
                refreshLayout.autoRefresh();
            } else {
                llLogin.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with registering in initView, once per created view.
        EventBus.getDefault().unregister(this);
    }
}
