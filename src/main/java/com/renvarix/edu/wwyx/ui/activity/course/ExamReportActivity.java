/*
 * Shows the result of an exam: a pass or fail summary, a grid of per-topic records, and buttons
 * that open the topic resolution screen. openExamReport packs the course id, the result and the
 * records into the intent. initView sets up a five-column grid whose span sizes and spacing depend
 * on each item's view type. initData then reads the extras back to fill the summary and the
 * adapter. The course id extra is read again each time a resolution screen is opened.
 */
package com.renvarix.edu.wwyx.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.course.ExamReportAdapter;
import com.renvarix.edu.wwyx.bean.course.ExamResultEntity;
import com.renvarix.edu.wwyx.bean.course.TopicRecord;
import com.renvarix.edu.wwyx.ui.activity.BaseActivity2;
import com.torvetec.common.utlil.CommonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 考试报告
 */
public class ExamReportActivity extends BaseActivity2 {

    @BindView(R.id.tv_exam_result)
    TextView tvExamResult;
    @BindView(R.id.rcv_items)
    RecyclerView rcvItems;
    @BindView(R.id.tv_see_all_topics)
    TextView tvSeeAllTopics;
    @BindView(R.id.tv_see_wrong_topics)
    TextView tvSeeWrongTopics;

    /**
     * The result entity must be Serializable, since bindStatisticData reads it back with
     * getSerializableExtra; the record list is cast to Serializable, which throws
     * ClassCastException if the given list implementation is not.
     */
    public static void openExamReport(Context from, String courseId, ExamResultEntity resultEntity,
                                      List<TopicRecord> topicRecords) {
        Intent intent = new Intent(from, ExamReportActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("examResultEntity", resultEntity);
        intent.putExtra("topicRecords", (Serializable) topicRecords);
        from.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Five columns, matching the five 40dp cells the spacing decoration below assumes.
        GridLayoutManager glManager = new GridLayoutManager(mContext, 5);
        glManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                ExamReportAdapter adapter = (ExamReportAdapter) rcvItems.getAdapter();
                int viewType = adapter.getItemViewType(position);
                return (viewType == TopicRecord.TYPE_ONE) ? glManager.getSpanCount() :
                        (viewType == TopicRecord.TYPE_TWO) ? 1 : 0;
            }
        });
        rcvItems.addItemDecoration(new RecyclerView.ItemDecoration() {

            // 间距 = (屏幕宽度 - item宽度 * item个数) / (item个数 + 1)
            int screenWidth = CommonUtils.getScreenSize(ExamReportActivity.this)[0];
            int dp40 = CommonUtils.dp2px(mContext, 40);
            int leftRightSpace = (screenWidth - dp40 * 5) / (5 + 1);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int pos = parent.getChildAdapterPosition(view);
                int spanCount = layoutManager.getSpanCount();
                // This is the row index, not the column, so only the first row gets top spacing;
                // every row gets the same bottom spacing, which keeps vertical gaps equal.
                int spanIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(pos, spanCount);
                if (spanIndex == 0) {
                    outRect.top = leftRightSpace;
                }
                outRect.bottom = leftRightSpace;
                // Full-width rows get a fixed 12dp inset on both sides instead of the grid
                // spacing.
                if (params.getSpanSize() == spanCount) {
                    outRect.left = CommonUtils.dp2px(mContext, 12);
                    outRect.right = CommonUtils.dp2px(mContext, 12);
                } else {
                    // Splits each cell's share of horizontal space so every gap, both edges
                    // included, equals leftRightSpace. With 80 and five columns each cell gets 96
                    // in total: column 0 has left 80 and right 16, column 1 has left 64 and right
                    // 32, column 4 has left 16 and right 80, and each pair of neighbours adds up
                    // to 80.
                    outRect.left = (int) ((spanCount - params.getSpanIndex()) * 1.0f / spanCount * leftRightSpace);
                    outRect.right = (int) (leftRightSpace * 1.0f * (spanCount + 1) / spanCount - outRect.left);
                }
            }
        });
        rcvItems.setLayoutManager(glManager);
        // Keeps the list out of nested scrolling with its parent.
        rcvItems.setNestedScrollingEnabled(false);
    }

    @OnClick({R.id.tv_see_all_topics, R.id.tv_see_wrong_topics})
    public void onViewClicked(View view) {
        // Both buttons open the resolution screen at index 0; only the boolean differs, false for
        // all topics and true for the wrong-topic button.
        String courseId = getIntent().getStringExtra("courseId");
        switch (view.getId()) {
            case R.id.tv_see_all_topics:
                TopicResolveActivity.openTopicResolve(mContext, courseId, false, 0);
                break;
            case R.id.tv_see_wrong_topics:
                TopicResolveActivity.openTopicResolve(mContext, courseId, true, 0);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Both methods assume the extras set by openExamReport are present; a missing extra reads
        // as null and fails on first use.
        bindStatisticData();
        bindTopicRecords();
    }

    private void bindStatisticData() {
        ExamResultEntity resultEntity = (ExamResultEntity) getIntent().getSerializableExtra("examResultEntity");
        SpannableStringBuilder ssb;
        // A passing result shows the success mark above the text and one green line. A failing one
        // shows the failure mark, a red line, and a dark second line with the remaining attempt
        // count in red, for example 2 from getExamSpareCnt.
        if (resultEntity.isPass()) {
            Drawable img = mContext.getResources().getDrawable(R.drawable.exam_success_mark);
            tvExamResult.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);

            ssb = new SpanUtils()
                    .appendLine("考试通过")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.green_90c31f))
                    .create();
        } else {
            Drawable img = mContext.getResources().getDrawable(R.drawable.exam_failure_mark);
            tvExamResult.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);

            ssb = new SpanUtils()
                    .appendLine("考试未通过")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.red_ed2d32))
                    .append("还可考")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333))
                    .append(resultEntity.getExamSpareCnt() + "")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.red_ed2d32))
                    .append("次")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333))
                    .create();
        }
        tvExamResult.setText(ssb);
    }

    private void bindTopicRecords() {
        List<TopicRecord> topicRecords = (List<TopicRecord>) getIntent().getSerializableExtra("topicRecords");
        ExamReportAdapter adapter = new ExamReportAdapter(mContext);
        // Passes the clicked adapter position minus one as the start index, so position 3 opens at
        // index 2.
        adapter.setOnSeeTopicResolveCallback(position -> {
            String courseId = getIntent().getStringExtra("courseId");
            TopicResolveActivity.openTopicResolve(mContext, courseId, false, position - 1);
        });
        adapter.setTopicRecords(topicRecords);
        rcvItems.setAdapter(adapter);
        int countOfError = 0;
        // Counts only TYPE_TWO records marked STATUS_WRONG; TYPE_ONE records never count.
        for (TopicRecord topicRecord : topicRecords) {
            if (topicRecord.getDataType() == TopicRecord.TYPE_TWO
                    && topicRecord.getStatus() == TopicRecord.STATUS_WRONG) {
                countOfError++;
            }
        }
        if (countOfError == 0) {// 没有做错的题,禁用按钮
            // INVISIBLE keeps the button's space in the layout while hiding it, and the button is
            // also made unclickable.
            tvSeeWrongTopics.setVisibility(View.INVISIBLE);
            tvSeeWrongTopics.setClickable(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_report;
    }
}
