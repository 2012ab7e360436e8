/*
 * Dialog for writing a course comment: tapping send checks the text, hands the rating and the
 * trimmed text to the callback set with setOnSendCommentCallback, then closes.
 */
package com.renvarix.edu.wwyx.ui.fragment.course;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.renvarix.edu.wwyx.R;
import com.torvetec.common.utlil.ToastUtils;

/**
 * Writing a comment: whole stars from 1 to 5 and a text, which may not be empty. Sending hands
 * both to the callback and closes the dialog.
 */
public class CommentDialogFragment extends DialogFragment {
    private OnSendCommentCallback mCallback;

    public void setOnSendCommentCallback(OnSendCommentCallback callback) {
        mCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        SimpleRatingBar ratingBar = view.findViewById(R.id.srb_rating);
        EditText etComment = view.findViewById(R.id.et_comment);
        view.findViewById(R.id.tv_send).setOnClickListener(v -> {
            // An empty or blank text, after trim, shows a toast and returns early, so the dialog
            // stays open.
            String comment = etComment.getText().toString().trim();
            if (TextUtils.isEmpty(comment)) {
                ToastUtils.showToast(getContext(), "请输入评论内容");
                return;
            }
            // Without a callback the dialog still closes and the comment is dropped.
            if (mCallback != null) {
                // Math.round of the float rating gives the nearest whole star, halves rounding up:
                // 3.5 gives 4, 2.4 gives 2; a rating of 0 is raised to 1.
                mCallback.onSendComment(Math.max(1, Math.round(ratingBar.getRating())), comment);
            }
            dismiss();
        });
        return view;
    }

    public interface OnSendCommentCallback {
        void onSendComment(int rating, String comment);
    }
}
