/*
 * Frame that switches between its own layout children and one status view. Each status view is
 * made on the first call that needs it and then reused; show adds it once at full size and sets
 * visibility over all children.
 */
package com.renvarix.edu.wwyx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows either its content (the children given in the layout) or one status: loading, empty,
 * error or no network. A tap on the error or no-network view calls the retry listener.
 */
public class MultipleStatusView extends FrameLayout {
    private View mLoadingView;
    private View mEmptyView;
    private TextView mErrorView;
    private TextView mNoNetworkView;
    private OnClickListener mRetryListener;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView textView(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private View retryView(String text) {
        TextView view = textView(text);
        view.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after the view is made still works.
            if (mRetryListener != null) {
                mRetryListener.onClick(v);
            }
        });
        return view;
    }

    private void show(View statusView) {
        // A status view with a parent was already added, so it is not added twice.
        if (statusView != null && statusView.getParent() == null) {
            addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStatus = child == mLoadingView || child == mEmptyView
                    || child == mErrorView || child == mNoNetworkView;
            // Example: with content children A and B and the error view added, show(mErrorView)
            // leaves only the error view visible, while show(null) makes A and B visible and hides
            // every status view.
            child.setVisibility((statusView == null ? !isStatus : child == statusView) ? VISIBLE : GONE);
        }
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = new ProgressBar(getContext());
        }
        show(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = textView("暂无数据");
        }
        show(mEmptyView);
    }

    public void showEmpty(View emptyView) {
        // A different empty view replaces the old one, which is removed from the layout; passing
        // the same view keeps it, and passing null shows the content.
        if (mEmptyView != emptyView && mEmptyView != null) {
            removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        show(emptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = (TextView) retryView("加载失败，点击重试");
        }
        show(mErrorView);
    }

    public void showNoNetwork() {
        if (mNoNetworkView == null) {
            mNoNetworkView = (TextView) retryView("网络不可用，点击重试");
        }
        show(mNoNetworkView);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        mRetryListener = listener;
    }
}
