package com.torvetec.common.utlil;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import me.xiaopan.android.preference.PreferencesUtils;

/**
 * The id this device is known by on the server ("mid"): the Android id, else the one stored at
 * first start, else a new random one.
 */
public class DeviceUtils {

    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = PreferencesUtils.getString(context, "deviceId");
        }
        return TextUtils.isEmpty(id) ? UUID.randomUUID().toString().replace("-", "") : id;
    }
}
