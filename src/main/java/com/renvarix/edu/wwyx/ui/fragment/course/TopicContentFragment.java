/*
 * Renders one quiz topic from a TopicModel and writes the user's answer back into it. initData
 * fills in the type name, the 1-based position and the HTML trunk, then picks by topic type
 * between an option list and the subjective tip. It then sets how much of the answer block shows
 * from two flags: isTopicResolve shows the answers at once, and isPaperExercise hides the block.
 * In the other, plain exercise mode the answers stay folded until the see-resolve button is
 * tapped. Taps on options update the selection, the user answer and the right, wrong or undone
 * status on the model.
 */
package com.renvarix.edu.wwyx.ui.fragment.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.course.MultipleTopicOptionAdapter;
import com.renvarix.edu.wwyx.adapter.course.SingleTopicOptionAdapter;
import com.renvarix.edu.wwyx.adapter.course.TopicOptionAdapter;
import com.renvarix.edu.wwyx.bean.course.SingleTopicAnswerEvent;
import com.renvarix.edu.wwyx.bean.course.TopicModel;
import com.renvarix.edu.wwyx.bean.course.TopicRecord;
import com.renvarix.edu.wwyx.ui.activity.course.ExamRoomActivity;
import com.renvarix.edu.wwyx.ui.activity.course.TopicResolveActivity;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.LogUtil;
import com.torvetec.common.utlil.StringUtil;
import com.torvetec.common.utlil.TextViewHtmlUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 刷题时显示题目内容的片段
 */

public class TopicContentFragment extends BaseTopicContentFragment {


    @BindView(R.id.tv_topic_type_name)
    TextView tvTopicTypeName;
    @BindView(R.id.tv_topic_index)
    TextView tvTopicIndex;
    @BindView(R.id.tv_topic_trunk)
    TextView tvTopicTrunk;
    @BindView(R.id.rcv_options)
    RecyclerView rcvOptions;
    @BindView(R.id.tv_subject_topic_tip)
    TextView tvSubjectTopicTip;//主观题

    @BindView(R.id.tv_correct_answer)
    TextView tvCorrectAnswer;
    @BindView(R.id.tv_user_answer)
    TextView tvUserAnswer;


    @BindView(R.id.tv_topic_resolve)
    TextView tvTopicResolve;
    @BindView(R.id.ll_topic_resolve)
    LinearLayout llTopicResolve;

    @BindView(R.id.tv_reference)
    TextView tvReference;
    @BindView(R.id.tv_see_resolve)
    TextView tvSeeResolve;
    @BindView(R.id.ll_resolve_divider)
    LinearLayout llResolverDivider;
    @BindView(R.id.ll_answers)
    LinearLayout llAnswers;

    @BindView(R.id.tv_topic_resolve_mark)
    TextView tvTopicResolveMark;

    /**
     * Created in bindDataToOptions only for topics that have options; updateYourAnswer branches on
     * its concrete class.
     */
    private TopicOptionAdapter adapter;
    /**
     * Must be set through setTopicModel before initData runs or the see-resolve button is tapped,
     * because both use it without a null check.
     */
    private TopicModel topicModel;
    //是否是试卷中的练习模式
    private boolean isPaperExercise = true;
    private boolean isSeeResolve;
    /**
     * When true, initData shows the answer block with no fold, and the option adapter gets the
     * same flag.
     */
    private boolean isTopicResolve;

    public void setTopicResolve(boolean topicResolve) {
        isTopicResolve = topicResolve;
    }
    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }

    public void setTopicModel(TopicModel topicModel) {
        this.topicModel = topicModel;
    }

    public void setPaperExercise(boolean paperExercise) {
        isPaperExercise = paperExercise;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic, container, false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Expands the answer block once; the seen flag on the model makes later taps do nothing
        // and lets initData restore the open state when the view is built again. The answers row
        // stays visible only for single and multiple choice.
        tvSeeResolve.setOnClickListener(v -> {
            if (!topicModel.isSeeTopicResolve()) {
                int topicType = topicModel.getType();
                llAnswers.setVisibility(View.GONE);
                switch (topicType) {
                    case TopicModel.SINGLE_TOPIC:
                    case TopicModel.MULTIPLE_TOPIC:
                        llAnswers.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                tvTopicResolveMark.setVisibility(View.VISIBLE);
                tvTopicResolve.setVisibility(View.VISIBLE);
                bindResolveData();
                tvSeeResolve.setVisibility(View.GONE);
                //作为一个标识，进行了查看解析的题目，不再显示
                topicModel.setSeeTopicResolve(true);
            }

        });

    }

    @Override
    protected void initData() {
        // Common views are bound first, then the options and the subjective tip are hidden so only
        // the case for this topic type turns one back on; an unknown type shows neither.
        BindDataToCommonViews();
        rcvOptions.setVisibility(View.GONE);
        tvSubjectTopicTip.setVisibility(View.GONE);
        int topicType = topicModel.getType();
        switch (topicType) {
            case TopicModel.SINGLE_TOPIC:
            case TopicModel.MULTIPLE_TOPIC:
                tvReference.setVisibility(View.VISIBLE);
                llAnswers.setVisibility(View.VISIBLE);
                bindDataToOptions();
                break;
            case TopicModel.SUBJECT_TOPIC://主观题
                tvSubjectTopicTip.setVisibility(View.VISIBLE);
                tvReference.setVisibility(View.GONE);
                llAnswers.setVisibility(View.GONE);
                break;
            case TopicModel.TF_TOPIC:
                tvReference.setVisibility(View.VISIBLE);
                llAnswers.setVisibility(View.VISIBLE);
                bindDataToOptions();
                break;
            default:
                break;
        }


        //当没有展开过解析时，只显示答案
        if (isTopicResolve) {
            tvSubjectTopicTip.setVisibility(View.GONE);
            llTopicResolve.setVisibility(View.VISIBLE);
            llResolverDivider.setVisibility(View.GONE);
            tvTopicResolveMark.setVisibility(View.GONE);
            tvTopicResolve.setVisibility(View.GONE);
            bindResolveData();
        } else if (isPaperExercise) {//是试卷练习模式
            // In paper exercise mode the whole answer and explanation block is hidden, leaving
            // only the question and its options.
            llTopicResolve.setVisibility(View.GONE);
        } else {
            // Plain exercise mode: the block and its see-resolve button show, while the answers
            // row and the explanation stay folded.
            llTopicResolve.setVisibility(View.VISIBLE);
            tvReference.setVisibility(View.VISIBLE);
            llAnswers.setVisibility(View.GONE);
            tvTopicResolveMark.setVisibility(View.GONE);
            tvTopicResolve.setVisibility(View.GONE);

            // For type value 3 the block's top margin is set from CommonUtils.dp2px(mContext, 15)
            // through its LinearLayout params.
            if (topicType == 3) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llTopicResolve.getLayoutParams();
                int topMargin = CommonUtils.dp2px(mContext, 15);
                lp.topMargin = topMargin;
            }
            //已经点击了查看参考解析，直接显示出来
            if (topicModel.isSeeTopicResolve()) {
                // Repeats the steps of the see-resolve click, so a topic that was already opened
                // stays open when this page's view is built again.
                llAnswers.setVisibility(View.GONE);
                switch (topicType) {
                    case TopicModel.SINGLE_TOPIC:
                    case TopicModel.MULTIPLE_TOPIC:
                        llAnswers.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                tvTopicResolveMark.setVisibility(View.VISIBLE);
                tvTopicResolve.setVisibility(View.VISIBLE);
                tvSeeResolve.setVisibility(View.GONE);
                bindResolveData();

            }
        }
    }


    /*
    绑定大多数题型的数据
     */
    private void BindDataToCommonViews() {
        // An empty type name or trunk leaves whatever text the view already had.
        String topicTypeName = topicModel.getTopicTypeName();
        if (!TextUtils.isEmpty(topicTypeName)) {
            tvTopicTypeName.setText(topicTypeName);
        }

        //设置题目位置
        int topicCount = 0;
        FragmentActivity activity = getActivity();
        // Only these two host activities report a count; under any other host topicCount stays 0
        // and the position is hidden.
        if (activity instanceof ExamRoomActivity) {//考试界面
            topicCount = ((ExamRoomActivity) activity).getTopicCount();
        } else if (activity instanceof TopicResolveActivity) {
            topicCount = ((TopicResolveActivity) activity).getTopicCount();
        }


        //题目数不超过1时不显示题号
        if (topicCount <= 1) {
            tvTopicIndex.setVisibility(View.GONE);
        } else {
            tvTopicIndex.setVisibility(View.VISIBLE);
            // The model index is 0-based: index 4 out of 20 topics passes 5 and /20.
            StringUtil.setTextColorWithLoaction(tvTopicIndex, "", (topicModel.getIndex() + 1) + "", R.color.themeColor, "/" + topicCount);

        }
        String topicTrunk = topicModel.getTopicTrunk();
        if (!TextUtils.isEmpty(topicTrunk)) {
            // The trunk is treated as HTML and turned into a Spanned against tvTopicTrunk.
            Spanned spanned = TextViewHtmlUtils.createSpanned(topicTrunk, tvTopicTrunk, mContext);
            tvTopicTrunk.setText(spanned);
        }
    }

    private void bindDataToOptions() {
        // The list is shown before the empty check, so a choice topic with no options shows an
        // empty list that has no adapter.
        rcvOptions.setVisibility(View.VISIBLE);
        // With nested scrolling off, the list scrolls together with its parent rather than on its
        // own.
        rcvOptions.setNestedScrollingEnabled(false);
        List<TopicModel.Option> options = topicModel.getOptions();
        if (options == null || options.isEmpty()) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rcvOptions.setLayoutManager(linearLayoutManager);

        int topicType = topicModel.getType();
        //根据类型显示不同的适配器
        switch (topicType) {
            case TopicModel.SINGLE_TOPIC:
            case TopicModel.TF_TOPIC://与单选题相同处理
                adapter = new SingleTopicOptionAdapter(mContext, options, R.layout.item_topic_option);
                break;
            case TopicModel.MULTIPLE_TOPIC:
                adapter = new MultipleTopicOptionAdapter(mContext, options, R.layout.item_topic_option);
                break;
            default:
                break;
        }
        // The adapter gets the same resolve flag as this fragment.
        adapter.setTopicResolve(isTopicResolve);

        // Each tap records the answer first; only for type values 0 and 100 does a
        // SingleTopicAnswerEvent follow 300 ms later, posted through the list.
        adapter.setOnListItemClickListener((view, position) -> {
            updateYourAnswer(position);
            if (topicType == 0 || topicType == 100) {
                rcvOptions.postDelayed(() -> EventBus.getDefault().post(new SingleTopicAnswerEvent()), 300);
            }

        });
        rcvOptions.setAdapter(adapter);

    }


    /**
     * 用户做题：随用户的选择改变数据
     */
    private void updateYourAnswer(int position) {
        //列表同步更新
        List<TopicModel.Option> data = adapter.getData();
        // Single-select path: every option is cleared before the tapped one is marked, so exactly
        // one stays selected. The status is set to wrong and raised to right only when the chosen
        // option id equals the model's correct answer string.
        if (adapter instanceof SingleTopicOptionAdapter) {
            SingleTopicOptionAdapter singleAdapter = (SingleTopicOptionAdapter) adapter;
            //清空上一次的选择
            for (TopicModel.Option option : data) {
                if (option.isSelect()) {
                    option.setSelect(false);
                }
            }

            //当前选择
            TopicModel.Option option = data.get(position);
            option.setSelect(true);
            singleAdapter.notifyDataSetChanged();
            String userAnswer = option.getAnsSort();
            String selectOptionId = option.getOptionId();

            // The user answer stores the option's ansSort, while the correctness check and the
            // selected ids use the option id.
            topicModel.setUserAswer(userAnswer);
            StringUtil.setTextColorWithLoaction(tvUserAnswer, "；您的答案：", userAnswer, R.color.red_ed2d32, "");
            topicModel.setStatus(TopicRecord.STATUS_WRONG);
            if (TextUtils.equals(selectOptionId, topicModel.getCorrectAnswer())) {
                topicModel.setStatus(TopicRecord.STATUS_RIGHT);
            }
            LogUtil.e(TAG, "用户的作答为：" + userAnswer);
            topicModel.setSelectedOptionIds(selectOptionId);
        } else if (adapter instanceof MultipleTopicOptionAdapter) {
            MultipleTopicOptionAdapter multipleAdapter = (MultipleTopicOptionAdapter) adapter;
            // Multi-select path: the tapped option flips its state, then every selected option is
            // collected in list order.
            TopicModel.Option op = data.get(position);
            //当前点击的位置设置反向
            op.setSelect(!op.isSelect());
            multipleAdapter.notifyDataSetChanged();

            // Example: selecting options with ansSort A and C and ids 5 and 7 builds A,C, and 5,7,
            // and the trims below turn these into A,C and 5,7. A right status then needs the
            // correct answer to be exactly 5,7 in that order.
            String userAnswer = "";
            String selectedOptionIds = "";
            for (TopicModel.Option option : data) {
                if (option.isSelect()) {
                    userAnswer += option.getAnsSort() + ",";
                    selectedOptionIds += option.getOptionId() + ",";
                }
            }
            topicModel.setSelectedOptionIds(selectedOptionIds);
            if (userAnswer.length() > 0) {
                userAnswer = userAnswer.substring(0, userAnswer.length() - 1);
            }
            if (selectedOptionIds.length() > 0) {
                selectedOptionIds = selectedOptionIds.substring(0, selectedOptionIds.length() - 1);
            }

            LogUtil.e(TAG, "勾选的选项userAnswer:" + userAnswer + " selectedOptionIds:" + selectedOptionIds);
            topicModel.setUserAswer(userAnswer);
            //答案及选中的选项
            StringUtil.setTextColorWithLoaction(tvUserAnswer, "；您的答案：", userAnswer, R.color.red_ed2d32, "");

            String correctAnswer = topicModel.getCorrectAnswer();
            //有选项了，说明做过
            if (!TextUtils.isEmpty(selectedOptionIds)) {
                topicModel.setStatus(TopicRecord.STATUS_WRONG);
                if (TextUtils.equals(selectedOptionIds, correctAnswer)) {
                    topicModel.setStatus(TopicRecord.STATUS_RIGHT);
                    LogUtil.e(TAG, "回答正确");
                } else {
                    LogUtil.e(TAG, "回答错误");
                }
            } else {
                // Every option taken back: not done again.
                topicModel.setStatus(TopicRecord.STATUS_UNDO);
            }
        }
    }


    /**
     * 显示答案解析
     */
    private void bindResolveData() {
        int type = topicModel.getType();
        String topicResolve = topicModel.getTopicResolve();
        String correctAnswer = topicModel.getCorrectAnswer();
        // Every type other than 3 shows the correct answer and the user's answer as coloured text
        // and the explanation as HTML; a null user answer is shown as empty.
        if (type != 3) {
            //答案不需要编译
            StringUtil.setTextColorWithLoaction(tvCorrectAnswer, "正确答案：", correctAnswer, R.color.themeColor, "");

            String userAnswer = topicModel.getUserAswer();
            userAnswer = userAnswer == null ? "" : userAnswer;
            StringUtil.setTextColorWithLoaction(tvUserAnswer, "；您的答案：", userAnswer, R.color.red_ed2d32, "");

            if (!TextUtils.isEmpty(topicResolve)) {
                Spanned spanned = TextViewHtmlUtils.createSpanned(topicResolve, tvTopicResolve, mContext);
                tvTopicResolve.setText(spanned);
            }
        } else {//主观题
            // Type 3 instead renders its correct answer as HTML into the explanation view; an
            // empty value leaves that view's earlier text.
            if (!TextUtils.isEmpty(correctAnswer)) {
                Spanned spanned = TextViewHtmlUtils.createSpanned(correctAnswer, tvTopicResolve, mContext);
                tvTopicResolve.setText(spanned);
            }

        }
    }

}
