/*
 * Writes error-level lines to the Android log, under the fixed tag when no tag is given.
 */
package com.torvetec.common.utlil;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "wwyx";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null".
        Log.e(tag, String.valueOf(msg));
    }
}
