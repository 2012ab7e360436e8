/*
 * Supplies a fixed list of prepared Views as ViewPager pages. Each View is added and removed
 * directly and serves as its own page key. Positions are reduced modulo count so they index into
 * the list, and no page state is saved or restored.
 */
package com.renvarix.edu.wwyx.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class StartPagerAdapter extends PagerAdapter {
    private int count ;
    private List<View> views ;

    /**
     * The list must be non-empty, because count starts at its size and is used as a modulo
     * divisor, so zero would throw ArithmeticException.
     */
    public StartPagerAdapter(List<View> views) {
        this.views = views;
        this.count= views.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        if (position >= count) {
            position %= count;
        }
        ((ViewPager) container).removeView(views.get(position%count));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        if (position >= count) {
           count++;
        }
        ((ViewPager) container).addView(views.get(position%count), 0);
        return views.get(position%count);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }
}
