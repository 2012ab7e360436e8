/*
 * Asks the user to confirm leaving an exam midway, with a stay button and an exit button. onCreate
 * inflates the layout, binds the three text views with ButterKnife, and then writes fixed texts
 * over them. Exit only forwards to OnExitExerciseCallback and leaves the dialog showing, so the
 * host decides what happens next. Stay simply dismisses the dialog.
 */
package com.renvarix.edu.wwyx.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.wwyx.R;

/**
 * Description： 退出当前的提示
 */
@SuppressWarnings("unused")
public class ExitExerciseTipDialog extends Dialog {
    private Context mContext;
    private OnExitExerciseCallback mCallback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.tv_close)
    TextView tvClose;
    private String phone;
    /**
     * Starts as true and can be changed only by the third constructor; nothing shown here reads
     * it.
     */
    private boolean isMaster = true;

    public ExitExerciseTipDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public ExitExerciseTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public ExitExerciseTipDialog(@NonNull Context context, boolean isMaster) {
        super(context);
        this.mContext = context;
        this.isMaster = isMaster;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses the dialog_close_live layout, so initView below replaces its texts.
        View view = View.inflate(mContext, R.layout.dialog_close_live, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);

        initView();
        initListener();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // The title warns that leaving midway loses the answers and still counts as an exam
        // attempt.
        tvTitle.setText("考试中途离开会遗失答案并记录\n考试次数，是否确定离开?");
        tvContinue.setText("留下来");
        tvClose.setText("退出");
    }

    private void initListener() {
        // The dialog does not dismiss itself here; with no callback set, tapping exit has no
        // effect.
        tvClose.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onExitExercise();
            }
        });

        // Closes the dialog without notifying the callback.
        tvContinue.setOnClickListener(v -> dismiss());
    }

    public void setOnExitExerciseCallback(OnExitExerciseCallback callback) {
        this.mCallback = callback;
    }

    public interface OnExitExerciseCallback {
        void onExitExercise();
    }
}
