/*
 * The payment screen of the payment SDK stand-in (see UnifyPayPlugin): it answers unpaid and
 * closes at once.
 */
package com.chinaums.pppay.unify;

import android.app.Activity;
import android.os.Bundle;

public class UnifyPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnifyPayPlugin plugin = UnifyPayPlugin.current();
        if (plugin != null && plugin.listener != null) {
            plugin.listener.onResult(UnifyPayPlugin.RESULT_UNPAID, "未支付");
        }
        finish();
    }
}
