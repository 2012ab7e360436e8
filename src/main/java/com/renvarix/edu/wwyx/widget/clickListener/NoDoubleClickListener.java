package com.renvarix.edu.wwyx.widget.clickListener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a click coming within a second of the one before.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;
    private long mLastClickTime = -MIN_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - mLastClickTime >= MIN_INTERVAL) {
            mLastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
