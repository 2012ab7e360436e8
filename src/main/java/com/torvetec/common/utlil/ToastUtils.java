/*
 * Shows a short toast through the library's toastS helper.
 */
package com.torvetec.common.utlil;

import android.content.Context;

public class ToastUtils {

    public static void showToast(Context context, String msg) {
        me.xiaopan.android.widget.ToastUtils.toastS(context, msg);
    }
}
