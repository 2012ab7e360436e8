package com.renvarix.edu.wwyx.widget.viewpager;

import android.content.Context;
import android.widget.Scroller;

/**
 * Turns pages at an even pace, whatever distance they move.
 */
public class ViewPagerScroller extends Scroller {
    private static final int DURATION = 500;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
