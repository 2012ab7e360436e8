/*
 * Runs a three-step flow for binding a new phone number. Step one takes the phone and a password
 * and asks the server for an SMS code. Step two takes that code and checks it. Step three locks
 * the form and saves the new number locally. showSomeStepView is the single place that switches
 * which step is visible. Back handling and onViewClicked decide the current step by asking which
 * views are shown, so they depend on showSomeStepView keeping step layouts and the next button in
 * step. The presenter calls back onGetSMSCapcha and onValidateCapchaOk, which move the flow
 * forward and drive the resend countdown.
 */
package com.renvarix.edu.wwyx.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.mine.SecurityBindedEvent;
import com.renvarix.edu.wwyx.bean.mine.UserInfo;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.mine.PhoneSecurityPresenter;
import com.renvarix.edu.wwyx.ui.activity.BaseActivity2;
import com.renvarix.edu.wwyx.ui.viewinterface.mine.PhoneSecurityView;
import com.torvetec.common.model.CommonValidateModel;
import com.torvetec.common.ui.widget.MyToolbar;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneSecurityActivity extends BaseActivity2<PhoneSecurityPresenter> implements PhoneSecurityView {

    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.tv_bind_type_tip)
    TextView tvBindTypeTip;
    @BindView(R.id.tv_86)
    TextView tv86;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_content)
    EditText etPhone;
    @BindView(R.id.iv_step_one_mark)
    ImageView ivStepOneMark;
    @BindView(R.id.tv_step_one)
    TextView tvStepOne;
    @BindView(R.id.tv_step_one_name)
    TextView tvStepOneName;
    @BindView(R.id.iv_step_two_mark)
    ImageView ivStepTwoMark;
    @BindView(R.id.tv_step_two)
    TextView tvStepTwo;
    @BindView(R.id.tv_step_two_name)
    TextView tvStepTwoName;
    @BindView(R.id.iv_step_three_mark)
    ImageView ivStepThreeMark;
    @BindView(R.id.tv_step_three)
    TextView tvStepThree;
    @BindView(R.id.tv_step_three_name)
    TextView tvStepThreeName;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.ll_step_one)
    LinearLayout llStepOne;
    @BindView(R.id.ll_step_two)
    LinearLayout llStepTwo;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.steptwo)
    FrameLayout steptwo;
    @BindView(R.id.tv_get_capcha)
    TextView tvGetCapcha;
    @BindView(R.id.et_capcha)
    EditText etCapcha;

    /**
     * Holds the resend countdown for the latest SMS request. It is replaced on each successful
     * request and cancelled once validation succeeds or the activity is destroyed.
     */
    private CountDownTimer countDownTimer;

    /**
     * Starts the flow with no extras, because every value the screen needs is typed in by the
     * user.
     */
    public static void toPhoneSecurity(Context mContext) {
        Intent intent = new Intent(mContext, PhoneSecurityActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_security;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Sets the step labels, prepares the phone field and shows step 0, so the screen always
        // opens on step one.
        initStepTipView();
    }

    /**
     * 初始化提示步骤信息view
     */
    private void initStepTipView() {
        tvBindTypeTip.setText("您正在绑定新手机号码");
        tv86.setVisibility(View.VISIBLE);
        tvStepOneName.setText("填写手机");
        tvStepTwoName.setText("手机验证");
        tvStepThreeName.setText("绑定成功");

        // A phone input type brings up a numeric keypad. The hint is set in code because the same
        // EditText id is shared with other layouts.
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        etPhone.setHint("手机号");

        showSomeStepView(0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 注册监听器
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = etPhone.getText().toString().trim();
                // The field being edited is passed untrimmed (s.toString()), while the other field
                // is read trimmed.
                setTvNextClickable(s.toString(), phone);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd = etPwd.getText().toString().trim();
                setTvNextClickable(pwd, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 返回按钮
        myToolbar.getIv_back().setOnClickListener(v -> processBackPressed());
    }

    /**
     * 动态设置下一步按钮是否可点击
     *
     * @param pwd   安全密码
     * @param phone 手机号码
     */
    private void setTvNextClickable(String pwd, String phone) {
        // The button is enabled only when the password is non-empty and
        // CommonValidateModel.judgePhoneNums accepts the phone. In every other case it is grey and
        // not clickable. For example, an empty password with a valid phone still disables it.
        if (TextUtils.isEmpty(pwd)) {
            tvNext.setBackgroundResource(R.drawable.shape_round_rectangle_gray_ddd_radius_40);
            tvNext.setClickable(false);
        } else {
            if (!CommonValidateModel.judgePhoneNums(phone)) {
                tvNext.setBackgroundResource(R.drawable.shape_round_rectangle_gray_ddd_radius_40);
                tvNext.setClickable(false);
            } else {
                tvNext.setBackgroundResource(R.drawable.shape_round_rectangle_theme_radius_40);
                tvNext.setClickable(true);
            }
        }
    }

    @OnClick({R.id.tv_get_capcha, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_capcha:
                getSMSCapcha();
                break;
            case R.id.tv_next:
                // isShown also checks ancestor visibility, so it reflects which step
                // showSomeStepView last displayed. In step one "next" sends the SMS request. In
                // step two it submits the code. In step three the button is hidden, so this branch
                // is not reached.
                if (llStepOne.isShown()) {
                    getSMSCapcha();
                } else if (llStepTwo.isShown()) {
                    validateCapcha();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 校验验证码
     */
    private void validateCapcha() {
        // Sends the same phone typed in step one, which stays in etPhone after moving to step two,
        // together with the typed code.
        String phone = etPhone.getText().toString().trim();
        String capcha = etCapcha.getText().toString().trim();

        try {
            // 显示进度条对话框
            createCommonProgressDialog();
            cpd.setMessage("校验绑定中...");
            cpd.show();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sendToMobile", phone);
            jsonObject.put("code", capcha);

            Map<String, String> params = new HashMap<>();
            params.put("body", jsonObject.toString());

            // createPresenter makes sure basePresenter is set before execute is called. Request
            // tag 1 separates this call from the SMS request, which uses tag 0.
            createPresenter();
            basePresenter.execute(Constant.VALIDATE_PHONE_SECUTIRY_CAPCHA, 1, params);
        } catch (JSONException e) {
            e.printStackTrace();
            // 隐藏进度条
            hideCommonProgressDialog();
        }
    }

    /**
     * 获取验证码
     */
    private void getSMSCapcha() {
        // Both values are sent as typed, trimmed. setTvNextClickable only gates the "next" button,
        // so the separate get-code button can send them even when they fail that check.
        String pwd = etPwd.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        try {
            // 显示进度条对话框
            createCommonProgressDialog();
            cpd.setMessage("请求中...");
            cpd.show();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", phone);
            jsonObject.put("userpasswd", pwd);

            Map<String, String> params = new HashMap<>();
            params.put("body", jsonObject.toString());
            // 请求绑定手机号
            createPresenter();
            basePresenter.execute(Constant.GET_SMS_CAPCHA, 0, params);
        } catch (JSONException e) {
            e.printStackTrace();
            // 隐藏进度条
            hideCommonProgressDialog();
        }
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // The presenter is built and attached only once, so repeated calls from each request reuse
        // it.
        if (basePresenter == null) {
            basePresenter = new PhoneSecurityPresenter();
            basePresenter.attachView(this);
        }
    }

    /**
     * 根据当前步骤展示响应的view
     * 步骤：0，1，2
     */
    private void showSomeStepView(int currentStep) {
        // Every step resets both layouts, all three markers and the label colours first. The
        // switch then highlights only the chosen step, so nothing stays highlighted from a
        // previous step.
        llStepOne.setVisibility(View.GONE);
        llStepTwo.setVisibility(View.GONE);

        ivStepOneMark.setImageResource(R.drawable.shape_round_white_90);
        tvStepOne.setTextColor(ContextCompat.getColor(mContext, R.color.black_333));
        tvStepOneName.setTextColor(ContextCompat.getColor(mContext, R.color.black_333));

        ivStepTwoMark.setImageResource(R.drawable.shape_round_white_90);
        tvStepTwo.setTextColor(ContextCompat.getColor(mContext, R.color.black_333));
        tvStepTwoName.setTextColor(ContextCompat.getColor(mContext, R.color.black_333));

        ivStepThreeMark.setImageResource(R.drawable.shape_round_white_90);
        tvStepThree.setTextColor(ContextCompat.getColor(mContext, R.color.black_333));
        tvStepThreeName.setTextColor(ContextCompat.getColor(mContext, R.color.black_333));

        // Shown by default. Only step 2 hides it, and processBackPressed uses that to recognise
        // step three.
        tvNext.setVisibility(View.VISIBLE);

        switch (currentStep) {
            case 0:
                llStepOne.setVisibility(View.VISIBLE);

                ivStepOneMark.setImageResource(R.drawable.shape_round_themecolor_90);
                tvStepOne.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvStepOneName.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                break;
            case 1:
                llStepTwo.setVisibility(View.VISIBLE);

                ivStepTwoMark.setImageResource(R.drawable.shape_round_themecolor_90);
                tvStepTwo.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvStepTwoName.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                String phone1 = etPhone.getText().toString().trim();
                // The tip is built from the phone at the moment step two is shown. For example,
                // 13800000000 gives the text ending "手机13800000000".
                tvTip.setText(String.format("验证码已发送至手机%s", phone1));

                break;
            // Step three shows neither step layout. It disables every input and the get-code
            // button, leaving only the highlighted third marker.
            case 2:
                ivStepThreeMark.setImageResource(R.drawable.shape_round_themecolor_90);
                tvStepThree.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvStepThreeName.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                // 不可编辑
                tvNext.setVisibility(View.GONE);
                tvNext.setBackgroundResource(R.drawable.shape_round_rectangle_gray_ddd_radius_40);
                tvNext.setClickable(false);
                tvGetCapcha.setClickable(false);
                etPwd.setEnabled(false);
                etPhone.setEnabled(false);
                etCapcha.setEnabled(false);

                break;
            default:
                break;

        }
    }

    @Override
    public void onGetSMSCapcha() {
        // 开始倒计时, in place of any countdown of an earlier request
        if (countDownTimer != null) {
            // Cancelling first keeps two timers from writing to tvGetCapcha at once when the code
            // is requested again.
            countDownTimer.cancel();
        }
        // Counts down 60 seconds with a tick every second.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Formats the remaining time as mm:ss. For example, 59,400 ms left gives 59 s,
                // which is minute 0 and second 59, so the text is "00:59".
                long seconds = millisUntilFinished / 1000;
                int minute = (int) (seconds / 60);
                int second = (int) (seconds % 60);
                StringBuilder sb = new StringBuilder();
                if (minute < 10) {
                    sb.append("0");
                    sb.append(minute);
                    sb.append(":");
                } else {
                    sb.append(minute);
                    sb.append(":");
                }

                if (second < 10) {
                    sb.append("0");
                    sb.append(second);
                } else {
                    sb.append(second);
                }

                tvGetCapcha.setText(sb.toString());
            }

            @Override
            public void onFinish() {
                // After the full minute the label invites a new request. The label stays clickable
                // throughout, so a click before this still sends a request.
                tvGetCapcha.setText("重新获取验证码");
            }
        };

        // 显示第二步内容
        showSomeStepView(1);
        countDownTimer.start();
    }

    @Override
    public void onValidateCapchaOk() {
        // 显示第三步的内容
        showSomeStepView(2);
        // Read after switching to step three. Disabling the field does not change its text.
        String phone = etPhone.getText().toString().trim();
        // 更新本地的用户信息
        String userInfoString = PreferencesUtils.getString(mContext, "userInfo");
        // Only an existing stored user is updated. If no "userInfo" string is saved, nothing is
        // written and no SecurityBindedEvent is posted.
        if (!TextUtils.isEmpty(userInfoString)) {
            Gson gson = new Gson();
            UserInfo userInfo = gson.fromJson(userInfoString, UserInfo.class);
            userInfo.setMobile(phone);
            userInfoString = gson.toJson(userInfo);
            PreferencesUtils.putString(mContext, "userInfo", userInfoString);
            // 发送手机绑定事件通知
            EventBus.getDefault().post(new SecurityBindedEvent());
        }

        // 取消倒计时
        if (countDownTimer != null) {
            // CountDownTimer.cancel does not call onFinish, so the label keeps its last countdown
            // text.
            countDownTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // The super call is skipped so that back moves one step at a time. The activity only
        // finishes from step one.
        processBackPressed();
    }

    /**
     * 点击返回按钮处理
     */
    private void processBackPressed() {
        // Step three is recognised by the hidden next button and returns to step two. Step two
        // returns to step one.
        if (!tvNext.isShown()) {
            // 步骤三
            showSomeStepView(1);
        } else if (llStepTwo.isShown()) {
            // 步骤二
            showSomeStepView(0);
        } else {
            // 步骤一
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放倒计时引用
        if (countDownTimer != null) {
            // Stops pending ticks so they don't update views of a destroyed activity.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
