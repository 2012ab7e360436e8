/*
 * Runs a timed course exam or shows its reference answers, depending on the examstatus extra that
 * toTest passes in. onCreate reads the extras and calls getdata, which posts either to
 * /course/doexam (status 01 or 03) to load the questions and the time limit, or to
 * /exam/showanswer (status 02) for the answer view; either reply fills viewItems with one inflated
 * page per question and hands them to a pager adapter. A java.util.Timer ticks once a second into
 * handlerTime, which counts minute and second down on the main thread, while handlerStopTime
 * starts and stops that timer for onResume, onPause, the back key and the dialogs.
 * uploadExamination turns the adapter's answers into a JSON array, posts it to /exam/applyexam,
 * and showpassDialog reports the score. A reply code of "100" from any of the three requests posts
 * MessageDataEvent("100") and closes the screen.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.ExaminationSubmitAdapter;
import com.renvarix.edu.wwyx.adapter.ReExaminationAdapter;
import com.renvarix.edu.wwyx.bean.ExaminationBean;
import com.renvarix.edu.wwyx.bean.MessageDataEvent;
import com.renvarix.edu.wwyx.bean.QuestionList;
import com.renvarix.edu.wwyx.bean.ReExaminationBean;
import com.renvarix.edu.wwyx.bean.course.CourseTestFinishEvent;
import com.renvarix.edu.wwyx.callback.JsonGenericsSerializator;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.okHttp.OkHttpUtils;
import com.renvarix.edu.wwyx.okHttp.builder.PostFormBuilder;
import com.renvarix.edu.wwyx.okHttp.callback.GenericsCallback;
import com.renvarix.edu.wwyx.utils.Utils;
import com.renvarix.edu.wwyx.widget.viewpager.ReaderViewPager;
import com.renvarix.edu.wwyx.widget.viewpager.ViewPagerScroller;
import com.umeng.analytics.MobclickAgent;
import com.torvetec.common.utlil.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ExaminationActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more_back)
    LinearLayout back;
    @BindView(R.id.shopping_car)
    RelativeLayout shoppingcar;
    @BindView(R.id.vote_submit_viewpager)
    ReaderViewPager voteSubmitViewpager;
    @BindView(R.id.vote_submit_relative)
    RelativeLayout voteSubmitRelative;
    @BindView(R.id.vote_submit_linear_dot)
    LinearLayout voteSubmitLinearDot;
    @BindView(R.id.edit_delete)
    LinearLayout edit_delete;
    @BindView(R.id.edit_delete_text)
    TextView edit_delete_text;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    Dialog builderSubmit;
    @BindView(R.id.reExamination)
    RelativeLayout reExamination;

    private String pageCode;
    private int pageScore;
    private ProgressDialog progressDialog;
    List<View> viewItems = new ArrayList<View>();

    private String isPerfectData = "1";
    private String errorMsg = "";
    /**
     * Countdown state, stepped only by handlerTime on the main thread; while counting, second
     * stays within 0 to 59 and minute reaches 0 for the last minute.
     */
    int minute = 29;
    int second = 0;
    boolean isPause = false;// 倒计时是否暂停
    String dateStr = "";

    /**
     * Goes into the body text built by getBodyParams; each request map also puts Constant.SITEID
     * directly as its own siteId parameter.
     */
    String siteId = Constant.SITEID;

    Timer timer;
    TimerTask timerTask;


    /**
     * Starts this screen for a course; examstatus "01" or "03" runs the exam and "02" shows the
     * answers, while any other value makes getdata load nothing and leaves the back arrow without
     * effect.
     */
    public static void toTest(Context mContext, String courseid, String examstatus) {
        Intent intent = new Intent(mContext, ExaminationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("courseid", courseid);//课程id
        bundle.putString("examstatus", examstatus);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    /**
     * Both are read once from the extras in onCreate; examstatus then picks the mode in getdata,
     * onKeyDown and the back arrow.
     */
    String examstatus, courseid;

    ExaminationSubmitAdapter pagerAdapter;
    ReExaminationAdapter reExaminationAdapter;
    /**
     * Questions of the current exam, replaced as a whole on each doexam reply; uploadExamination
     * compares the answer count against its size.
     */
    List<ExaminationBean.DataBean.QuestionListBean> questionListBeen = new ArrayList<>();
    /**
     * Exam settings copied as strings from the doexam reply's configDto; toStrings serialises
     * them.
     */
    String examanswer, examjudgepercent, exammultipleprecent, exampasspoint, examradiopercent, examresult, examtime, examtopicnum, examtotalpoint;

    /**
     * ButterKnife.bind has to come before anything that touches a bound view, and
     * initViewPagerScroll runs before getdata so the replacement scroller is in place before a
     * reply sets an adapter. examstatus must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        shoppingcar.setVisibility(View.GONE);

        courseid = getIntent().getExtras().getString("courseid");
        examstatus = getIntent().getExtras().getString("examstatus");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // During an exam (01 or 03) the back arrow pauses instead of leaving: it marks the
                // countdown paused, opens the quit dialog, whose keep-answering button restarts
                // the timer, and stops the timer through handlerStopTime. In the answer view (02)
                // it simply closes.
                switch (examstatus) {
                    case "03":
                    case "01":  //弹出是否退出考试的提示
                        isPause = true;
                        ExaminationActivity.this.showTimeOutDialog(true, "1");
                        Message message = new Message();
                        message.what = 0;
                        handlerStopTime.sendMessage(message);
                        break;
                    case "02":
                        finish();
                        break;
                }
            }
        });
        initViewPagerScroll();
        getdata();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.examination_activity;
    }


    /**
     * Shows a success notice with both buttons hidden; because outside touches are ignored and the
     * key listener consumes every key by returning true, the user can't dismiss it, and only code
     * holding builderSubmit can close it.
     */
    protected void showSubmitDialog() {
        builderSubmit = new Dialog(this, R.style.dialog);
        builderSubmit.setContentView(R.layout.my_dialog);
        TextView titletext = builderSubmit.findViewById(R.id.dialog_title);

        TextView contenttext = builderSubmit.findViewById(R.id.dialog_content);

        contenttext.setText("提交成功，感谢您的参与!");
        Button button = builderSubmit.findViewById(R.id.dialog_sure);
        button.setVisibility(View.GONE);
        Button buttoncancle = builderSubmit.findViewById(R.id.dialog_cancle);
        buttoncancle.setVisibility(View.GONE);
        builderSubmit.setCanceledOnTouchOutside(false);
        builderSubmit.setOnKeyListener(new DialogInterface.OnKeyListener() {


            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        builderSubmit.show();
    }

    /**
     * After a yes, opens a fresh copy of this screen in status "03" for the same course and
     * finishes this one; no leaves everything as it is.
     */
    @OnClick(R.id.reExamination)
    public void reExamination() {
        new AlertDialog.Builder(ExaminationActivity.this)
                .setTitle("温馨提示!!!")
                .setMessage("您是否要重新考试?")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ExaminationActivity.toTest(mContext, courseid, "03");
                        finish();
                    }
                }).setNegativeButton("否", null).show();
    }

    /**
     * Builds a single-quoted, brace-wrapped text rather than strict JSON; for courseid "12" the
     * result is {courseid='12', siteId='…'} with the site id in the second quotes, and a null
     * courseid appears as the text null.
     */
    public String getBodyParams() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("courseid=");
        sb.append("'" + courseid + "'");
        sb.append(", siteId=");
        sb.append("'" + siteId + "'");
        sb.append("}");
        return sb.toString();
    }

    public void getdata() {

        // "01" sets the title and, having no break, falls through into "03", so both start the
        // exam in the same way.
        switch (examstatus) {
            case "01":// 考试
                title.setText("考试");

            case "03":// 考试
                title.setText("考试");
                examination();
                break;
            case "02":  //看反馈答案
                title.setText("参考答案");
                getTestFinishData();


                break;
        }

    }

    /**
     * Loads the marked answers for the answer view; the body names the course and the token comes
     * from preferences.
     */
    private void getTestFinishData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("body", getBodyParams());
        params.put("siteId", Constant.SITEID);
        params.put("token", PreferencesUtils.getString(mContext, "token"));
        OkHttpUtils
                .post()
                .url(Constant.HOST + "/exam/showanswer")
                .params(params)
                .build()
                .execute(new GenericsCallback<ReExaminationBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the progress bar is hidden; the pager stays empty and
                        // the countdown started in onResume keeps ticking.
                        progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(ReExaminationBean reExaminationBean, int id) {
                        progressbar.setVisibility(View.GONE);
                        if ("100".equals(reExaminationBean.getCode())) {
                            ToastUtils.toastS(ExaminationActivity.this, "您的账号在其它端口登录,请重新登录");
                            EventBus.getDefault().post(new MessageDataEvent("100"));
                            finish();
                        } else {
                            // The answer view has no time limit, so the countdown that onResume
                            // started is stopped, and isPause keeps later resumes from restarting
                            // it.
                            isPause = true;

                            Message message = new Message();
                            message.what = 0;
                            handlerStopTime.sendMessage(message); //停止计时

                            edit_delete.setVisibility(View.GONE);
                            edit_delete_text.setVisibility(View.GONE);

                            // One page per returned question; the adapter receives the whole reply
                            // and examstatus to fill them.
                            for (int i = 0; i < reExaminationBean.getData().getQuestionList().size(); i++) {//有多少题创建多少view
                                View view = getLayoutInflater().inflate(R.layout.vote_submit_viewpager_item, null);
                                viewItems.add(view);//将一道题目作为一个view存入到list中。
                            }
                            reExaminationAdapter = new ReExaminationAdapter(ExaminationActivity.this, viewItems, examstatus, reExaminationBean);
                            voteSubmitViewpager.setAdapter(reExaminationAdapter);//设置滑动适配器
                            // Passing false lets the pager's parent intercept touch events again.
                            voteSubmitViewpager.getParent().requestDisallowInterceptTouchEvent(false);
                        }


                    }
                });
    }

    /**
     * Loads the questions and the exam settings and turns them into pager pages; before the reply
     * arrives the countdown already runs from its defaults.
     */
    private void examination() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("body", getBodyParams());
        params.put("token", PreferencesUtils.getString(mContext, "token"));
        params.put("siteId", Constant.SITEID);
        OkHttpUtils
                .post()
                .url(Constant.HOST + "/course/doexam")
                .params(params)
                .build()
                .execute(new GenericsCallback<ExaminationBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(ExaminationBean examinationBean, int id) {
                        progressbar.setVisibility(View.GONE);
                        if ("100".equals(examinationBean.getCode())) {
                            ToastUtils.toastS(ExaminationActivity.this, "您的账号在其它端口登录,请重新登录");
                            EventBus.getDefault().post(new MessageDataEvent("100"));
                            finish();
                        } else if (examinationBean.getData() == null) {
                            // Refused, such as when no attempts are left: there is no exam to take.
                            ToastUtils.toastS(ExaminationActivity.this, examinationBean.getMessage());
                            finish();
                        } else {
                            // Each setting is kept as the reply's string; only examtime is parsed,
                            // below.
                            examanswer = examinationBean.getData().getConfigDto().getExamanswer();
                            examjudgepercent = examinationBean.getData().getConfigDto().getExamjudgepercent();
                            exammultipleprecent = examinationBean.getData().getConfigDto().getExammultipleprecent();
                            exampasspoint = examinationBean.getData().getConfigDto().getExampasspoint();
                            examradiopercent = examinationBean.getData().getConfigDto().getExamradiopercent();
                            examresult = examinationBean.getData().getConfigDto().getExamresult();
                            examtime = examinationBean.getData().getConfigDto().getExamtime();
                            examtopicnum = examinationBean.getData().getConfigDto().getExamtopicnum();
                            examtotalpoint = examinationBean.getData().getConfigDto().getExamtotalpoint();

                            edit_delete.setVisibility(View.VISIBLE);
                            edit_delete_text.setVisibility(View.VISIBLE);

                            // The label starts at the full time, for example "30:00". The counters
                            // are set to examtime minutes and 0 seconds, whatever the ticks before
                            // the exam arrived left, and each tick of handlerTime steps them down
                            // from there, the first to "29:59". examtime must be a whole number,
                            // or parseInt throws NumberFormatException.
                            edit_delete_text.setText(examinationBean.getData().getConfigDto().getExamtime() + ":00");
                            minute = Integer.parseInt(examinationBean.getData().getConfigDto().getExamtime());
                            second = 0;

                            // Both branches end with exactly the reply's questions in the list.
                            if (questionListBeen.isEmpty()) {
                                questionListBeen.addAll(examinationBean.getData().getQuestionList());
                            } else {
                                questionListBeen.clear();
                                questionListBeen.addAll(examinationBean.getData().getQuestionList());
                            }

                            // Appends one page to viewItems for each entry of questionListBeen.
                            for (int i = 0; i < questionListBeen.size(); i++) {//有多少题创建多少view
                                View view = getLayoutInflater().inflate(R.layout.vote_submit_viewpager_item, null);
                                viewItems.add(view);//将一道题目作为一个view存入到list中。
                            }
                            pagerAdapter = new ExaminationSubmitAdapter(ExaminationActivity.this, viewItems, questionListBeen);
                            voteSubmitViewpager.setAdapter(pagerAdapter);//设置滑动适配器
                            voteSubmitViewpager.getParent().requestDisallowInterceptTouchEvent(false);
                        }


                    }
                });
    }

    /**
     * Swaps ViewPager's private mScroller field, through reflection, for a ViewPagerScroller so
     * page changes use that scroller. voteSubmitViewpager must already be bound. If the field
     * can't be found or set, the exception is ignored and the pager keeps its own scroller.
     */
    private void initViewPagerScroll() {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(
                    voteSubmitViewpager.getContext());
            mScroller.set(voteSubmitViewpager, scroller);
        } catch (NoSuchFieldException e) {

        } catch (IllegalArgumentException e) {

        } catch (IllegalAccessException e) {

        }
    }

    /**
     * Moves the pager to page i, animated by the replacement scroller when it was installed.
     */
    public void setCurrentView(int i) {
        voteSubmitViewpager.setCurrentItem(i);
    }

    /**
     * After stopTime, both counters are set to -1, so a tick still queued on handlerTime takes the
     * final else branch, with minute not 0 and second not 0, and never reaches showTimeOutDialog.
     */
    @Override
    protected void onDestroy() {

        stopTime();
        minute = -1;
        second = -1;

        super.onDestroy();
    }

    String question;

    /**
     * Serialises the exam settings as a JSON object with every value quoted; a setting not yet
     * loaded shows as "null", for example "examtime":"null".
     */
    public String toStrings() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"examanswer\":\"" + examanswer + "\", ");
        sb.append("\"examjudgepercent\":\"" + examjudgepercent + "\", ");
        sb.append("\"exammultipleprecent\":\"" + exammultipleprecent + "\", ");
        sb.append("\"exampasspoint\":\"" + exampasspoint + "\", ");
        sb.append("\"examradiopercent\":\"" + examradiopercent + "\", ");
        sb.append("\"examresult\":\"" + examresult + "\", ");
        sb.append("\"examtime\":\"" + examtime + "\", ");
        sb.append("\"examtopicnum\":\"" + examtopicnum + "\", ");
        sb.append("\"examtotalpoint\":\"" + examtotalpoint + "\"");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Fixed defaults; of these, only showAnswers goes into body().
     */
    String passscore = "60"; //考试及格分数
    String totalpoint = "100";// 考试总分
    /**
     * Holds whatever Utils.getTime() returns when the activity object is constructed, not when the
     * questions arrive or the answers are sent.
     */
    String starttime = Utils.getTime();
    String timelimit = "30";// 考试限时
    String showAnswers = "true";

    /**
     * Field initialisers run at construction, before any reply sets the exam* fields, so every
     * value in configDto reads "null", and later changes to those fields don't update it.
     */
    String configDto = toStrings();
    String iserror = "false";
    String totalQuestion = "10";
    /**
     * Builds the applyexam body; question is inserted unquoted as a ready JSON array, so
     * uploadExamination has to build it before calling here, giving for example {"courseid":"12",
     * "questionList":[…], "starttime":"…", "showAnswers":"true"}.
     */
    public String body() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"courseid\":\"" + courseid + "\", ");
        sb.append("\"questionList\":" + question + ", ");
        sb.append("\"starttime\":\"" + starttime + "\", ");
        sb.append("\"showAnswers\":\"" + showAnswers + "\"");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Shape of the /exam/applyexam reply: code "100" means the session is signed in elsewhere, and
     * the success path reads totalscore, pass and examSpareCnt from data for showpassDialog.
     */
    class PassExamBean {

        private String code;
        private DataBean data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public class DataBean {

            private String msg;
            private boolean pass;
            private String totalscore;
            private boolean isError;
            private int examSpareCnt;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public boolean isIsError() {
                return isError;
            }

            public void setIsError(boolean isError) {
                this.isError = isError;
            }

            public String getTotalscore() {
                return totalscore;
            }

            public void setTotalscore(String totalscore) {
                this.totalscore = totalscore;
            }

            public boolean getPass() {
                return pass;
            }

            public void setPass(boolean pass) {
                this.pass = pass;
            }

            public int getExamSpareCnt() {
                return examSpareCnt;
            }

            public void setExamSpareCnt(int examSpareCnt) {
                this.examSpareCnt = examSpareCnt;
            }
        }
    }

    /**
     * Submits the answers: the timer stops, the answers are joined into question, body() wraps it,
     * and the reply either shows the result or, on failure, resumes the exam.
     */
    public void uploadExamination(List<QuestionList> questionListList) {
        progressbar.setVisibility(View.VISIBLE);
        // The clock stays stopped while the request is in flight; onError restarts it from where
        // it stopped.
        Message message = new Message();
        message.what = 0;
        handlerStopTime.sendMessage(message);
        question = "[";
        List<String> tempList = new ArrayList<>();
        if (questionListList.size() > 0) {
            // With one answer per question, each queid is also checked for repeats, which are
            // logged and still sent; for ids 5, 7, 5, tempList ends as [5, 7], one repeat is
            // logged, all three answers are sent and the count logged below is 2.
            if (questionListList.size() == questionListBeen.size()) {
                for (int i = 0; i < questionListList.size(); i++) {
                    QuestionList answer = questionListList.get(i);
                    String queid = answer.getQueid();
                    if (tempList.contains(queid)) {
                        LogUtil.e("ExaminationActivity id有重复");
                    } else {
                        tempList.add(queid);
                    }

                    // Joins each answer's toString with commas and closes the array after the last
                    // one: answers A and B give "[A," and then "[A,B]".
                    if (i == questionListList.size() - 1) {
                        question = question + answer.toString() + "]";
                    } else {
                        question = question + answer.toString() + ",";
                    }
                    if (questionListList.size() == 0) {
                        question = question + "]";
                    }
                }
            } else {
                // When the answer count differs from the question count, the answers are joined
                // the same way without the repeat check, so tempList stays empty and the logged
                // count is 0.
                for (int i = 0; i < questionListList.size(); i++) {
                    if (i == questionListList.size() - 1) {
                        question = question + questionListList.get(i).toString() + "]";
                    } else {
                        question = question + questionListList.get(i).toString() + ",";
                    }
                    if (questionListBeen.size() == 0) {
                        question = question + "]";
                    }
                }
            }
        } else {
            // No answers at all: an empty list is sent.
            question = question + "]";
        }
        LogUtil.e("ExaminationActivity topicIds的大小:" + tempList.size());


        Map<String, String> params = new HashMap<String, String>();
        String bodyStr = body();
        LogUtil.e("ExaminationActivity", "body:" + bodyStr);
        params.put("body", bodyStr);
        params.put("siteId", Constant.SITEID);
        params.put("token", PreferencesUtils.getString(mContext, "token"));

        OkHttpUtils
                .post()
                .url(Constant.HOST + "/exam/applyexam")
                .params(params)
                .build()
                .execute(new GenericsCallback<PassExamBean>(new JsonGenericsSerializator()) {


                    // Success posts CourseTestFinishEvent on EventBus before the result dialog
                    // opens; showpassDialog hides the progress bar, and its OK button closes the
                    // screen.
                    @Override
                    public void onResponse(PassExamBean passExamBean, int id) {
                        if ("100".equals(passExamBean.getCode())) {
                            ToastUtils.toastS(ExaminationActivity.this, "您的账号在其它端口登录,请重新登录");
                            EventBus.getDefault().post(new MessageDataEvent("100"));
                            finish();
                        } else {
                            EventBus.getDefault().post(new CourseTestFinishEvent());

                            PassExamBean.DataBean dataBean = passExamBean.getData();
                            ExaminationActivity.this.showpassDialog(dataBean.getTotalscore(), dataBean.getPass(), dataBean.getExamSpareCnt());
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Nothing was handed in: the exam goes on, so it can be handed in again.
                        progressbar.setVisibility(View.GONE);
                        ToastUtils.toastS(ExaminationActivity.this, "请求失败");
                        Message message = new Message();
                        message.what = 1;
                        handlerStopTime.sendMessage(message);
                    }
                });


    }

    /**
     * Hides the submit progress bar and shows the result; the screen closes only through the OK
     * button.
     */
    public void showpassDialog(String totalscore, boolean pass, int examSpareCnt) {
        progressbar.setVisibility(View.GONE);
        new AlertDialog.Builder(this)
                .setTitle("考试结果")
                .setMessage(pass(pass, totalscore, examSpareCnt))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                }).show();
    }

    /**
     * Builds the result text: passing shows the score, and failing also shows the attempts left,
     * so "45", false and 2 give a message with score 45, not passed and 2 attempts remaining.
     */
    private String pass(boolean b, String totalscore, int examSpareCnt) {
        if (b) {
            return "恭喜您，考试分数为" + totalscore + "分,且通过考试";
        } else {
            return "很遗憾，您考试分数为" + totalscore + "分,未通过考试,剩余考试次数为" + examSpareCnt;
        }
    }

    /**
     * One dialog for three cases picked by backtype: "0" is time-out with submit or leave, "1"
     * asks whether to quit or keep answering, and any other value shows errorMsg with a single
     * confirm button. flag is what the key listener returns for every key.
     */
    protected void showTimeOutDialog(final boolean flag, final String backtype) {
        final Dialog builder = new Dialog(this, R.style.dialog);
        builder.setContentView(R.layout.my_dialog);
        TextView titletext = builder.findViewById(R.id.dialog_title);

        TextView contenttext = builder.findViewById(R.id.dialog_content);
        if (backtype.equals("0")) {
            contenttext.setText("您的答题时间结束,是否提交试卷?");
        } else if (backtype.equals("1")) {
            contenttext.setText("您要结束本次考试吗？");
        } else {
            contenttext.setText("" + errorMsg);
        }
        Button button = builder.findViewById(R.id.dialog_sure);
        Button buttoncancle = builder.findViewById(R.id.dialog_cancle);
        if (backtype.equals("0")) {
            button.setText("提交");
            buttoncancle.setText("退出");
        } else if (backtype.equals("1")) {
            button.setText("退出");
            buttoncancle.setText("继续答题");
        } else {
            button.setText("确定");
            buttoncancle.setVisibility(View.GONE);
        }
        // Confirm submits the adapter's answers on time-out; on the quit dialog, and in the
        // errorMsg case, it closes the screen.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backtype.equals("0")) {//提交试卷时间结束
                    builder.dismiss();
                    // Submitting reads pagerAdapter, which only examination() creates; without
                    // the exam's questions there is nothing to hand in, so the exam closes.
                    if (pagerAdapter == null) {
                        ExaminationActivity.this.finish();
                    } else {
                        uploadExamination(pagerAdapter.questionLists);
                    }
                } else {
                    builder.dismiss();
                    ExaminationActivity.this.finish();
                }
            }
        });
        // On time-out, cancel leaves without submitting; on the quit dialog it clears isPause and
        // restarts the timer, which carries on from the minute and second it stopped at.
        buttoncancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backtype.equals("0")) {//提交试卷时间结束
                    ExaminationActivity.this.finish();
                    builder.dismiss();
                } else {
                    isPause = false;
                    builder.dismiss();
                    // 开始计时
                    Message message = new Message();
                    message.what = 1;
                    handlerStopTime.sendMessage(message);
                }
            }
        });
        builder.setCanceledOnTouchOutside(false);
        // Returning true consumes every key, including back, so the dialog can only be closed
        // through its buttons; both callers in this class pass true.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {


            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return flag;
            }
        });
        builder.show();
    }

    /**
     * The hardware back key behaves like the back arrow in onCreate; during an exam it is consumed
     * by returning true, so the activity stays open behind the quit dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (examstatus) {
                case "03":
                case "01":  //停止计时，并弹出是否退出考试的提示
                    isPause = true;
                    showTimeOutDialog(true, "1");
                    Message message = new Message();
                    message.what = 0;
                    handlerStopTime.sendMessage(message);
                    return true;
                // The answer view closes, and the key is then also passed on to super.onKeyDown.
                case "02":
                    finish();

                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The TimerTask runs on the Timer's own thread, so it only posts a message, and handlerTime,
     * created with the activity on the main thread, changes the counters and the label there. A
     * TimerTask can be scheduled only once and a cancelled Timer accepts no tasks, so a second
     * start needs stopTime in between to clear both fields.
     */
    private void startTime() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 0;
                    handlerTime.sendMessage(message);
                }
            };
        }
        // First tick at once, then every 1000 ms.
        if (timer != null && timerTask != null)
            timer.schedule(timerTask, 0, 1000);
    }

    /**
     * The countdown stops while the screen is in the background, and minute and second keep their
     * values, so exam time does not run while the activity is paused; the analytics page is closed
     * to pair with onResume.
     */
    @Override
    protected void onPause() {
        Message message = new Message();
        message.what = 0;
        handlerStopTime.sendMessage(message);

        MobclickAgent.onPageEnd("考试");

        super.onPause();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first, so the countdown starts before the exam data
        // arrives, counting from the default 29 minutes until examination() resets minute. While
        // paused (the answer view, or the quit dialog, whose "keep answering" starts it) it stays
        // stopped.
        if (!isPause) {
            Message message = new Message();
            message.what = 1;
            handlerStopTime.sendMessage(message);
        }
        MobclickAgent.onPageStart("考试");
        super.onResume();
    }

    /**
     * Message 0 stops the timer and message 1 starts it; going through the main-thread queue keeps
     * stopTime and startTime off the Timer's thread, and returning false leaves the message to
     * Handler's own handleMessage too.
     */
    private Handler handlerStopTime = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    stopTime();
                    break;
                case 1:
                    startTime();
                    break;
            }
            return false;
        }
    });

    /**
     * Cancels and forgets both, so the next startTime builds a fresh Timer and TimerTask.
     */
    private void stopTime() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Counts ticks that arrive with the clock at 00:00, so the time-out dialog opens only on the
     * first; a later tick at zero, such as after a failed submit restarts the timer, just redraws
     * "00:00" and stops the timer again.
     */
    int isFirst = 0;

    /**
     * One countdown step per tick: the label is coloured first, then the counters step down and
     * the label is redrawn as mm:ss with leading zeros.
     */
    Handler handlerTime = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The colour is chosen before the step, so the tick from 1:00 draws "00:59" in white
            // and the next tick turns it red.
            if (minute < 1) {
                edit_delete_text.setTextColor(Color.RED);
            } else {
                edit_delete_text.setTextColor(Color.WHITE);
            }
            // At 0:00 the timer is cancelled and the time-out dialog offers submitting; above
            // zero, only the seconds count down, for example 0:05 becomes "00:04".
            if (minute == 0) {
                if (second == 0) {
                    isFirst++;
                    if (isFirst == 1) {

                        showTimeOutDialog(true, "0");
                    }
                    edit_delete_text.setText("00:00");
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (timerTask != null) {
                        // The cancelled timer never runs this task again; clearing the field lets
                        // startTime build a new one.
                        timerTask = null;
                    }
                } else {
                    second--;
                    if (second >= 10) {
                        edit_delete_text.setText("0" + minute + ":" + second);
                    } else {
                        edit_delete_text.setText("0" + minute + ":0" + second);
                    }
                }
            } else if (second == 0) {
                second = 59;
                minute--;
                if (minute >= 10) {
                    edit_delete_text.setText(minute + ":" + second);
                } else {
                    edit_delete_text.setText("0" + minute + ":" + second);
                }

            } else {
                // Plain second step with padding on both parts, for example 12:07 becomes "12:06"
                // and 9:10 becomes "09:09".
                second--;
                if (second >= 10) {
                    if (minute >= 10) {
                        edit_delete_text.setText(minute + ":" + second);
                    } else {
                        edit_delete_text.setText("0" + minute + ":" + second);
                    }
                } else {
                    if (minute >= 10) {
                        edit_delete_text.setText(minute + ":0" + second);
                    } else {
                        edit_delete_text.setText("0" + minute + ":0" + second);
                    }

                }

            }
            return false;
        }
    });


}
