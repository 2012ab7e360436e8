/*
 * Shows the bound phone and email from the cached user JSON, and opens the phone, email and
 * password screens on tap. It registers with EventBus in initView and unregisters in onDestroy. It
 * re-reads the cache whenever a SecurityBindedEvent arrives, so the cache must be updated before
 * that event is posted.
 */
package com.renvarix.edu.wwyx.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.mine.SecurityBindedEvent;
import com.renvarix.edu.wwyx.bean.mine.UserInfo;
import com.renvarix.edu.wwyx.ui.activity.BaseActivity2;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Account security: the bound phone and email from the cached "userInfo", and the ways to bind
 * a new phone or email and to change the password. A new binding refreshes it.
 */
public class AccountSecurityActivity extends BaseActivity2 {
    private TextView tvPhone;
    private TextView tvEmail;

    public static void openAccountSecurity(Context context) {
        context.startActivity(new Intent(context, AccountSecurityActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registered in initView, which BaseActivity2.onCreate runs once, so it matches the single
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        tvPhone = findViewById(R.id.tv_phone);
        tvEmail = findViewById(R.id.tv_email);
        showBindings();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // initListener runs after initView, so these views are already inflated and bound.
        findViewById(R.id.ll_phone).setOnClickListener(v -> PhoneSecurityActivity.toPhoneSecurity(mContext));
        findViewById(R.id.ll_email).setOnClickListener(v -> EmailSecurityActivity.toEmailSecurity(mContext));
        findViewById(R.id.ll_modify_pwd).setOnClickListener(v ->
                startActivity(new Intent(mContext, ModifyPwdActivity.class)));
    }

    private void showBindings() {
        String rawUserInfo = PreferencesUtils.getString(mContext, "userInfo");
        // An empty cache gives a blank UserInfo, so both rows read "not bound" instead of failing
        // on a missing string.
        UserInfo userInfo = TextUtils.isEmpty(rawUserInfo) ? new UserInfo()
                : new Gson().fromJson(rawUserInfo, UserInfo.class);
        // Empty and null values both show as not bound; any other value is shown as stored.
        tvPhone.setText(TextUtils.isEmpty(userInfo.getMobile()) ? "未绑定" : userInfo.getMobile());
        tvEmail.setText(TextUtils.isEmpty(userInfo.getEmail()) ? "未绑定" : userInfo.getEmail());
    }

    @Subscribe
    public void onSecurityBinded(SecurityBindedEvent event) {
        showBindings();
    }

    @Override
    protected void onDestroy() {
        // Unregistering after super.onDestroy still stops later events from reaching the destroyed
        // screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
