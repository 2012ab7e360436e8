package com.renvarix.edu.wwyx.utils;

import android.content.Context;

import me.xiaopan.android.preference.PreferencesUtils;

/**
 * Forgets the logged-in user: the token and everything stored about the user at login or from
 * the profile. The account typed last and the device id stay.
 */
public class UserInfosUtil {
    private static final String[] USER_KEYS = {"token", "uid", "userInfo", "id", "realName",
            "nickName", "userAvatarUrl", "birthday", "province", "city", "country"};

    public static void clearUserInfos(Context context) {
        for (String key : USER_KEYS) {
            PreferencesUtils.putString(context, key, "");
        }
        PreferencesUtils.putInt(context, "userType", 0);
    }
}
