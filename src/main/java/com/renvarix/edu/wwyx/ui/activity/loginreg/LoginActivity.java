/*
 * Runs the login screen: it prefills the saved account, checks the typed account, password and,
 * once requested, captcha, then hands a JSON body with the device id to a LoginPresenter at
 * "rest/auth". The presenter answers through the LoginView callbacks. onLoginOk posts a
 * LoginStatusEvent, saves the account and closes the screen. onNeedInputCaptcha shows the captcha
 * row and loads its image, and from then on each login attempt must include a captcha. Every exit
 * path goes through finish, so the same slide-out animation plays whichever way the screen closes.
 */
package com.renvarix.edu.wwyx.ui.activity.loginreg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.loginreg.LoginStatusEvent;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.okHttp.OkHttpUtils;
import com.renvarix.edu.wwyx.okHttp.callback.BitmapCallback;
import com.renvarix.edu.wwyx.presenter.loginreg.LoginPresenter;
import com.renvarix.edu.wwyx.ui.activity.BaseActivity2;
import com.renvarix.edu.wwyx.ui.activity.ForgetPasswordActivity;
import com.renvarix.edu.wwyx.ui.viewinterface.loginreg.LoginView;
import com.torvetec.common.ui.widget.ClearEditTextView;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.utlil.DeviceUtils;
import com.torvetec.common.utlil.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.java.lang.StringUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity2<LoginPresenter> implements LoginView {
    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_reset_pwd)
    TextView tvResetPwd;
    @BindView(R.id.til_account)
    TextInputLayout tilAccount;
    @BindView(R.id.et_account)
    ClearEditTextView cetAccount;
    @BindView(R.id.til_pwd)
    TextInputLayout tilPwd;
    @BindView(R.id.cet_pwd)
    ClearEditTextView cetPwd;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.et_capcha)
    EditText etCapcha;
    @BindView(R.id.iv_captcha)
    ImageView ivCaptcha;
    @BindView(R.id.ll_captcha)
    LinearLayout llCaptcha;
    /**
     * Whether the password shows as plain text. Flipped on every eye tap and starts false, as the
     * field starts hidden.
     */
    private boolean isPwdVisible;

    /**
     * Opens the screen with a slide-in-from-bottom animation that is paired with the exit
     * animation set in finish.
     */
    public static void openLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.in_to_top);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The account saved by onLoginOk after an earlier successful login; the field is left as
        // laid out when none is stored or it is empty.
        String account = PreferencesUtils.getString(mContext, "account");
        if (!TextUtils.isEmpty(account)) {
            cetAccount.setText(account);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The right icon click is ignored and the right text only shows a toast; the back arrow
        // goes through the overridden finish.
        myToolbar.setToolbarClickListener(new MyToolbar.ToolbarClickListener() {
            @Override
            public void onRightIvClick(boolean checked) {

            }

            @Override
            public void onRightTvClick() {
                ToastUtils.showToast(mContext, "注册");
            }
        });
        myToolbar.getIv_back().setOnClickListener((v) -> finish());
    }

    @OnClick({R.id.btn_login, R.id.tv_reset_pwd, R.id.iv_captcha, R.id.iv_eye})
    public void onCllick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // getEditText can return null when the layout holds no edit text, in which case
                // the click is dropped without feedback.
                EditText accountEt = tilAccount.getEditText();
                EditText pwdEt = tilPwd.getEditText();
                if (accountEt == null || pwdEt == null) {
                    return;
                }
                String account = accountEt.getText().toString().trim();
                String pwd = pwdEt.getText().toString().trim();
                // The account is checked before the password, so only one field shows an error at
                // a time; an empty account also clears any stale password error.
                if (StringUtils.isEmpty(account)) {
                    tilAccount.setError("身份证号不能为空");
                    tilPwd.setError(null);
                    tilPwd.setErrorEnabled(false);
                    return;
                }
                if (StringUtils.isEmpty(pwd)) {
                    tilAccount.setError("null");
                    tilAccount.setErrorEnabled(false);
                    tilPwd.setError("密码不能为空");
                    tilPwd.setErrorEnabled(true);
                    return;
                }

                String captcha = "";
                // isShown is false until onNeedInputCaptcha makes the row visible, so before that
                // the captcha stays empty and is left out of the request.
                if (llCaptcha.isShown()) {
                    captcha = etCapcha.getText().toString().trim();
                    if (TextUtils.isEmpty(captcha)) {
                        ToastUtils.showToast(mContext, "请输入验证码");
                        return;
                    }
                }

                toLogin(account, pwd, captcha);
                break;
            case R.id.tv_reset_pwd:
                startActivity(new Intent(mContext, ForgetPasswordActivity.class));
                break;
            case R.id.iv_eye:
                setPwdVisible();
                break;
            case R.id.iv_captcha:
                getCaptcha();
                break;
        }
    }

    /**
     * Flips between plain and masked text. For example, with the flag false a tap shows the
     * password, switches the icon to the closed eye and sets the flag true, and a second tap
     * undoes all three. The cursor is put back at the end after each switch.
     */
    private void setPwdVisible() {
        if (!isPwdVisible) {
            ivEye.setImageDrawable(getResources().getDrawable(R.drawable.pwd_eye_close));
            cetPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            cetPwd.setSelection(cetPwd.getText().toString().length());
            isPwdVisible = !isPwdVisible;
        } else {
            ivEye.setImageDrawable(getResources().getDrawable(R.drawable.pwd_eye_open));
            cetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            cetPwd.setSelection(cetPwd.getText().toString().length());
            isPwdVisible = !isPwdVisible;
        }
    }

    /**
     * The progress dialog is shown before the request is built. The device id is sent twice: once
     * inside the JSON body and once as its own "mid" parameter. If the base class has not supplied
     * a presenter, one is created here and attached to this view before the request, which uses id
     * 0.
     */
    private void toLogin(String account, String pwd, String captcha) {
        try {
            createCommonProgressDialog();
            cpd.setMessage("登录中");
            cpd.show();
            Map<String, String> params = new HashMap<String, String>();
            JSONObject json = new JSONObject();
            json.put("account", account);
            json.put("password", pwd);
            String mid = DeviceUtils.getUniqueId(mContext);
            json.put("mid", mid);
            // A captcha is added only when one was typed, which happens only while the captcha row
            // is shown.
            if (!TextUtils.isEmpty(captcha)) {
                json.put("captcha", captcha);
            }
            params.put("body", json.toString());
            params.put("mid", mid);
            if (basePresenter == null) {
                basePresenter = new LoginPresenter();
                basePresenter.attachView(this);
            }
            basePresenter.execute("rest/auth", 0, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginOk() {
        ToastUtils.showToast(mContext, "登录成功");
        // Lets any EventBus subscribers know the login state changed before this screen closes.
        EventBus.getDefault().post(new LoginStatusEvent());

        // Saves the trimmed account for the prefill in initView; any failure here is only logged,
        // so finish still runs.
        try {
            EditText accountEt = tilAccount.getEditText();
            String account = accountEt.getText().toString().trim();
            PreferencesUtils.putString(mContext, "account", account);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onNeedInputCaptcha() {
        // 显示验证码视图
        llCaptcha.setVisibility(View.VISIBLE);
        getCaptcha();
    }

    /**
     * Loads a fresh captcha image for this device's id. The Math.random value makes each request
     * URL different, so every tap on the image sends a new request. If the request fails, the old
     * image stays.
     */
    private void getCaptcha() {
        String mid = DeviceUtils.getUniqueId(mContext);
        OkHttpUtils
                .get()
                .url(Constant.CAPTCHAURL + "?type=1" + "&random=" + Math.random() + "&mid=" + mid)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onResponse(Bitmap response, int id) {
                        ivCaptcha.setImageBitmap(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Every close path, including the back arrow, back press and successful login, comes through
     * here and gets the slide-out animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.out_from_top);
    }

    /**
     * Sends back press through finish so it gets the same exit animation instead of the default
     * one.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
