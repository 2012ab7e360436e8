/*
 * Shows an exam's rules screen: the duration, topic count and total points from the ExamDescEntity
 * argument, each value tinted with the theme colour between dark labels, and then a fixed notice
 * block. The fragment stays subscribed to the default EventBus from initView until onDestroyView,
 * so OnExamDescResumeEvent reaches it only while its view exists. A tap on the start button or
 * that event hides and disables the button, but only the tap also posts ExamStartEvent.
 */
package com.renvarix.edu.wwyx.ui.fragment.course;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.course.ExamDescEntity;
import com.renvarix.edu.wwyx.bean.course.ExamStartEvent;
import com.renvarix.edu.wwyx.bean.course.OnExamDescResumeEvent;
import com.renvarix.edu.wwyx.ui.fragment.BaseLazyFragment;
import com.torvetec.common.utlil.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 考试规则说明
 */

public class ExamRoomDescFragment extends BaseLazyFragment {


    @BindView(R.id.tv_exam_num)
    TextView tvExamNum;
    @BindView(R.id.tv_exam_room_tip)
    TextView tvExamRoomTip;
    @BindView(R.id.tv_start_exam)
    TextView tvStartExam;

    /**
     * 显示考试描述
     */
    public static ExamRoomDescFragment newInstance(ExamDescEntity examDesc) {
        // The entity travels as a Serializable argument under the key examDesc, which initData
        // reads back, so the two keys must stay identical.
        ExamRoomDescFragment fragment = new ExamRoomDescFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("examDesc", examDesc);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_exam_room_desc;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, because EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Assumes the fragment was built through newInstance, since neither the arguments bundle
        // nor the entity is checked for null.
        ExamDescEntity examDesc = (ExamDescEntity) getArguments().getSerializable("examDesc");
        String examtime = examDesc.getExamtime();
        String examtopicnum = examDesc.getExamtopicnum();
        String examtotalpoint = examDesc.getExamtotalpoint();


        // Each append starts a span whose colour comes from the setForegroundColor after it, so
        // labels and units use black_333 and the three values theme_color; the last unit gets no
        // colour call.
        SpannableStringBuilder spanBuilder = new SpanUtils()
                .append("时长：").setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333))
                .append(examtime).setForegroundColor(ContextCompat.getColor(mContext, R.color.theme_color))
                .append("分钟\n").setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333))
                .append("题量：").setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333))
                .append(examtopicnum).setForegroundColor(ContextCompat.getColor(mContext, R.color.theme_color))
                .append("题\n").setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333))
                .append("总分：").setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333))
                .append(examtotalpoint).setForegroundColor(ContextCompat.getColor(mContext, R.color.theme_color))
                .append("分\n")

                .create();
        tvExamNum.setText(spanBuilder);

        spanBuilder = new SpanUtils()
                .appendLine("注意事项").setBold()
                .appendLine("考试途中请勿离开，否则会遗失答案并记录考试次数。")
                .appendLine("考试时间到，系统将自动提交试卷")
                .create();

        tvExamRoomTip.setText(spanBuilder);
    }


    @OnClick(R.id.tv_start_exam)
    public void onViewClicked() {
        // Disabling and hiding the button before posting keeps a second tap from sending
        // ExamStartEvent again; INVISIBLE keeps its space in the layout.
        tvStartExam.setClickable(false);
        tvStartExam.setVisibility(View.INVISIBLE);
        EventBus.getDefault().post(new ExamStartEvent());
    }

    @Subscribe
    public void onExamDescResume(OnExamDescResumeEvent event) {
        // Leaves the button in the same state as after a tap, but without posting ExamStartEvent.
        tvStartExam.setClickable(false);
        tvStartExam.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        LogUtil.e(TAG, "onDestroyView");
    }
}
