/*
 * Entry screen for password recovery that offers two paths. After binding, it shows the title and
 * the back view. One click handler sends a tap on the email option to EmailBackActivity and a tap
 * on the phone option to PhoneBackActivity, and a tap on back closes the screen.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.wwyx.R;
import com.umeng.analytics.MobclickAgent;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.more_back)
    LinearLayout more_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.email_back)
    LinearLayout emailBack;
    @BindView(R.id.phone_back)
    LinearLayout phoneBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until this call the annotated view fields are null.
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        title.setText("忘记密码");
        more_back.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so analytics times only the visible period.
        MobclickAgent.onPageStart("忘记密码"); //统计页面
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("忘记密码");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.forget_password;
    }

    /**
     * One handler serves three ids and tells them apart by the clicked view's id; any other id
     * falls through and does nothing.
     */
    @OnClick({R.id.email_back, R.id.phone_back, R.id.more_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.email_back:
                // This screen is not finished, so going back from a recovery screen returns here.
                startActivity(new Intent(ForgetPasswordActivity.this, EmailBackActivity.class));
                break;
            case R.id.phone_back:
                startActivity(new Intent(ForgetPasswordActivity.this, PhoneBackActivity.class));
                break;
            case R.id.more_back:
                finish();
                break;
        }
    }
}
