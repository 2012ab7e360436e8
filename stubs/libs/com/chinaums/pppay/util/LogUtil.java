/*
 * Stand-in for the log helper of the unified payment SDK (see unify.UnifyPayPlugin).
 */
package com.chinaums.pppay.util;

import android.util.Log;

public class LogUtil {

    public static void e(String msg) {
        Log.e("pppay", String.valueOf(msg));
    }
}
