/*
 * Gives a device identifier: the telephony device id when it can be read, else
 * DeviceUtils.getUniqueId.
 */
package com.renvarix.edu.wwyx.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.torvetec.common.utlil.DeviceUtils;

/**
 * The phone's IMEI, or the app's device id where the phone gives none or may not be asked.
 */
public class SIMCardInfo {
    private final Context context;

    private SIMCardInfo(Context context) {
        // Keeping the application context means an instance does not hold on to a passed-in
        // activity.
        this.context = context.getApplicationContext();
    }

    public static SIMCardInfo getInstance(Context context) {
        return new SIMCardInfo(context);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        String imei = null;
        try {
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(imei) ? DeviceUtils.getUniqueId(context) : imei;
    }
}
