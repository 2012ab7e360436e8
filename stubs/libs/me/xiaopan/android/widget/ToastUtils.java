/*
 * Stand-in for the ToastUtils class of the me.xiaopan Android utility library, which no registry
 * serves: short and long toasts; a null text shows as an empty toast.
 */
package me.xiaopan.android.widget;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void toastS(Context context, String text) {
        Toast.makeText(context, text == null ? "" : text, Toast.LENGTH_SHORT).show();
    }

    public static void toastL(Context context, String text) {
        Toast.makeText(context, text == null ? "" : text, Toast.LENGTH_LONG).show();
    }
}
