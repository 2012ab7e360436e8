/*
 * While mScroll is false, both touch hooks return false, so the pager neither takes drags nor
 * intercepts them from its pages. setCurrentItem does not go through touch and still works.
 */
package com.torvetec.common.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose pages can be kept from swiping; setCurrentItem still moves it.
 */
public class NonSlipViewPager extends ViewPager {
    /**
     * Swiping is on by default.
     */
    private boolean mScroll = true;

    public NonSlipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        mScroll = scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScroll && super.onInterceptTouchEvent(ev);
    }
}
