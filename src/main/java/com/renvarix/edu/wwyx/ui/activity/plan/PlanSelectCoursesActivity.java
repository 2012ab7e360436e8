/*
 * Lets the user pick courses from a training plan and submit them. The plan loads as on the detail
 * screen, with request code 0, the planId extra and retry through the status view. onGetPlanDetail
 * then fills the list, and bindFooter stores the required compulsory and elective credits. Each
 * selection toggle updates the running credit totals shown in the second tip. The confirm button
 * sends the ids of the selected courses with request code 1, and a successful submit posts
 * CourseSelectedEvent on the default EventBus and closes the screen. Only failures of request 0
 * switch the status view, so a failed submit leaves the list visible.
 */
package com.renvarix.edu.wwyx.ui.activity.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.renvarix.edu.wwyx.widget.MultipleStatusView;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.course.CourseDigestAdapter;
import com.renvarix.edu.wwyx.bean.course.CourseDigestEntity;
import com.renvarix.edu.wwyx.bean.plan.CourseSelectedEvent;
import com.renvarix.edu.wwyx.bean.plan.PlanDetailEntity;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.plan.PlanDetailPresenter;
import com.renvarix.edu.wwyx.ui.activity.BaseActivity2;
import com.renvarix.edu.wwyx.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.wwyx.ui.activity.loginreg.LoginActivity;
import com.renvarix.edu.wwyx.ui.viewinterface.plan.PlanDetailView;
import com.torvetec.common.ui.decoration.CommonItemDecoration;
import com.torvetec.common.ui.dialog.CommProgressDialog;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.LogUtil;
import com.torvetec.common.utlil.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanSelectCoursesActivity extends BaseActivity2<PlanDetailPresenter> implements PlanDetailView {

    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.rcv_items)
    RecyclerView rcvItems;
    @BindView(R.id.tv_course_time_tip)
    TextView tvCourseTimeTip;
    @BindView(R.id.tv_course_time_tip2)
    TextView tvCourseTimeTip2;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.msv)
    MultipleStatusView msv;
    private CourseDigestAdapter courseDigestAdapter;
    /**
     * The required totals from the plan, set in bindFooter.
     */
    private float needMajorCredit;
    private float needMinorCredit;
    /**
     * Running sums of creditnum over the courses toggled on through processSelectCourseEvent; they
     * start at zero each time the activity is created.
     */
    private float selectedMajorCredit;
    private float selectedMinorCredit;

    public static void openPlanSelectCourses(Context context, String planId) {
        Intent intent = new Intent(context, PlanSelectCoursesActivity.class);
        intent.putExtra("planId", planId);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        rcvItems.setLayoutManager(new LinearLayoutManager(mContext));
        // The final true, unlike the detail screen's false, is passed with the same item layout,
        // and selection toggles reach this screen through OnCourseSelectCallback.
        courseDigestAdapter = new CourseDigestAdapter(mContext, new ArrayList(), R.layout.item_plan_course2, true);
        rcvItems.setAdapter(courseDigestAdapter);

        CommonUtils.dp2px(mContext, 10);
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(mContext, LinearLayoutManager.VERTICAL, 0);
        rcvItems.addItemDecoration(commonItemDecoration);

        // One callback handles both the selection toggle and a plain row click, which opens the
        // course details the same way as the plan detail screen.
        courseDigestAdapter.setOnCourseSelectCallback(new CourseDigestAdapter.OnCourseSelectCallback() {

            @Override
            public void onCourseSelect(int position) {
                processSelectCourseEvent(position);
            }

            @Override
            public void onListItemClick(View v, int position) {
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

        msv.setOnRetryClickListener(v -> getPlanDetailsData());
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Without a saved token the login screen opens and nothing is submitted.
        if(TextUtils.isEmpty(PreferencesUtils.getString(mContext,"token"))) {
            LoginActivity.openLogin(this);
            return;
        }

        List<CourseDigestEntity> courseDigestEntityList = courseDigestAdapter.getData();
        // An empty list submits nothing and shows no dialog.
        if (courseDigestEntityList.isEmpty()) {
            return;
        }

        // Builds a comma-separated list from the selected courses that have non-empty ids, then
        // trims the trailing comma, e.g. selected ids a and c give "a,c". With nothing selected,
        // cids is sent as an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (CourseDigestEntity entity : courseDigestEntityList) {
            boolean isSelected = entity.isSelected();
            if (isSelected) {
                String id = entity.getId();
                if (!TextUtils.isEmpty(id)) {
                    stringBuilder.append(id + ",");
                }
            }
        }
        String courseIdStr = stringBuilder.toString();
        if (!TextUtils.isEmpty(courseIdStr)) {
            courseIdStr = courseIdStr.substring(0, courseIdStr.length() - 1);
        }

        LogUtil.e(TAG, "courseIdStr:" + courseIdStr);
        try {
            JSONObject object = new JSONObject();
            object.put("cids", courseIdStr);
            object.put("planId", getIntent().getStringExtra("planId"));

            Map param = new HashMap();
            // The progress dialog is created once and reused for later submits.
            if (cpd == null) {
                cpd = CommProgressDialog.createDialog(mContext);
            }
            cpd.setMessage("提交中...");
            cpd.show();

            param.put("body", object.toString());

            // Request code 1 separates the submit from the plan load, so showErrMsg and toLogin
            // leave the status view alone when a submit fails.
            basePresenter.execute(Constant.SUBMIT_SELECTED_COURSES, 1, param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processSelectCourseEvent(int position) {
        CourseDigestEntity entity = courseDigestAdapter.getData().get(position);
        boolean isSelected = entity.isSelected();
        String courseTypeName = entity.getCourseTypeName();
        float creditnum = entity.getCreditnum();

        // The flag is flipped and the list redrawn before the type check. A course without a type
        // name therefore still changes its check state but never changes the totals or the tip.
        entity.setSelected(!isSelected);
        courseDigestAdapter.notifyDataSetChanged();

        if (TextUtils.isEmpty(courseTypeName)) {
            return;
        }

        boolean isSelectedNew = entity.isSelected();
        // Only the exact names 必修 (compulsory) and 选修 (elective) move a total. Toggling on a 必修
        // course worth 2.5 raises selectedMajorCredit from 0 to 2.5, and toggling it off brings it
        // back to 0. Other names leave both totals unchanged, though the tip is still redrawn.
        if ("必修".equals(courseTypeName)) {
            if (isSelectedNew) {
                selectedMajorCredit += creditnum;
            } else {
                selectedMajorCredit -= creditnum;
            }
        } else if ("选修".equals(courseTypeName)) {
            if (isSelectedNew) {
                selectedMinorCredit += creditnum;
            } else {
                selectedMinorCredit -= creditnum;
            }
        }

        bindCurrentSelectCourseTime();
    }

    private void bindCurrentSelectCourseTime() {
        // Concatenating with "" prints the float form, so 2.5 shows as 2.5 and 3 as 3.0; each
        // number is colored themeColor and each label black_333.
        SpannableStringBuilder courseTimeLimitSBD = new SpanUtils().append("已选必修")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333))
                .append("" + selectedMajorCredit)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.themeColor))
                .append("学时，选修")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333))
                .append("" + selectedMinorCredit)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.themeColor))
                .append("学时")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333))
                .create();
        tvCourseTimeTip2.setText(courseTimeLimitSBD);
    }

    @Override
    protected void initData() {
        super.initData();
        getPlanDetailsData();
    }

    private void getPlanDetailsData() {
        if (!NetUtil.isConnectedByState(mContext)) {
            msv.showNoNetwork();
            return;
        } else {
            msv.showLoading();
        }

        try {
            JSONObject object = new JSONObject();
            object.put("planId", getIntent().getStringExtra("planId"));

            Map param = new HashMap();
            param.put("body", object.toString());

            if (basePresenter == null) {
                basePresenter = new PlanDetailPresenter();
                basePresenter.attachView(this);
            }
            basePresenter.execute(Constant.PLAN_DETAIL, 0, param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetPlanDetail(PlanDetailEntity entity) {
        msv.showContent();
        // A null course list keeps the current rows, but the footer and the tip are still
        // refreshed.
        List<CourseDigestEntity> courseDigestEntityList = entity.getCourses();
        if (courseDigestEntityList != null) {
            courseDigestAdapter.reloadData(courseDigestEntityList, true);
        }

        // 填充尾部
        bindFooter(entity);

        // Draws the tip from the current totals, so it appears right after loading, before any
        // toggle.
        bindCurrentSelectCourseTime();
    }

    @Override
    public void onSubmitSelectedCourses() {
        // Posts the event so subscribers elsewhere can react to the new selection, then closes
        // this screen.
        EventBus.getDefault().post(new CourseSelectedEvent());

        finish();
    }

    private void bindFooter(PlanDetailEntity entity) {
        needMajorCredit = entity.getBxCredit();
        needMinorCredit = entity.getXxCredit();

        // Both values print with one decimal, e.g. 20 and 10 give 要求必修20.0学时，选修10.0学时.
        tvCourseTimeTip.setText(String.format("要求必修%.1f学时，选修%.1f学时", needMajorCredit, needMinorCredit));
    }

    @Override
    public void showErrMsg(String msg, int requestCode) {
        super.showErrMsg(msg, requestCode);
        // Only the plan load (code 0) switches to the error state; a submit failure gets only the
        // base handling.
        if (requestCode == 0) {
            msv.showError();
        }
    }

    @Override
    public void toLogin(String msg, int requestCode) {
        super.toLogin(msg, requestCode);
        // The same code 0 check applies to login redirects, so the list stays visible when a
        // submit needs a new login.
        if (requestCode == 0) {
            msv.showError();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_select_courses;
    }
}
