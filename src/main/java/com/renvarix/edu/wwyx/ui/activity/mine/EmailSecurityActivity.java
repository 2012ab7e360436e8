/*
 * Runs a three-step flow for binding an email address to the account: enter email and password,
 * enter the code sent to that email, then see success. showSomeStepView is the only code that
 * switches steps, and the other methods read which panel is visible to decide what tv_next and
 * back do. Requests go through a lazily created EmailSecurityPresenter, and results arrive through
 * onGetEmailCapcha and onValidateCapchaOk. After a code is sent, a CountDownTimer shows the time
 * remaining. On success, the email in the cached user info is replaced and an event is posted.
 */
package com.renvarix.edu.wwyx.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.renvarix.edu.wwyx.presenter.mine.EmailSecurityPresenter;
import com.renvarix.edu.wwyx.ui.activity.BaseActivity2;
import com.renvarix.edu.wwyx.ui.viewinterface.mine.EmailSecurityView;
import com.torvetec.common.model.CommonValidateModel;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.utlil.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EmailSecurityActivity extends BaseActivity2<EmailSecurityPresenter>implements EmailSecurityView {
    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_content)
    EditText etEmail;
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
    @BindView(R.id.et_capcha)
    EditText etCapcha;
    @BindView(R.id.tv_get_capcha)
    TextView tvGetCapcha;
    /**
     * At most one timer exists at a time: onGetEmailCapcha cancels the old one before making a new
     * one, and onDestroy cancels and clears it.
     */
    private CountDownTimer countDownTimer;

    /**
     * 当前activity跳转方法
     *
     * @param context
     */
    public static void toEmailSecurity(Context context) {
        Intent intent = new Intent(context, EmailSecurityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_security;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initStepTipView();
    }

    /**
     * Sets the labels of the three step indicators and starts the flow on step index 0.
     */
    private void initStepTipView() {
        tvStepOneName.setText("填写邮箱");
        tvStepTwoName.setText("邮箱验证");
        tvStepThreeName.setText("绑定成功");
        showSomeStepView(0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The password and email watchers both feed setTvNextClickable with the current values of
        // both fields, so tv_next reflects the pair whichever field changes.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String email = etEmail.getText().toString().trim();
                setTvNextClickable(s.toString(), email);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String password = etPwd.getText().toString().trim();
                setTvNextClickable(password, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The code field watcher drives tv_next on its own: any non-empty code enables it and an
        // empty one disables it, whatever the email and password hold.
        etCapcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    tvNext.setBackgroundResource(R.drawable.shape_round_rectangle_theme_radius_40);
                    tvNext.setClickable(true);
                } else {
                    tvNext.setBackgroundResource(R.drawable.shape_round_rectangle_gray_ddd_radius_40);
                    tvNext.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The toolbar back icon uses the same step-aware logic as the system back key.
        myToolbar.getIv_back().setOnClickListener(view -> processBackPressed());
    }

    /**
     * Enables tv_next only when password is non-empty and s passes CommonValidateModel.isEmail.
     * For example, an empty password disables it even with a valid email, and a password with
     * "abc" as the email disables it too. The theme background marks the enabled state and the
     * gray one the disabled state.
     */
    private void setTvNextClickable(String password, String s) {
        if (TextUtils.isEmpty(password)) {
            tvNext.setBackgroundResource(R.drawable.shape_round_rectangle_gray_ddd_radius_40);
            tvNext.setClickable(false);
        } else {
            boolean email = CommonValidateModel.isEmail(s);
            if (!email) {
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
                getEmailCapcha();
                break;
            // tv_next means "request code" while step one is visible and "check code" while step
            // two is visible; on the success step it is hidden, so neither branch runs.
            case R.id.tv_next:
                if (llStepOne.isShown()) {
                    getEmailCapcha();
                } else if (llStepTwo.isShown()) {
                    validateCapcha();
                }
                break;
        }
    }

    /**
     * Shows the progress dialog, then sends the email and password as a JSON string under the
     * single map key body.
     */
    private void getEmailCapcha() {
        String pwd = etPwd.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        try {
            createCommonProgressDialog();
            cpd.setMessage("请求中...");
            cpd.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("email", email);
            jsonObject.put("userpasswd", pwd);
            Map<String, String> map = new HashMap<>(1);
            map.put("body", jsonObject.toString());
            // Ensures basePresenter exists before use, since createPresenter builds it only when
            // it is null.
            createPresenter();
            // Request code 0 here and 1 in validateCapcha are passed to execute along with the
            // endpoint constant.
            basePresenter.execute(Constant.GET_EMAIL_CAPCHA, 0, map);
        } catch (JSONException e) {
            e.printStackTrace();
            hideCommonProgressDialog();
        }
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new EmailSecurityPresenter();
            basePresenter.attachView(this);
        }
    }

    /**
     * Sends the trimmed email under sendToEmail and the trimmed code under code, again wrapped as
     * a JSON string under body.
     */
    private void validateCapcha() {
        String email = etEmail.getText().toString().trim();
        String capcha = etCapcha.getText().toString().trim();
        try {
            createCommonProgressDialog();
            cpd.setMessage("校验绑定中...");
            cpd.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sendToEmail", email);
            jsonObject.put("code", capcha);
            Map<String, String> map = new HashMap<>(1);
            map.put("body", jsonObject.toString());
            createPresenter();
            basePresenter.execute(Constant.VALIDATE_EMAIL_SECUTIRY_CAPCHA, 1, map);
        } catch (JSONException e) {
            e.printStackTrace();
            hideCommonProgressDialog();
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onGetEmailCapcha() {
        ToastUtils.showToast(mContext, "获取到验证码了，请前往邮箱查看");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts 5 * 60 * 1000 = 300000 ms in 1000 ms ticks and shows the time as mm:ss. For
        // example, 125400 ms left gives 125 s, which is minute 2 and second 5, shown as 02:05.
        countDownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                int minute = (int) (seconds / 60);
                int second = (int) (seconds % 60);
                StringBuilder builder = new StringBuilder();
                if (minute < 10) {
                    builder.append("0");
                    builder.append(minute);
                    builder.append(":");
                } else {
                    builder.append(minute);
                    builder.append(":");
                }
                if (second < 10) {
                    builder.append("0");
                    builder.append(second);
                } else {
                    builder.append(second);
                }
                tvGetCapcha.setText(builder.toString());
            }

            @Override
            public void onFinish() {
                tvGetCapcha.setText("重新获取验证码");
            }
        };
        // Switches to step two before starting the timer, so the tip line shows the email the code
        // was sent to.
        showSomeStepView(1);
        countDownTimer.start();
    }

    /**
     * Hides both panels, resets all three indicators to the inactive look and makes tv_next
     * visible, then highlights only the given step. Index 2 shows no panel and hides tv_next, and
     * any other index leaves everything in the reset state.
     */
    private void showSomeStepView(int index) {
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
        tvNext.setVisibility(View.VISIBLE);
        switch (index) {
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
                String email = etEmail.getText().toString().trim();
                tvTip.setText(String.format("验证码已发送至邮箱%s", email));
                break;
            case 2:
                ivStepThreeMark.setImageResource(R.drawable.shape_round_themecolor_90);
                tvStepThree.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvStepThreeName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvNext.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onValidateCapchaOk() {
        // Shows the success step first, then updates the cached user info: the JSON stored under
        // userInfo is parsed, given the new email and written back.
        showSomeStepView(2);
        String newEmail = etEmail.getText().toString().trim();
        String oldInfo = PreferencesUtils.getString(mContext, "userInfo");
        // If there is no cached user info, nothing is written and no SecurityBindedEvent is
        // posted.
        if (!TextUtils.isEmpty(oldInfo)) {
            Gson gson = new Gson();
            UserInfo userInfo = gson.fromJson(oldInfo, UserInfo.class);
            userInfo.setEmail(newEmail);
            String toJson = gson.toJson(userInfo);
            PreferencesUtils.putString(mContext, "userInfo", toJson);
            // Tells subscribers on the default EventBus that the email binding has changed.
            EventBus.getDefault().post(new SecurityBindedEvent());
        }
    }

    @Override
    public void onBackPressed() {
        processBackPressed();
    }

    /**
     * Walks back one step: a hidden tv_next means the success step, which returns to step two;
     * step two returns to step one; and step one finishes the activity.
     */
    private void processBackPressed() {
        if (!tvNext.isShown()) {
            showSomeStepView(1);
        } else if (llStepTwo.isShown()) {
            showSomeStepView(0);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its ticks no longer update the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
