/*
 * Shows one training plan. The plan id from the launch intent is sent as a JSON body with request
 * code 0, and the result arrives in onGetPlanDetail, which fills the header texts and the course
 * list. initView must run before any callback, because it creates courseDigestAdapter, which both
 * onGetPlanDetail and the item click use. A MultipleStatusView wraps the content. The request path
 * and the view callbacks switch it between loading, no-network, content, empty and error states,
 * and its retry button reruns the same request.
 */
package com.renvarix.edu.wwyx.ui.activity.plan;

import android.content.Context;
import android.content.Intent;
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
import com.renvarix.edu.wwyx.adapter.course.CourseDigestAdapter;
import com.renvarix.edu.wwyx.bean.course.CourseDigestEntity;
import com.renvarix.edu.wwyx.bean.plan.PlanDetailEntity;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.plan.PlanDetailPresenter;
import com.renvarix.edu.wwyx.ui.activity.BaseActivity2;
import com.renvarix.edu.wwyx.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.wwyx.ui.viewinterface.plan.PlanDetailView;
import com.renvarix.edu.wwyx.widget.MultipleStatusView;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.decoration.CommonItemDecoration;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanDetailActivity extends BaseActivity2<PlanDetailPresenter> implements PlanDetailView {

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
    private CourseDigestAdapter courseDigestAdapter;

    /**
     * Stores the id under the "planId" extra, the same key getPlanDetailsData reads back, so the
     * two must change together.
     */
    public static void openPlanDetail(Context context, String planId) {
        Intent intent = new Intent(context, PlanDetailActivity.class);
        intent.putExtra("planId", planId);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Turns off the list's own nested scrolling, so scroll gestures go to an enclosing
        // scrolling parent if the layout has one.
        rcvItems.setNestedScrollingEnabled(false);
        rcvItems.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with an empty list that onGetPlanDetail later replaces; the final false differs
        // from the true that the course selection screen passes for the same item layout.
        courseDigestAdapter = new CourseDigestAdapter(mContext, new ArrayList(), R.layout.item_plan_course2, false);
        rcvItems.setAdapter(courseDigestAdapter);

        CommonUtils.dp2px(mContext, 10);
        // The divider between rows is a drawable 1dp tall in the gray_eeeeee color, set on this
        // decoration below.
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(mContext, LinearLayoutManager.VERTICAL, 0);
        GradientDrawable dividerSwitch = new GradientDrawable();
        dividerSwitch.setSize(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(mContext, 1));
        dividerSwitch.setColor(ContextCompat.getColor(mContext, R.color.gray_eeeeee));

        commonItemDecoration.setDrawable(dividerSwitch);
        rcvItems.addItemDecoration(commonItemDecoration);

        courseDigestAdapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(View v, int position) {
                // Looks up the course by adapter position; a course without an id is not opened,
                // and the "2" argument is passed unchanged to the course details screen.
                String id = courseDigestAdapter.getData().get(position).getId();
                if (!TextUtils.isEmpty(id)) {
                    CourseDetailsActivity.openCourseDetail(mContext, "2", id);
                }
            }
        });
    }


    @Override
    protected void initListener() {
        super.initListener();

        // Retry goes through the same path as the first load, so the network check and the loading
        // state run again.
        msv.setOnRetryClickListener(v -> getPlanDetailsData());
    }

    @Override
    protected void initData() {
        super.initData();
        getPlanDetailsData();
    }

    private void getPlanDetailsData() {
        // Without a connection the no-network state is shown and no request is made; otherwise the
        // loading state stays until a callback replaces it.
        if (!NetUtil.isConnectedByState(mContext)) {
            msv.showNoNetwork();
            return;
        } else {
            msv.showLoading();
        }

        try {
            JSONObject object = new JSONObject();
            // If the extra is missing, org.json drops the null value, so the body becomes an empty
            // object.
            object.put("planId", getIntent().getStringExtra("planId"));

            Map param = new HashMap();
            param.put("body", object.toString());

            // The presenter is created and attached here only when the base activity has not
            // already provided one, so a retry reuses the same instance.
            if (basePresenter == null) {
                basePresenter = new PlanDetailPresenter();
                basePresenter.attachView(this);
            }
            // Request code 0 tags this call; the error callbacks in this class ignore the code and
            // show the error state for any request.
            basePresenter.execute(Constant.PLAN_DETAIL, 0, param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetPlanDetail(PlanDetailEntity entity) {
        msv.showContent();

        // 填充头部
        bindHeader(entity);

        // A null course list leaves the previous rows in place, while the header is still
        // refreshed.
        List<CourseDigestEntity> courseDigestEntityList = entity.getCourses();
        if (courseDigestEntityList != null) {
            courseDigestAdapter.reloadData(courseDigestEntityList, true);
        }
    }

    private void bindHeader(PlanDetailEntity entity) {
        String title = entity.getName();
        // A null name, like a null description below, leaves whatever text the view already holds.
        if (title != null) {
            tvPlanName.setText(title);
        }

        String extraText = entity.getExtraText();
        // A null extra text becomes empty, so the cost line still shows its label, just with no
        // value after it.
        if (extraText == null) {
            extraText = "";
        }
        // In SpanUtils each setForegroundColor applies to the segment appended just before it, so
        // labels get black_333 and values get themeColor.
        SpannableStringBuilder costSBD = new SpanUtils().append("培训费用：")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333))
                .append(extraText)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.themeColor))
                .create();
        tvCost.setText(costSBD);

        String allCredit = entity.getAllCredit() + "　";
        String bxCredit = entity.getBxCredit() + "　";
        String xxCredit = entity.getXxCredit() + "";

        SpannableStringBuilder courseTimeLimitSBD = new SpanUtils().append("学时要求：合计")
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
        tvCourseTimeLimit.setText(courseTimeLimitSBD);

        String description = entity.getDescription();
        if (description != null) {
            tvDigest.setText(description);
        }
    }

    @Override
    public void onDataEmpty(int requestCode) {
        // Each of these callbacks first runs the base behavior and then switches the status view,
        // so the loading state does not remain after an empty result, an error or a login
        // redirect.
        super.onDataEmpty(requestCode);
        msv.showEmpty();
    }

    @Override
    public void showErrMsg(String msg, int requestCode) {
        super.showErrMsg(msg, requestCode);
        msv.showError();
    }

    @Override
    public void toLogin(String msg, int requestCode) {
        super.toLogin(msg, requestCode);
        msv.showError();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_detail;
    }

    /**
     * Required by PlanDetailView; this screen never submits a selection, so the method does
     * nothing.
     */
    @Override
    public void onSubmitSelectedCourses() {
    }
}
