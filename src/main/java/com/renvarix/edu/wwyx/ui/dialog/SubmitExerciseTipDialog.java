/*
 * Shows a titleless tip before an exercise is submitted, with a continue button and an optional
 * confirm button separated by a divider. Both buttons dismiss the dialog first and then call the
 * matching method of OnExerciseTipCallback. setTip and setConfirmVisibility use views that
 * ButterKnife binds in onCreate, so they must be called after the dialog is created.
 */
package com.renvarix.edu.wwyx.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.wwyx.R;

@SuppressWarnings("unused")
public class SubmitExerciseTipDialog extends Dialog {
    private Context mContext;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private OnExerciseTipCallback mCallback;


    public SubmitExerciseTipDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public SubmitExerciseTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.dialog_submit_exercise_tip, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);

        initListener();
    }

    private void initListener() {
        // Dismisses even when no callback is set, so both buttons always close the dialog.
        tvContinue.setOnClickListener(v -> {
            dismiss();

            if (mCallback != null) {
                mCallback.onContinue();
            }
        });

        tvConfirm.setOnClickListener(v -> {
            dismiss();

            if (mCallback != null) {
                mCallback.onConfirm();
            }
        });
    }

    public void setTip(String tip) {
        // A null or empty tip is ignored, so the text from the layout stays.
        if (!TextUtils.isEmpty(tip)) {
            tvTip.setText(tip);
        }
    }

    public void setConfirmVisibility(boolean isVisible) {
        // The confirm button and its divider are shown or hidden together; GONE also frees their
        // layout space, so continue remains as the only button.
        tvConfirm.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        vDivider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setOnExerciseTipCallback(OnExerciseTipCallback callback) {
        this.mCallback = callback;
    }

    public interface OnExerciseTipCallback {
        void onContinue();

        void onConfirm();
    }
}
