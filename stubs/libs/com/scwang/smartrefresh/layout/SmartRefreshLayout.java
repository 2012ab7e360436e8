/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), a pull-to-refresh layout that no
 * registry serves. Pulling the content down at its top refreshes, pulling it up at its end loads
 * more. The state is Refreshing or Loading from the moment the listener is called until
 * finishRefresh or finishLoadMore.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final float pullDistance;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public RefreshState getState() {
        return state;
    }

    public void autoRefresh() {
        if (state == RefreshState.None && refreshListener != null) {
            state = RefreshState.Refreshing;
            // Calls onRefresh at once, inside this call, where the library first animates the
            // header open.
            refreshListener.onRefresh(this);
        }
    }

    private void autoLoadMore() {
        if (state == RefreshState.None && loadMoreListener != null) {
            state = RefreshState.Loading;
            loadMoreListener.onLoadMore(this);
        }
    }

    public void finishRefresh() {
        if (state == RefreshState.Refreshing) {
            // Goes back to None at once, whereas the library keeps the header shown briefly and
            // closes it with an animation.
            state = RefreshState.None;
        }
    }

    public void finishLoadMore() {
        if (state == RefreshState.Loading) {
            state = RefreshState.None;
        }
    }

    private boolean contentCanScroll(int direction) {
        return getChildCount() > 0 && getChildAt(0).canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            return dy > touchSlop && enableRefresh && !contentCanScroll(-1)
                    || dy < -touchSlop && enableLoadMore && !contentCanScroll(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release counts, and nothing moves while pulling: no header, footer or content
        // follows the finger as in the library.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            if (dy > pullDistance && enableRefresh) {
                autoRefresh();
            } else if (dy < -pullDistance && enableLoadMore) {
                autoLoadMore();
            }
        }
        return true;
    }
}
