/*
 * Builds its content in code: a horizontal row of a spinner and a message, padded 16dp, in a
 * dialog with no title. createDialog is the only way to get one. setMessage returns the dialog, so
 * calls can be chained before show.
 */
package com.torvetec.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small spinner with a message, shown while a request is running.
 */
public class CommProgressDialog extends Dialog {
    private final TextView mMessage;

    private CommProgressDialog(Context context) {
        super(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // Sixteen dp in pixels, for example 48 at density 3.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        mMessage.setPadding(padding, 0, 0, 0);
        content.addView(mMessage);
        setContentView(content);
        // A touch outside does not close it; back still cancels it, since the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false);
    }

    public static CommProgressDialog createDialog(Context context) {
        return new CommProgressDialog(context);
    }

    public CommProgressDialog setMessage(String message) {
        mMessage.setText(message);
        return this;
    }
}
