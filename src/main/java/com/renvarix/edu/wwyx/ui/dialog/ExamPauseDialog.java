/*
 * Shows a titleless pause dialog with one close button that dismisses it and then asks the host,
 * through onStartCountdownTimeCallback, to restart its countdown. ButterKnife binds the views in
 * onCreate, so setMessage works only after the dialog has been created, for example by show().
 */
package com.renvarix.edu.wwyx.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.wwyx.R;

@SuppressWarnings("unused")
public class ExamPauseDialog extends Dialog {
    private Context mContext;

    @BindView(R.id.ib_close)
    ImageButton ibClose;

    private onStartCountdownTimeCallback mCallback;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public ExamPauseDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public ExamPauseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView below, because Android refuses window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.dialog_exam_pause, null);
        // Fills tvTitle and ibClose by id from the inflated view before it becomes the content
        // view.
        ButterKnife.bind(this, view);
        this.setContentView(view);

        initView();
        initListener();
    }

    public void setMessage(CharSequence message) {
        tvTitle.setText(message);
    }

    private void initView() {
    }

    private void initListener() {
        // If no callback is set, tapping does nothing and the dialog stays open; otherwise it
        // dismisses first and then fires the callback.
        ibClose.setOnClickListener(v -> {
            if (mCallback != null) {
                dismiss();
                mCallback.onStartCountDownTime();
            }
        });
    }

    public void setonStartCountdownTimeCallback(onStartCountdownTimeCallback callback) {
        this.mCallback = callback;
    }

    public interface onStartCountdownTimeCallback {
        void onStartCountDownTime();
    }
}
