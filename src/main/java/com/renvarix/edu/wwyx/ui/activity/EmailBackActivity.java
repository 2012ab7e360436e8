/*
 * Screen for recovering a password by email. After binding, the header's right-hand view is shown
 * as a submit button. A click on it runs email(), which reads and trims the two inputs, rejects an
 * empty user name or email, and posts a JSON body built by toString(). The reply is parsed into
 * EmailBackBean; on success the activity opens Verification with the entered values plus the
 * returned data, then closes itself. Page start and end are reported to analytics from onResume
 * and onPause.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class EmailBackActivity extends BaseActivity {

    @BindView(R.id.email)
    TextInputEditText editemail;
    @BindView(R.id.user_name)
    TextInputEditText user_name;
    @BindView(R.id.edit_delete)
    LinearLayout edit_delete;
    @BindView(R.id.edit_delete_text)
    TextView edit_delete_text;
    @BindView(R.id.more_back)
    LinearLayout back;
    /**
     * Set by email() before the request, then read both by toString() and by the success callback
     * that fills the Verification extras.
     */
    String email;
    String username;
    @OnClick(R.id.more_back)
    public void back() {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("邮箱找回");
        // The generic header view is reused as this screen's submit button, so it is shown and
        // relabelled here.
        edit_delete.setVisibility(View.VISIBLE);
        edit_delete_text.setText("提交");
        back.setVisibility(View.VISIBLE);
    }

    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics page time covers only the visible
        // period.
        MobclickAgent.onPageStart("邮箱找回密码"); //统计页面
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("邮箱找回密码");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.email_activity;
    }

    /**
     * Shape of the server reply after JSON parsing; data is passed on unchanged as the user id.
     */
    class EmailBackBean {
        String code;
        String data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    @Override
    public String toString() {
        return "{" +
                "\"email\":" + "\""+escape(email)+"\"" +
                ", \"username\":" + "\""+escape(username)+"\"" +
                '}';
    }

    // Escapes backslashes and quotes so the value stays inside its JSON string.
    private static String escape(String value) {
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first; done after the quote step, the backslashes added before
        // quotes would be doubled as well.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @OnClick(R.id.edit_delete)
    public void email() {
        Map<String, String> params = new HashMap<>();
        // Trimming means input made only of spaces counts as empty in the checks below.
        this.email = editemail.getText().toString().trim();
        this.username = user_name.getText().toString().trim();
        // The user name is checked first, so with both fields empty only its toast appears and
        // nothing is sent.
        if ("".equals(username)) {
            ToastUtils.toastS(EmailBackActivity.this, "用户名不能为空");
            return;
        }
        if ("".equals(email)) {
            ToastUtils.toastS(EmailBackActivity.this, "邮箱不能为空");
            return;
        }
        // The server receives the JSON as a single form field next to the site id.
        params.put("body", toString());
        params.put("siteId", Constant.SITEID);
        OkHttpUtils
                .post()
                .url(Utils.andUrl(Constant.EMAILBACKPASSWORD))
                .params(params)
                .build()
                .execute(new GenericsCallback<EmailBackBean>(new JsonGenericsSerializator()) {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the screen stays open with the inputs intact, so the user can
                        // submit again.
                        ToastUtils.toastS(EmailBackActivity.this, "发送失败");
                    }

                    @Override
                    public void onResponse(EmailBackBean response, int id) {
                        ToastUtils.toastS(EmailBackActivity.this, "发送成功");

                        Bundle bundle = new Bundle();
                        bundle.putString("email", email);
                        bundle.putString("username", username);
                        bundle.putString("userid", response.getData());
                        // The constant "1" is passed as the scene value for this flow.
                        bundle.putString("scene", "1");
                        startActivity(new Intent(EmailBackActivity.this, Verification.class).putExtras(bundle));
                        // Closing here means going back from Verification skips this form.
                        finish();
                    }
                });
    }
}
