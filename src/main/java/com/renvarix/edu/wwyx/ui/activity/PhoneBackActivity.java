/*
 * Lets a user ask for a password reset by username and mobile number, then moves on to
 * verification. submit() trims both inputs, stops with a toast if either one is empty, and posts a
 * JSON body (built by toString() from the stored values) together with the site ID. A "000" reply
 * opens Verification with the inputs and the returned user ID, then closes this screen. Replies
 * "102" and "103" each show their own message. phoneText and usernameText are the shared state:
 * submit() writes them before toString() and the response callback read them.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.callback.JsonGenericsSerializator;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.okHttp.OkHttpUtils;
import com.renvarix.edu.wwyx.okHttp.callback.GenericsCallback;
import com.renvarix.edu.wwyx.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

public class PhoneBackActivity extends BaseActivity {

    @BindView(R.id.user_name)
    EditText username;

    @BindView(R.id.phoneText)
    EditText phone;

    /**
     * Trimmed mobile input; stays null until submit() runs, and is read later by toString() and
     * the success callback.
     */
    String phoneText;

    /**
     * Trimmed username input, with the same lifecycle as phoneText.
     */
    String usernameText ;

    @BindView(R.id.edit_delete_text)
    TextView edit_delete_text;

    @BindView(R.id.edit_delete)
    LinearLayout edit_delete;

    @BindView(R.id.more_back)
    LinearLayout more_back;

    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the view fields are used below, or they are still null.
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        more_back.setVisibility(View.VISIBLE);
        title.setText("手机找回");
        // The edit_delete view acts as the submit button here, labelled by the next line.
        edit_delete.setVisibility(View.VISIBLE);
        edit_delete_text.setText("提交");

    }

    @OnClick(R.id.more_back)
    public  void  back(){
        finish();
    }

    // JSON request body for the password-recovery request
    @Override
    public String toString() {
        // Uses the values last stored by submit(), written by Gson so that any quote or backslash
        // stays inside its string. For example, username "abc" and mobile "138" give
        // {"username":"abc","mobile":"138"}.
        JsonObject body = new JsonObject();
        body.addProperty("username", usernameText);
        body.addProperty("mobile", phoneText);
        return body.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the analytics page span that onPause closes; the two names must match or the page
        // time is not paired.
        MobclickAgent.onPageStart("手机找回密码");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("手机找回密码");
    }

    @OnClick(R.id.edit_delete)
    public void  submit(){
        // Trimming makes input made only of spaces count as empty. For example, "  " becomes "",
        // so the toast shows and no request is sent.
        phoneText = phone.getText().toString().trim();
        usernameText = username.getText().toString().trim();
        // The username is checked first, so when both fields are empty only the username message
        // appears.
        if("".equals(usernameText)){
            ToastUtils.toastS(this,"用户名不能为空");
            return;
        }
        if ("".equals(phoneText)){
            ToastUtils.toastS(this,"手机号码不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The body is read here, after both fields were stored above, so it carries the current
        // input.
        map.put("body", toString());
        map.put("siteId", Constant.SITEID);
        OkHttpUtils
                .post()
                .url(Utils.andUrl(Constant.PHONEBACKPASSWORD))
                .params(map)
                .build()
                .execute(new GenericsCallback<EmailBackActivity.EmailBackBean>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Any request or parsing failure ends here with a single generic
                                // toast and no retry.
                                ToastUtils.toastS(PhoneBackActivity.this,"系统正在维护中，请稍后再试");
                            }

                            @Override
                            public void onResponse(EmailBackActivity.EmailBackBean response, int id) {
                                if("000".equals( response.getCode())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("mobile",phoneText);
                                    bundle.putString("username",usernameText);
                                    // The returned data string is passed on as the user ID,
                                    // together with the inputs already sent.
                                    bundle.putString("userid",response.getData());
                                    bundle.putString("scene","0");
                                    startActivity(new Intent(PhoneBackActivity.this, Verification.class)
                                    .putExtras(bundle));
                                    // Closing this screen means going back from Verification does
                                    // not return to the form.
                                    finish();
                                }else if ("102".equals(response.getCode())){
                                    ToastUtils.toastS(PhoneBackActivity.this,"用户不存在");
                                }else if ("103".equals(response.getCode())){
                                    ToastUtils.toastS(PhoneBackActivity.this,"用户名与手机号不匹配");
                                }
                            }
                        });
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.phone_activity;
    }
}
