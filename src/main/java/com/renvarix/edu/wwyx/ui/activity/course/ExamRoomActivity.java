/*
 * Runs a timed course exam. It loads the questions for the course id in the intent and shows them
 * in a pager, with page 0 serving as the exam description, then starts a countdown when an
 * ExamStartEvent arrives. EventBus events drive the pages: an answer advances one page,
 * SeeTopicEvent jumps to an index, and CourseTestFinishEvent closes the screen. The pause button
 * cancels the timer and later restarts it from the last remaining time. When time runs out and the
 * answer sheet is not open, the presenter collects the answers, Gson serializes them and the
 * presenter submits them; a successful result opens the exam report.
 */
package com.renvarix.edu.wwyx.ui.activity.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.course.TopicContentPagerAdapter;
import com.renvarix.edu.wwyx.bean.course.CourseTestFinishEvent;
import com.renvarix.edu.wwyx.bean.course.ExamData;
import com.renvarix.edu.wwyx.bean.course.ExamDescEntity;
import com.renvarix.edu.wwyx.bean.course.ExamResultEntity;
import com.renvarix.edu.wwyx.bean.course.ExamStartEvent;
import com.renvarix.edu.wwyx.bean.course.OnExamDescResumeEvent;
import com.renvarix.edu.wwyx.bean.course.RemainingTimeEvent;
import com.renvarix.edu.wwyx.bean.course.SeeTopicEvent;
import com.renvarix.edu.wwyx.bean.course.SingleTopicAnswerEvent;
import com.renvarix.edu.wwyx.bean.course.ToSubmitTopicRecord;
import com.renvarix.edu.wwyx.bean.course.TopicEntity;
import com.renvarix.edu.wwyx.bean.course.TopicModel;
import com.renvarix.edu.wwyx.bean.course.TopicRecord;
import com.renvarix.edu.wwyx.bean.course.UserExerciseRecord;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.course.ExamRoomPresenter;
import com.renvarix.edu.wwyx.ui.activity.BaseActivity2;
import com.renvarix.edu.wwyx.ui.dialog.ExamPauseDialog;
import com.renvarix.edu.wwyx.ui.dialog.ExitExerciseTipDialog;
import com.renvarix.edu.wwyx.ui.viewinterface.course.ExamRoomView;
import com.renvarix.edu.wwyx.widget.MultipleStatusView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.torvetec.common.ui.widget.MarqueeTextView;
import com.torvetec.common.ui.widget.NonSlipViewPager;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.NetUtil;
import com.torvetec.common.utlil.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * des 考试教室
 */
public class ExamRoomActivity extends BaseActivity2<ExamRoomPresenter> implements ExamRoomView {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    MarqueeTextView tvTitle;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.tv_answer_sheet)
    TextView tvAnswerSheet;
    @BindView(R.id.tv_pause)
    TextView tvPause;
    @BindView(R.id.v_place_holder)
    View vPlaceHolder;
    @BindView(R.id.msv)
    MultipleStatusView msv;
    @BindView(R.id.vp_container)
    NonSlipViewPager vpContent;
    /**
     * Question models the presenter builds from the server list; null until onGetExamTopics, then
     * used for the pause counts, the answer sheet and submission.
     */
    private List<TopicModel> mTopicModels;
    /**
     * Exam length in minutes, parsed from the exam config; onExamStart turns it into milliseconds,
     * so 30 becomes 1,800,000.
     */
    private int mExamTimeInt;
    /**
     * The running timer. Each toCountDown replaces it; pausing and onDestroy cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Built on the first pause and reused afterwards, with only its message refreshed.
     */
    private ExamPauseDialog examPauseDialog;

    /**
     * Created on the first exit attempt from a question page and shown again on later attempts.
     */
    private ExitExerciseTipDialog exerciseTipDialog;

    /**
     * Remaining milliseconds from the latest tick. It stays 0 until the first tick and is 0 again
     * once time runs out, so pausing does nothing before the exam starts or after it ends.
     */
    private long mRemainningTime;
    /**
     * True while paused; switchPauseContinueExam flips it after every press that passes its time
     * check.
     */
    private boolean mPauseTime;
    /**
     * Records captured at submit time, so the report receives exactly what was sent.
     */
    private List<TopicRecord> mTopicRecords;
    /**
     * onResume sets it back to false once this screen is in front again, so it holds only while
     * the answer sheet covers the exam.
     */
    private boolean mToAnswer;//是否去答题卡
    /**
     * When the server handed out the exam, sent back with the answers.
     */
    private String mStartTime;

    /**
     * The courseId extra is read again when fetching questions, opening the answer sheet,
     * submitting and opening the report.
     */
    public static void enterExamRoom(Context context, String courseId) {
        Intent intent = new Intent(context, ExamRoomActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_room;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Receives ExamStartEvent, SingleTopicAnswerEvent, SeeTopicEvent and
        // CourseTestFinishEvent, handled below, until onDestroy.
        EventBus.getDefault().register(this);

        // Sets the placeholder to the status bar height so the header starts below the status bar.
        vPlaceHolder.getLayoutParams().height = CommonUtil.getStatusBarHeight(mContext);
        // Before the exam starts, only the description title is visible, and the answer sheet and
        // pause controls don't respond to clicks; onExamStart reverses all of this.
        tvTime.setVisibility(View.INVISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("考试说明");
        rlRight.setVisibility(View.INVISIBLE);
        tvAnswerSheet.setClickable(false);
        tvPause.setClickable(false);

    }

    @Override
    protected void initListener() {
        super.initListener();
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping comes back on with any page change, because onGetExamTopics switches it
                // off when the pager is first filled.
                vpContent.setScroll(true);
                // Returning to page 0, the description page, posts OnExamDescResumeEvent so its
                // subscribers learn it is showing again.
                if (position == 0) {
                    OnExamDescResumeEvent examDescResumeEvent = new OnExamDescResumeEvent();
                    EventBus.getDefault().post(examDescResumeEvent);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * The back button and the system back key share showExitExerciseTipDialog.
     */
    @OnClick({R.id.ib_back, R.id.tv_answer_sheet, R.id.tv_pause})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                showExitExerciseTipDialog();
                break;
            case R.id.tv_answer_sheet:
                toAnswersheet();

                break;
            case R.id.tv_pause://暂停或者继续考试
                switchPauseContinueExam();
                break;
        }
    }

    /**
     * Toggles between paused and running. Pausing cancels the timer, changes the label and shows
     * the pause dialog. Resuming starts a new timer from mRemainningTime, so with 754,300 ms left
     * the display continues at 12:34.
     */
    private void switchPauseContinueExam() {
        if (mRemainningTime <= 0) return;

        if (mPauseTime) {
            // Cancelling first keeps a single timer writing to the display.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            toCountDown(mRemainningTime);
            tvPause.setText("暂停");
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            tvPause.setText("开始");
            showExamPauseDialog();
        }
        // The flip happens after either branch; the pause dialog's start callback calls back into
        // this method to resume.
        mPauseTime = !mPauseTime;
    }

    /**
     * Counts all questions and those still in STATUS_UNDO; with 20 questions and 5 untouched, the
     * message reports 20 total and 5 not done.
     */
    private void showExamPauseDialog() {
        int topicNum = mTopicModels != null ? mTopicModels.size() : 0;
        int unAnswerNum = 0;
        for (TopicModel topicModel : mTopicModels) {
            if (topicModel.getStatus() == TopicRecord.STATUS_UNDO) {
                unAnswerNum++;
            }
        }
        // The back key and outside taps don't close this dialog; its start callback resumes the
        // exam through switchPauseContinueExam.
        if (examPauseDialog == null) {
            examPauseDialog = new ExamPauseDialog(mContext, R.style.CustomDialog);
            examPauseDialog.show();
            examPauseDialog.setCancelable(false);
            examPauseDialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = examPauseDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The dialog is the screen width minus 80 dp. On a 1080 px screen at 3x density that
            // is 1080 − 240 = 840 px, leaving 40 dp on each side when centered.
            lp.width = display.getWidth() - CommonUtils.dp2px(mContext, 80); // 宽度
            lp.windowAnimations = R.style.dialogAnimation1;
            dialogWindow.setAttributes(lp);
            examPauseDialog.setonStartCountdownTimeCallback(() -> {
                switchPauseContinueExam();
            });
        }
        // Rebuilt on every pause because the unanswered count changes between pauses.
        String message = String.format("暂停中\n共%d题，还有%d题未做", topicNum, unAnswerNum);
        examPauseDialog.setMessage(message);
        examPauseDialog.show();
    }

    private void showExitExerciseTipDialog() {
        // On the description page nothing is in progress, so the screen closes without asking.
        if (vpContent.getCurrentItem() == 0) {
            finish();
            return;
        }
        if (exerciseTipDialog == null) {
            exerciseTipDialog = new ExitExerciseTipDialog(mContext, R.style.CustomDialog);
            exerciseTipDialog.show();
            Window dialogWindow = exerciseTipDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = display.getWidth() - CommonUtils.dp2px(mContext, 80); // 宽度
            lp.windowAnimations = R.style.dialogAnimation1;
            dialogWindow.setAttributes(lp);
            // Confirming in the dialog dismisses it and closes the exam room.
            exerciseTipDialog.setOnExitExerciseCallback(() -> {
                exerciseTipDialog.dismiss();
                finish();
            });
        } else {
            // The first show happens inside the creation branch, so only later attempts reach this
            // call.
            exerciseTipDialog.show();
        }
    }

    /**
     * 前往答题卡
     */
    private void toAnswersheet() {
        // Does nothing before the questions have loaded.
        if (mTopicModels == null || mTopicModels.isEmpty()) {
            return;
        }
        // Records built from the current models go to the answer sheet together with the course id
        // and the server start time.
        List<TopicRecord> topicRecords = basePresenter.getTopicRecords(mTopicModels, true);
        String courseId = getIntent().getStringExtra("courseId");
        AnswerSheetActivity.openAnswersheet(mContext, topicRecords, courseId, mStartTime);
        // While this is set, ticks are forwarded to the answer sheet and the timeout submission
        // here is skipped.
        mToAnswer = true;
    }

    @Override
    protected void initData() {
        super.initData();
        getExamTopics();
    }


    private void getExamTopics() {
        // Without a connection, the screen shows the no-network state and sends no request.
        if (!NetUtil.isConnectedByState(mContext)) {
            msv.showNoNetwork();
            return;
        }
        msv.showLoading();
        Map<String, String> params = new HashMap();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("courseid", getIntent().getStringExtra("courseId"));
            // The request body is a JSON string holding courseid, sent under the key body.
            params.put("body", jsonObject.toString());
            // Creates and attaches the presenter here if none exists yet; the reply arrives in
            // onGetExamTopics or in the error callbacks.
            if (basePresenter == null) {
                basePresenter = new ExamRoomPresenter();
                basePresenter.attachView(this);
            }
            basePresenter.execute(Constant.GET_EXAM_TOPICS, Constant.GET_EXAM_TOPICS_CODE, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onGetExamTopics(ExamData examData) {
        msv.showContent();
        // Converts the server list to models and keeps the start time for the answer sheet and the
        // submission.
        List<TopicEntity> questionList = examData.getQuestionList();
        mTopicModels = basePresenter.integrateTopics(questionList);
        mStartTime = examData.getStarttime();
        ExamDescEntity examDescEntity = examData.getConfigDto();
        // Puts the total question count into the config, as text, so the adapter receives it with
        // the description data.
        examDescEntity.setExamtopicnum(examData.getTotalQuestion() + "");//总得题目数量
        // The adapter gets both the config and the question models; this class treats page 0 as
        // the description page.
        TopicContentPagerAdapter topicContentPagerAdapter = new TopicContentPagerAdapter(getSupportFragmentManager(), examDescEntity, mTopicModels);
        topicContentPagerAdapter.setPaperExercise(true);
        vpContent.setAdapter(topicContentPagerAdapter);
        // examtime must parse as a whole number of minutes; the value waits here until
        // onExamStart.
        mExamTimeInt = Integer.parseInt(examDescEntity.getExamtime());
        //禁止滑动，翻页后在onPageSelected中恢复
        vpContent.setScroll(false);

    }

    @Override
    public void toLogin(String msg, int code) {
        // After the base handling, the status view switches to its error state.
        super.toLogin(msg, code);
        msv.showError();
    }

    @Override
    public void showErrMsg(String msg, int code) {
        // Same as toLogin: base handling, then the error state.
        super.showErrMsg(msg, code);
        msv.showError();
    }

    /**
     * Returns 0 until the questions have loaded.
     */
    public int getTopicCount() {
        return mTopicModels == null ? 0 : mTopicModels.size();
    }

    /**
     * Swaps the description header for the timer, answer sheet and pause controls, makes them
     * clickable, moves to page 1 and starts the full-length countdown.
     */
    @Subscribe
    public void onExamStart(ExamStartEvent event) {
        tvTitle.setVisibility(View.INVISIBLE);
        rlRight.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.VISIBLE);
        tvAnswerSheet.setVisibility(View.VISIBLE);
        tvAnswerSheet.setClickable(true);
        tvPause.setClickable(true);
        tvPause.setVisibility(View.VISIBLE);
        vpContent.setCurrentItem(1, true);

        // Minutes to milliseconds, so 45 × 60 × 1000 = 2,700,000.
        toCountDown(mExamTimeInt * 60 * 1000);
    }

    /**
     * Starts a new timer that ticks once a second and keeps it in countDownTimer so pause and
     * onDestroy can cancel it.
     */
    private void toCountDown(long millisInFuture) {
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Saved so a pause can resume from this point.
                mRemainningTime = millisUntilFinished;
                // Formats as mm:ss. Both parts are zero-padded below 10 and minutes can exceed 59,
                // so 3,725,000 ms becomes 3725 s and shows as 62:05.
                long diffSecond = millisUntilFinished / 1000;
                int minute = (int) (diffSecond / 60);
                int second = (int) (diffSecond % 60);
                StringBuilder stringBuilder = new StringBuilder();
                if (minute < 10) {
                    stringBuilder.append("0");
                    stringBuilder.append(minute);
                    stringBuilder.append(":");
                } else {
                    stringBuilder.append(minute);
                    stringBuilder.append(":");
                }
                if (second < 10) {
                    stringBuilder.append("0");
                    stringBuilder.append(second);
                } else {
                    stringBuilder.append(second);
                }
                tvTime.setText(stringBuilder.toString());
                // The remaining time goes to the answer sheet only while it is open.
                if (mToAnswer) {
                    RemainingTimeEvent remainingTimeEvent = new RemainingTimeEvent();
                    remainingTimeEvent.setMillisUntilFinished(millisUntilFinished);
                    EventBus.getDefault().post(remainingTimeEvent);
                }
            }

            @Override
            public void onFinish() {
                // No time is left to pause or resume with.
                mRemainningTime = 0;
                ToastUtils.showToast(mContext, "考试时间到");
                // With the answer sheet open, this screen skips the automatic submission.
                if (!mToAnswer) {
                    submitUserExerciseRecord();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Shows a progress dialog and turns each record into a question id with its selected option
     * ids. It wraps the list with the course id, showAnswers set to "true" and the start time,
     * serializes it with Gson under the key body, and posts it; success lands in
     * onSumbitExamRecordOk.
     */
    private void submitUserExerciseRecord() {
        createCommonProgressDialog();
        cpd.setMessage("提交中...");
        cpd.show();
        List<ToSubmitTopicRecord> list = new ArrayList<>();
        mTopicRecords = basePresenter.getTopicRecords(mTopicModels, true);
        for (TopicRecord topicRecord : mTopicRecords) {
            ToSubmitTopicRecord toSubmitTopicRecord = new ToSubmitTopicRecord();
            toSubmitTopicRecord.setQueid(topicRecord.getTopicId());
            toSubmitTopicRecord.setConvertanswers(topicRecord.getSelectedOptionIds());
            list.add(toSubmitTopicRecord);
        }
        UserExerciseRecord userExerciseRecord = new UserExerciseRecord();
        userExerciseRecord.setQuestionList(list);
        userExerciseRecord.setCourseid(getIntent().getStringExtra("courseId"));
        userExerciseRecord.setShowAnswers("true");
        userExerciseRecord.setStarttime(mStartTime);

        Gson gson = new Gson();
        String body = gson.toJson(userExerciseRecord);
        Map<String, String> params = new HashMap<>();
        params.put("body", body);

        // Makes sure a presenter exists before the request.
        createPresenter();
        basePresenter.execute(Constant.SUBMIT_EXAM_RECORDS, Constant.SUBMIT_EXAM_RECORDS_CODE, params);
    }

    @Override
    public void onSumbitExamRecordOk(ExamResultEntity examResultEntity) {
        // This activity also receives the event, and onExamFinish calls finish. The rest of this
        // method still runs, so the report opens after that.
        EventBus.getDefault().post(new CourseTestFinishEvent());

        ToastUtils.showToast(mContext, "提交成功了");
        String courseId = getIntent().getStringExtra("courseId");
        // The report receives the server result and the same records that were submitted.
        ExamReportActivity.openExamReport(mContext, courseId, examResultEntity, mTopicRecords);
    }

    /**
     * 单题作答事件
     */
    @Subscribe
    public void onSingleTopicAnswer(SingleTopicAnswerEvent singleTopicAnswerEvent) {
        int currentItem = vpContent.getCurrentItem();
        // Moves one page forward unless the current page index equals the question count. With 10
        // questions, an answer on page 9 moves to page 10, and an answer on page 10 stays there.
        if (currentItem != mTopicModels.size()) {
            vpContent.setCurrentItem(currentItem + 1, true);
        }
    }

    /**
     * 查看某个题目
     */
    @Subscribe
    public void seeSomeTopic(SeeTopicEvent seeTopicEvent) {
        // The event's index is used directly as the pager position.
        vpContent.setCurrentItem(seeTopicEvent.getIndex(), true);
    }

    @Subscribe//考试完成
    public void onExamFinish(CourseTestFinishEvent finishEvent) {
        // Every poster of this event closes the exam room, including onSumbitExamRecordOk.
        mToAnswer = false;
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the answer sheet, ticks stop being forwarded and a timeout submits from here
        // again.
        mToAnswer = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same exit check as the back button.
        showExitExerciseTipDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView, so a closed exam room hears no more events.
        EventBus.getDefault().unregister(this);
        // Cancelling stops further ticks and the timeout submission once the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
