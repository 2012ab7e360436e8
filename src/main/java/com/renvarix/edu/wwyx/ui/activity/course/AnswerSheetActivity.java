/*
 * Shows the answer sheet of a running exam as a five-column grid of question numbers under
 * full-width headings, built from the records passed in the launch intent. Tapping a number posts
 * its index on the EventBus and closes the sheet. The submit button counts unanswered questions,
 * then shows a prompt, asks for confirmation or submits at once. A remaining-time event from the
 * bus restarts a local countdown shown in the toolbar, and the sheet submits by itself when it
 * runs out. Submission sends each question's selected options as JSON through the presenter, whose
 * success callback opens the exam report.
 */
package com.renvarix.edu.wwyx.ui.activity.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.course.AnswersheetAdapter;
import com.renvarix.edu.wwyx.bean.course.CourseTestFinishEvent;
import com.renvarix.edu.wwyx.bean.course.ExamResultEntity;
import com.renvarix.edu.wwyx.bean.course.RemainingTimeEvent;
import com.renvarix.edu.wwyx.bean.course.SeeTopicEvent;
import com.renvarix.edu.wwyx.bean.course.ToSubmitTopicRecord;
import com.renvarix.edu.wwyx.bean.course.TopicRecord;
import com.renvarix.edu.wwyx.bean.course.UserExerciseRecord;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.course.AnswerSheetPresenter;
import com.renvarix.edu.wwyx.ui.activity.BaseActivity2;
import com.renvarix.edu.wwyx.ui.dialog.SubmitExerciseTipDialog;
import com.renvarix.edu.wwyx.ui.viewinterface.course.AnswerSheetView;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AnswerSheetActivity extends BaseActivity2<AnswerSheetPresenter> implements AnswerSheetView {

    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.rcv_topic_records)
    RecyclerView rcvTopicRecords;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private AnswersheetAdapter adapter;
    /**
     * Built on the first submit tap that needs it; later taps only show it again, so the tip and
     * callback set at creation stay in place.
     */
    private SubmitExerciseTipDialog tipDialog;
    /**
     * Set once in initData from the intent extra; the click handler and the submit both iterate
     * it, so both rely on initData having run.
     */
    private List<TopicRecord> mTopicRecords;
    /**
     * Only the latest timer is held here, so it can be cancelled when a new tick arrives or in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * The list must be Serializable at runtime, because it is cast when put in the extra. initData
     * and submit read "topicRecords", "courseId" and "starttime", the exam's start, back.
     */
    public static void openAnswersheet(Context ctx, List<TopicRecord> topicRecords, String courseId, String startTime) {
        Intent intent = new Intent(ctx, AnswerSheetActivity.class);
        intent.putExtra("topicRecords", (Serializable) topicRecords);
        intent.putExtra("courseId", courseId);
        intent.putExtra("starttime", startTime);
        ctx.startActivity(intent);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registered here so onExamTimeTick receives remaining-time events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        final GridLayoutManager glManager = new GridLayoutManager(mContext,5);
        glManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter is looked up on each call rather than held, because it is only set
                // on the RecyclerView in initData.
                AnswersheetAdapter adapter = (AnswersheetAdapter) rcvTopicRecords.getAdapter();
                int viewType = adapter.getItemViewType(position);
                // 标题占满整行，题号占一列
                if (viewType == TopicRecord.TYPE_ONE) {
                    // With a span count of 5, a heading always starts a new row and up to five
                    // numbers fill each row below it.
                    return glManager.getSpanCount();
                } else if (viewType == TopicRecord.TYPE_TWO) {
                    return 1;
                }
                return 0;
            }
        });
        //在可以计算leftRightSpace的情况下自定义divider
        rcvTopicRecords.addItemDecoration(new RecyclerView.ItemDecoration() {
            int screenWidth = CommonUtils.getScreenSize(AnswerSheetActivity.this)[0];
            int itemWidth = CommonUtils.dp2px(mContext,40);
            // Horizontal spacing assumes five 40dp cells and splits the leftover width into six
            // equal gaps: two edges and four between cells. For example, 1080 px wide at density 3
            // gives (1080 - 5*120) / 6 = 80 px.
            int leftRightSpace = (screenWidth-itemWidth*5)/6;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int position = parent.getChildAdapterPosition(view);
                int columns = layoutManager.getSpanCount();
                // Despite its name this holds the row (span group) index, so 0 means the first
                // row, which alone gets a top offset.
                int spanIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position,columns);
                if (spanIndex == 0) {
                    //第一排时，上面有margin
                    outRect.top = leftRightSpace;
                }
                //每个Item都有下边距
                outRect.bottom = leftRightSpace;
                //占得列数||占满整行
                if (params.getSpanSize() == columns) {
                    // Headings ignore the grid gaps and are inset 12dp on both sides.
                    outRect.left = CommonUtils.dp2px(mContext,12);
                    outRect.right = CommonUtils.dp2px(mContext,12);
                } else {
                    //每个Item所占的距离leftRightSpace的百分比，item的左右留白为leftRightSpace
                    //边框+item总共占一行的百分比
                    float widthSpan = ((float) (columns - params.getSpanIndex())) / columns * leftRightSpace;
                    outRect.left = (int) widthSpan;
                    outRect.right = (int) (((float) leftRightSpace) * (columns + 1) / columns - outRect.left);
                }
            }
        });
        rcvTopicRecords.setLayoutManager(glManager);
    }

    @Override
    protected void initData() {
        super.initData();
        Serializable serializableExtra = getIntent().getSerializableExtra("topicRecords");
        // The cast is unchecked, so the element type rests on what openAnswersheet put under this
        // key.
        mTopicRecords = (List<TopicRecord>) serializableExtra;
        adapter = new AnswersheetAdapter(mContext);
        adapter.setOnSeeTopicCallback(new AnswersheetAdapter.OnSeeTopicCallback() {
            @Override
            public void onSeeTopic(int index) {
                SeeTopicEvent seeTopicEvent = new SeeTopicEvent();
                seeTopicEvent.setIndex(index);
                // The event carries the tapped entry's index so a subscriber can move to that
                // question; the sheet then closes.
                EventBus.getDefault().post(seeTopicEvent);
                finish();
            }
        });
        adapter.setTopicRecords(mTopicRecords);
        rcvTopicRecords.setAdapter(adapter);
    }

    private void toCountDown(long millisUntilFinished) {
        // Each tick of the exam room starts the clock again, so only the latest one may run on.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisUntilFinished, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 125000 ms left gives 125 s, minute 2 and second 5, shown as
                // "02:05". Minutes are not capped, so 100 or more show three digits.
                long totalSeconds = millisUntilFinished / 1000;
                int minute = (int) (totalSeconds / 60);
                int second = (int) (totalSeconds % 60);
                StringBuilder countDownNumber = new StringBuilder();
                if (minute < 10) {
                    countDownNumber.append("0");
                    countDownNumber.append(minute);
                    countDownNumber.append(":");
                } else {
                    countDownNumber.append(minute);
                    countDownNumber.append(":");
                }
                if (second < 10) {
                    countDownNumber.append("0");
                    countDownNumber.append(second);
                } else {
                    countDownNumber.append(second);
                }
                // The field is null once the bindings are cleared, and in that case the tick skips
                // the update.
                if (myToolbar != null) {
                    myToolbar.setRightTvText(countDownNumber.toString());
                }
            }

            @Override
            public void onFinish() {
                // The exam room leaves the time-out submit to this sheet while it is open.
                ToastUtils.showToast(mContext, "考试时间到");
                submitUserExerciseRecord();
            }
        };
        countDownTimer.start();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_sheet;
    }


    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Counts the questions (dataType 2 entries) and those with status 0. If every question is
        // such, nothing has been answered and only a prompt is shown. If some are, the user
        // confirms first. If none are, the record is submitted straight away. An empty list takes
        // the first branch.
        int undoneCount = 0;
        int questionCount = 0;
        // Heading entries are skipped, so only question entries count toward either total.
        for (TopicRecord topic : mTopicRecords) {
            if (topic.getDataType() == TopicRecord.TYPE_TWO) {
                questionCount++;
                if (topic.getStatus() == TopicRecord.STATUS_UNDO) {
                    undoneCount++;
                }
            }
        }
        if (undoneCount==questionCount){
            //一题都未做，只提示继续答题
            if (tipDialog == null) {
                tipDialog = new SubmitExerciseTipDialog(mContext);
                tipDialog.setCancelable(false);
                tipDialog.setCanceledOnTouchOutside(false);
                tipDialog.show();
                tipDialog.setTip("您一题都未做");
                // Only the continue action remains, and it closes the sheet so the user can go
                // back to answering; onConfirm does nothing here.
                tipDialog.setConfirmVisibility(false);
                Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
                Window window = tipDialog.getWindow();
                if (window != null) {
                    window.setWindowAnimations(R.style.dialogAnimation1);
                    WindowManager.LayoutParams lp =window.getAttributes();
                    // Dialog width is the screen width minus 50dp, for example 1080 - 150 = 930 px
                    // at density 3.
                    lp.width = d.getWidth()-CommonUtils.dp2px(mContext,50);
                    lp.windowAnimations = R.style.CustomDialog;  //添加动画
                    window.setAttributes(lp);
                }
                tipDialog.setOnExerciseTipCallback(new SubmitExerciseTipDialog.OnExerciseTipCallback() {
                    @Override
                    public void onContinue() {
                        finish();
                    }

                    @Override
                    public void onConfirm() {

                    }
                });
            } else {
                tipDialog.show();
            }
        }
        else if (undoneCount > 0) {
            // Some questions are answered and some are not: confirm submits anyway, and continue
            // closes the sheet.
            if (tipDialog == null) {
                tipDialog = new SubmitExerciseTipDialog(mContext);
                tipDialog.setCancelable(false);
                tipDialog.setCanceledOnTouchOutside(false);
                tipDialog.show();
                Window window = tipDialog.getWindow();
                Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
                //d.getHeight() 与 d.getWidth() 为屏幕的高度和宽度
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = d.getWidth()-CommonUtils.dp2px(mContext,50);
                params.windowAnimations = R.style.dialogAnimation;
                window.setAttributes(params);
                tipDialog.setOnExerciseTipCallback(new SubmitExerciseTipDialog.OnExerciseTipCallback() {
                    @Override
                    public void onContinue() {
                        finish();
                    }

                    @Override
                    public void onConfirm() {
                        try {
                            submitUserExerciseRecord();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                tipDialog.show();
            }
        } else {
            // Every question has a non-zero status here, so the record goes out with no prompt.
            try {
                submitUserExerciseRecord();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 提交练习结果
     */
    private void submitUserExerciseRecord() {
        // The progress dialog comes from the base class and is shown before the request is built.
        createCommonProgressDialog();
        cpd.setMessage("提交中...");
        cpd.show();

        List<ToSubmitTopicRecord> toSubmitTopicRecords = new ArrayList<>();
        // Only question entries are sent, answered or not, each with its topic id and selected
        // option ids; heading entries are dropped.
        for (TopicRecord topicRecord : mTopicRecords) {
            if (topicRecord.getDataType() == TopicRecord.TYPE_TWO) {
                ToSubmitTopicRecord toSubmitTopicRecord = new ToSubmitTopicRecord();
                toSubmitTopicRecord.setQueid(topicRecord.getTopicId());
                toSubmitTopicRecord.setConvertanswers(topicRecord.getSelectedOptionIds());
                toSubmitTopicRecords.add(toSubmitTopicRecord);
            }
        }

        UserExerciseRecord userExerciseRecord = new UserExerciseRecord();
        userExerciseRecord.setQuestionList(toSubmitTopicRecords);
        userExerciseRecord.setCourseid(getIntent().getStringExtra("courseId"));
        // The course id and start time come straight from the launch extras, and showAnswers is
        // sent as the string "true".
        userExerciseRecord.setShowAnswers("true");
        userExerciseRecord.setStarttime(getIntent().getStringExtra("starttime"));
        String bodyStr = new Gson().toJson(userExerciseRecord);
        // The whole record travels as one JSON string under the "body" key.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("body", bodyStr);

        // The presenter must exist and be attached before execute, and submit can be reached from
        // the timer as well as from a tap.
        createPresenter();
        basePresenter.execute(Constant.SUBMIT_EXAM_RECORDS, 0, paramMap);
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Repeated calls reuse one presenter and attach this view only once, so calling this
        // before each submit is harmless.
        if (basePresenter == null) {
            basePresenter = new AnswerSheetPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    public void onSumbitExamRecordOk(ExamResultEntity examResult) {
        // Subscribers learn the test is done, and then the report opens with the server result and
        // the same records before this sheet closes.
        EventBus.getDefault().post(new CourseTestFinishEvent());
        ToastUtils.showToast(mContext, "提交成功了");
        String courseId = getIntent().getStringExtra("courseId");
        ExamReportActivity.openExamReport(mContext, courseId, examResult, mTopicRecords);
        finish();
    }

    @Subscribe
    public void onExamTimeTick(RemainingTimeEvent remainingTimeEvent) {
        // Each event restarts the local clock from the time it carries, keeping the toolbar in
        // step with the sender.
        long millisUntilFinished = remainingTimeEvent.getMillisUntilFinished();
        toCountDown(millisUntilFinished);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further ticks from restarting the timer, and cancelling the timer
        // keeps onFinish from submitting after the sheet is gone.
        EventBus.getDefault().unregister(this);
        if(countDownTimer!=null) {
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }
}
