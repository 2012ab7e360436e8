/*
 * Shows one training plan: a header with name, fee, credit-hour requirements and description, and
 * below it the plan's courses, each with actions to study, take the exam or read the answer
 * analysis. getPlanDetailsData sends the planId from the intent through PlanDetailPresenter, and
 * onGetPlanDetail fills the header and reloads the list. The same fetch runs on start, from the
 * status view's retry button, and whenever a CourseTestFinishEvent arrives on EventBus. For that
 * reason, the registration in initView must stay paired with the unregister in onDestroy.
 */
package com.renvarix.edu.wwyx.ui.activity.plan;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.course.PlanCourseStudyAdapter;
import com.renvarix.edu.wwyx.bean.course.CourseDigestEntity;
import com.renvarix.edu.wwyx.bean.course.CourseTestFinishEvent;
import com.renvarix.edu.wwyx.bean.plan.PlanDetailEntity;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.plan.PlanDetailPresenter;
import com.renvarix.edu.wwyx.ui.activity.BaseActivity2;
import com.renvarix.edu.wwyx.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.wwyx.ui.activity.course.ExamRoomActivity;
import com.renvarix.edu.wwyx.ui.activity.course.TopicResolveActivity;
import com.renvarix.edu.wwyx.ui.viewinterface.plan.PlanDetailView;
import com.renvarix.edu.wwyx.widget.MultipleStatusView;
import com.torvetec.common.ui.decoration.CommonItemDecoration;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.LogUtil;
import com.torvetec.common.utlil.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：计划课程
 */

public class PlanCoursesActivity extends BaseActivity2<PlanDetailPresenter> implements PlanDetailView {

    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.tv_plan_name)
    TextView tvPlanName;
    @BindView(R.id.tv_course_time_limit)
    TextView tvCourseTimeLimit;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_digest)
    TextView tvDigest;
    @BindView(R.id.rcv_items)
    RecyclerView rcvItems;
    @BindView(R.id.msv)
    MultipleStatusView msv;

    /**
     * Created once in initView with an empty list. Each successful fetch replaces its rows through
     * reloadData.
     */
    private PlanCourseStudyAdapter courseStudyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_detail;
    }

    /**
     * The planId extra must match the key that getPlanDetailsData reads.
     */
    public static void openPlanCourses(Context context, String planId) {
        Intent intent = new Intent(context, PlanCoursesActivity.class);
        intent.putExtra("planId", planId);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        EventBus.getDefault().register(this);

        myToolbar.setTitle("培训学习");

        //列表
        rcvItems.setNestedScrollingEnabled(false);
        rcvItems.setLayoutManager(new LinearLayoutManager(mContext));
        List<CourseDigestEntity> courses = new ArrayList<>();
        courseStudyAdapter = new PlanCourseStudyAdapter(mContext, courses, R.layout.item_plan_course);
        rcvItems.setAdapter(courseStudyAdapter);

        CommonItemDecoration itemDecoration = new CommonItemDecoration(mContext, LinearLayoutManager.VERTICAL, 0);
        GradientDrawable drawable = new GradientDrawable();
        // Divider between rows: a 1 dp tall light gray drawable, drawn by the vertical item
        // decoration.
        drawable.setSize(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(mContext, 1.0f));
        drawable.setColor(ContextCompat.getColor(mContext, R.color.gray_eeeeee));
        itemDecoration.setDrawable(drawable);
        rcvItems.addItemDecoration(itemDecoration);

        courseStudyAdapter.setOnOperateCallback(new PlanCourseStudyAdapter.OnOperateCallback() {
            @Override
            public void onGetIntent(int position, int type) {
                // position indexes the adapter's current data. Rows with an empty course id do
                // nothing when their buttons are used.
                String courseId = courseStudyAdapter.getData().get(position).getId();
                if (TextUtils.isEmpty(courseId)) {
                    return;
                }
                // 0：学习课程，1：进入考试，2：查看试题解析
                switch (type) {
                    case 0:
                        CourseDetailsActivity.openCourseDetail(mContext, "2", courseId);
                        break;
                    case 1:
                        ExamRoomActivity.enterExamRoom(mContext, courseId);
                        break;
                    case 2:
                        TopicResolveActivity.openTopicResolve(mContext, courseId, false, 0);
                        break;
                }
            }

            // Plain row clicks are ignored; only the operate buttons reported through onGetIntent
            // navigate.
            @Override
            public void onListItemClick(View view, int position) {

            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Retry repeats the full fetch, including the network check.
        msv.setOnRetryClickListener(v -> getPlanDetailsData());
    }

    @Override
    protected void initData() {
        super.initData();
        getPlanDetailsData();
    }

    /**
     * Checks the network, shows the loading state, then sends a JSON body holding planId under the
     * key body. The presenter is built on the first call and reused by retries and event reloads.
     */
    private void getPlanDetailsData() {
        if (!NetUtil.isConnectedByState(mContext)) {
            msv.showNoNetwork();
            return;
        }

        msv.showLoading();

        try {
            JSONObject json = new JSONObject();
            json.put("planId", getIntent().getStringExtra("planId"));
            Map<String, String> params = new HashMap<>();
            params.put("body", json.toString());

            if (basePresenter == null) {
                basePresenter = new PlanDetailPresenter();
                basePresenter.attachView(this);
            }

            basePresenter.execute(Constant.GET_MY_PLAN_COURSES, 0, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the content and fills the header. The rows are replaced only when courses is not null,
     * so a null list keeps whatever rows were shown before.
     */
    @Override
    public void onGetPlanDetail(PlanDetailEntity entity) {
        msv.showContent();
        bindHeader(entity);
        List<CourseDigestEntity> items = entity.getCourses();
        if (items != null) {
            courseStudyAdapter.reloadData(items, true);
        }
    }

    @Override
    public void onSubmitSelectedCourses() {
        //不需要实现
    }

    /**
     * A null name or description leaves the previous text in place. A null fee text becomes empty,
     * so the fee label still appears.
     */
    private void bindHeader(PlanDetailEntity planDetail) {
        /*
         * 计划名称
         */
        String planName = planDetail.getName();
        if (planName != null) {
            tvPlanName.setText(planName);
        }

        /*
         * 培训费用
         */
        String extraText = planDetail.getExtraText();
        if (extraText == null) {
            extraText = "";
        }

        SpannableStringBuilder builder = new SpanUtils()
                .append("培训费用：")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333))
                .append(extraText)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.themeColor))
                .create();

        tvCost.setText(builder);

        /*
         * 学时要求
         */
        String allCredit = planDetail.getAllCredit() + "　";
        String bxCredit = planDetail.getBxCredit() + "　";
        String xxCredit = planDetail.getXxCredit() + "";

        builder = new SpanUtils()
                .append("学时要求：合计")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333))
                .append(allCredit)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.themeColor))
                .append("必修")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333))
                .append(bxCredit)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.themeColor))
                .append("选修")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333))
                .append(xxCredit)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.themeColor))
                .create();

        tvCourseTimeLimit.setText(builder);

        /*
         * 描述
         */
        String description = planDetail.getDescription();
        if (description != null) {
            tvDigest.setText(description);
        }
    }


    /**
     * Empty results show the empty state. Errors and expired logins show the error state, each
     * after the base class has handled them.
     */
    @Override
    public void onDataEmpty(int requestCode) {
        super.onDataEmpty(requestCode);
        msv.showEmpty();
    }

    @Override
    public void showErrMsg(String msg, int requestCode) {
        super.showErrMsg(msg, requestCode);
        msv.showError();
    }

    @Override
    public void toLogin(String tip, int requestCode) {
        super.toLogin(tip, requestCode);
        msv.showError();
    }

    /**
     * Any finished course test triggers a full reload, so the list reflects the new exam state.
     */
    @Subscribe
    public void onCourseTestFinish(CourseTestFinishEvent event) {
        getPlanDetailsData();
    }

    /**
     * Android calls this only for configuration changes the activity is declared to handle itself;
     * here it only logs the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                //竖屏代码
                LogUtil.e(TAG, "竖屏了");
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                //横屏代码
                LogUtil.e(TAG, "横屏了");
                break;
        }
    }

    /**
     * Unregistering stops EventBus from holding this destroyed activity and calling
     * onCourseTestFinish on it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
