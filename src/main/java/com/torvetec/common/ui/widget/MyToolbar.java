/*
 * Inflates its fixed layout into itself and reads title, rightText and showBack from the XML
 * attributes. It then wires two clicks: the back arrow calls the activity's onBackPressed, and the
 * right text calls the listener set by setToolbarClickListener. The setters change the same views
 * later.
 */
package com.torvetec.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;

/**
 * The title bar of the screens: a back arrow that closes the screen unless told otherwise, the
 * title, and a text at the right. title, rightText and showBack may be given in the layout.
 */
public class MyToolbar extends RelativeLayout {
    private final ImageView ivBack;
    private final TextView tvTitle;
    private final TextView tvRight;
    private ToolbarClickListener mListener;

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this view, so the ids below are found among its own children.
        LayoutInflater.from(context).inflate(R.layout.view_my_toolbar, this, true);
        // A background set in the layout wins; the theme color applies only when none is given.
        if (getBackground() == null) {
            setBackgroundResource(R.color.themeColor);
        }
        ivBack = findViewById(R.id.iv_toolbar_back);
        tvTitle = findViewById(R.id.tv_toolbar_title);
        tvRight = findViewById(R.id.tv_toolbar_right);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyToolbar);
        tvTitle.setText(a.getString(R.styleable.MyToolbar_title));
        // Goes through setRightTvText, so a missing rightText also hides the view.
        setRightTvText(a.getString(R.styleable.MyToolbar_rightText));
        // The arrow shows unless showBack is false.
        ivBack.setVisibility(a.getBoolean(R.styleable.MyToolbar_showBack, true) ? VISIBLE : GONE);
        // A TypedArray must be recycled once read.
        a.recycle();
        ivBack.setOnClickListener(v -> {
            // Only an Activity context is handled; in any other context the tap does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        tvRight.setOnClickListener(v -> {
            // With no listener set, the tap is ignored.
            if (mListener != null) {
                mListener.onRightTvClick();
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRightTvText(String text) {
        tvRight.setText(text);
        // Only null hides it; an empty string keeps an empty, clickable view.
        tvRight.setVisibility(text == null ? GONE : VISIBLE);
    }

    public void setToolBarPaddingTop(int paddingTop) {
        // Only the top changes; the other sides keep their padding.
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
    }

    /**
     * Hands out the arrow, so callers can hide it or replace its click.
     */
    public ImageView getIv_back() {
        return ivBack;
    }

    public void setToolbarClickListener(ToolbarClickListener listener) {
        mListener = listener;
    }

    public interface ToolbarClickListener {
        void onRightIvClick(boolean checked);

        void onRightTvClick();
    }
}
