/*
 * Stand-in for the unified payment SDK (com.chinaums.pppay), a payment service that is not
 * rebuilt here. A pay request opens a short-lived payment screen, UnifyPayActivity, which answers
 * unpaid and closes, so the app leaves and comes back as it does around a real payment. Nothing
 * is ever paid through it; the stand-in server marks an order paid only when a test asks it to.
 */
package com.chinaums.pppay.unify;

import android.content.Context;
import android.content.Intent;

public class UnifyPayPlugin {
    public static final String RESULT_UNPAID = "unpaid";
    private static UnifyPayPlugin instance;
    private final Context context;
    UnifyPayListener listener;

    private UnifyPayPlugin(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin(context);
        }
        return instance;
    }

    static UnifyPayPlugin current() {
        return instance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        context.startActivity(new Intent(context, UnifyPayActivity.class)
                .putExtra("payChannel", request.payChannel)
                .putExtra("payData", request.payData)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
