/*
 * Reports whether the device has a network connection by handing the check to the NetworkUtils
 * library.
 */
package com.torvetec.common.utlil;

import android.content.Context;

import me.xiaopan.android.net.NetworkUtils;

public class NetUtil {

    public static boolean isConnectedByState(Context context) {
        return NetworkUtils.isConnectedByState(context);
    }
}
