package com.renvarix.edu.wwyx.utils;

import android.app.Activity;
import android.content.Context;

import com.renvarix.edu.wwyx.bean.MessageDataEvent;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The logged-in user's session: forgetting the user, and closing a screen whose request found the
 * account logged in elsewhere.
 */
public class UserInfosUtil {
    private static final String[] USER_KEYS = {"token", "uid", "userInfo", "id", "realName",
            "nickName", "userAvatarUrl", "birthday", "province", "city", "country"};

    /**
     * Forgets the token and everything stored about the user at login or from the profile. The
     * account typed last and the device id stay.
     */
    public static void clearUserInfos(Context context) {
        for (String key : USER_KEYS) {
            PreferencesUtils.putString(context, key, "");
        }
        PreferencesUtils.putInt(context, "userType", 0);
    }

    /**
     * "100": the account is logged in elsewhere, so the screen closes and the home screen is told.
     */
    public static boolean loggedOutElsewhere(Activity activity, String code) {
        if ("100".equals(code)) {
            ToastUtils.toastS(activity, "您的账号在其它端口登录,请重新登录");
            EventBus.getDefault().post(new MessageDataEvent("100"));
            activity.finish();
            return true;
        }
        return false;
    }
}
