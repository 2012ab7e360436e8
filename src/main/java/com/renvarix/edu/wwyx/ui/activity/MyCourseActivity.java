/*
 * Shows the user's courses in four swipeable tabs, one per study status. onCreate binds the views,
 * sets the title bar, hides the shopping car control and calls dataLoad. dataLoad builds one
 * MyCourseFragment per entry of TITLES through getFragment and attaches the pager to the tab
 * strip. The order of TITLES sets the tab order, and each label picks the status index passed to
 * its fragment. onResume and onPause report the page and session to MobclickAgent.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.ui.fragment.MyCourseFragment;
import com.renvarix.edu.wwyx.widget.pagerslidingTabStrip.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 我的课程
 */
public class MyCourseActivity  extends BaseActivity {
    @BindView(R.id.more_back)
    LinearLayout moreBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.course_sliding)
    PagerSlidingTabStrip courseSliding;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.shopping_car)
    RelativeLayout shoppingCar;

    /**
     * Tab order and labels. getFragment matches these exact strings, so an entry it does not know
     * yields a null fragment.
     */
    public static String[] TITLES = {"全部", "未学习", "学习中","已学完"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        title.setText("我的课程");
        moreBack.setVisibility(View.VISIBLE);
        shoppingCar.setVisibility(View.GONE);
        dataLoad();
    }

    @OnClick(R.id.more_back)
    public void moreBack(){
        finish();
    }

    /**
     * Switches on the label rather than the position, so each title keeps its status index even if
     * TITLES is reordered. Example: position 2, "学习中", gives index 2. A position outside 0..3
     * throws ArrayIndexOutOfBoundsException.
     */
    protected Fragment getFragment(int position) {
        Fragment fragment = null;
        switch (TITLES[position]) {
            case "全部":
                fragment = MyCourseFragment.newInstance(0);
                break;
            case "未学习":
                fragment = MyCourseFragment.newInstance(1);
                break;
            case "学习中":
                fragment = MyCourseFragment.newInstance(2);
                break;
            case "已学完":
                fragment = MyCourseFragment.newInstance(3);
                break;
            default:
                break;
        }
        return fragment;
    }

    Adapter adapter;
    /**
     * Every fragment is added before setAdapter, since the adapter reports its count from its
     * list. The progress bar is hidden only after the pager and tab strip are set up.
     */
    private void dataLoad() {
        adapter = new Adapter(getSupportFragmentManager());
        for (int i = 0; i < TITLES.length; i++) {
            adapter.addFragment(getFragment(i), TITLES[i]);
        }
        viewPager.setAdapter(adapter);
        courseSliding.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        progressbar.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_courese_activity;
    }

    /**
     * 友盟统计start
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的课程");
        // Besides page timing, this screen also reports session resume and pause.
        MobclickAgent.onResume(this);
    }
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的课程");
        MobclickAgent.onPause(this);
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment fills together, so index i
     * gives both a page and its tab label. FragmentPagerAdapter calls getItem only when the
     * manager does not already hold a fragment for that position.
     */
    protected static class Adapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<CharSequence> titles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, CharSequence title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
