/*
 * Reads userid, scene and the email or mobile from the launching intent and shows where the code
 * was sent. On submit it checks the code and the new password locally, then makes two chained
 * posts: the code check at the scene's path, then Constant.RESETPASSWORDS with the code and
 * password. The second post starts only from the first one's success callback. The screen closes
 * only after both posts return code 000.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.callback.JsonGenericsSerializator;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.okHttp.OkHttpUtils;
import com.renvarix.edu.wwyx.okHttp.callback.GenericsCallback;
import com.renvarix.edu.wwyx.utils.Utils;
import com.torvetec.common.model.CommonValidateModel;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Last step of finding the password: the code sent to the email (scene "1") or the phone
 * (scene "0") is checked, then the new password is set.
 */
public class Verification extends BaseActivity {
    private EditText etCode;
    private EditText etPwd1;
    private EditText etPwd2;
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is used without a null check, so the launching intent must carry userid and
        // scene.
        Bundle extras = getIntent().getExtras();
        userid = extras.getString("userid");
        // Any scene other than "1", including a missing one, takes the phone branch.
        boolean byEmail = "1".equals(extras.getString("scene"));
        TextView title = findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("重置密码");
        View back = findViewById(R.id.more_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_send_tip)).setText(byEmail
                ? "验证码已发送至邮箱" + extras.getString("email")
                : "验证码已发送至手机" + extras.getString("mobile"));
        etCode = findViewById(R.id.et_code);
        etPwd1 = findViewById(R.id.et_new_pwd_1);
        etPwd2 = findViewById(R.id.et_new_pwd_2);
        // The path is chosen once at creation. For example, scene "1" sends the check to
        // SUBMINTVERIFICATION.
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit(byEmail
                ? Constant.SUBMINTVERIFICATION : Constant.PHONESUBMINTVERIFICATION));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.verification_activity;
    }

    private void submit(String validatePath) {
        // Both inputs are trimmed, so " ab12 " is checked and sent as "ab12".
        String code = etCode.getText().toString().trim();
        String pwd = etPwd1.getText().toString().trim();
        if ("".equals(code)) {
            ToastUtils.toastS(this, "验证码不能为空");
            return;
        }
        // Checks run in order and stop at the first failure: empty code, then the 6 to 12
        // character rule in isMatchPwd, then equality with the second field, which is trimmed the
        // same way.
        if (!CommonValidateModel.isMatchPwd(pwd, 6, 12)) {
            ToastUtils.toastS(this, "新密码需是6-12位，数字和字母的组合");
            return;
        }
        if (!pwd.equals(etPwd2.getText().toString().trim())) {
            ToastUtils.toastS(this, "您前后两次输入的新密码不一致");
            return;
        }
        // The check sends newPassword as null. The reset runs only when the check replies 000. A
        // failure in either step toasts and leaves the form filled for another try.
        post(validatePath, body(code, null), () -> post(Constant.RESETPASSWORDS, body(code, pwd), () -> {
            ToastUtils.toastS(this, "密码重置成功，请重新登录");
            finish();
        }));
    }

    private String body(String code, String newPassword) {
        JSONObject body = new JSONObject();
        try {
            body.put("userid", userid);
            body.put("code", code);
            // In org.json, putting a null value removes the key, so the check body carries only
            // userid and code.
            body.put("newPassword", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    private void post(String path, String body, Runnable onOk) {
        Map<String, String> params = new HashMap<>();
        // The JSON goes as a form field named body next to the site id; no token is added here.
        params.put("body", body);
        params.put("siteId", Constant.SITEID);
        OkHttpUtils.post().url(Utils.andUrl(path)).params(params).build()
                .execute(new GenericsCallback<VerificationBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.toastS(Verification.this, "系统正在维护中，请稍后再试");
                    }

                    @Override
                    public void onResponse(VerificationBean response, int id) {
                        // Only code 000 counts as success; any other code shows the server's
                        // message as the toast.
                        if ("000".equals(response.code)) {
                            onOk.run();
                        } else {
                            ToastUtils.toastS(Verification.this, response.message);
                        }
                    }
                });
    }

    /**
     * Reply of the code check and of the reset; only code and message are read.
     */
    class VerificationBean {
        /**
         * Left unset here; the callback's serializer fills these fields from the reply.
         */
        String code;
        String message;
    }
}
