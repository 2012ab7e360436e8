/*
 * Builds one TextView tab per adapter page inside a horizontal LinearLayout and draws a
 * theme-colored bar under the tab of the pager's current item. setViewPager must run first: it
 * fills the tabs and hooks a page listener, and until then onDraw draws nothing. On each page
 * selection updateTabs recolors the titles and invalidates, and the next onDraw moves the bar. The
 * bar jumps to the new tab rather than following a swipe.
 */
package com.renvarix.edu.wwyx.widget.pagerslidingTabStrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;

/**
 * One tab per page of a ViewPager, titled by its adapter's page titles, with the current tab
 * underlined; a tap on a tab turns to its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout mTabs;
    private final Paint mIndicator = new Paint();
    private final int mIndicatorHeight;
    private ViewPager mPager;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the strip to the view's width when the tabs would be narrower,
        // so the weight-1 tabs split that width evenly.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default, so without this the bar would never be drawn.
        setWillNotDraw(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator.setColor(ContextCompat.getColor(context, R.color.themeColor));
        // Two dp in pixels, for example 6px at density 3.
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        mTabs.removeAllViews();
        // Twelve dp of side padding per tab, six times the bar height: at density 3 that is 6 × 6
        // = 36px.
        int padding = mIndicatorHeight * 6;
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // position is copied into a final local for each tab, so each listener turns to its
            // own page.
            tab.setOnClickListener(v -> mPager.setCurrentItem(position));
            mTabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            boolean current = i == mPager.getCurrentItem();
            ((TextView) mTabs.getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    current ? R.color.themeColor : R.color.black_333));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPager == null || mTabs.getChildCount() == 0) {
            return;
        }
        // Tab bounds are in the strip's content coordinates, which the scrolled canvas also uses,
        // so the bar stays under its tab after scrolling.
        View tab = mTabs.getChildAt(mPager.getCurrentItem());
        canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(),
                mIndicator);
    }
}
