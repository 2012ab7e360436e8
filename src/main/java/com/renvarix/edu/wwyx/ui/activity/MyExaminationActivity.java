/*
 * Shows the exam list as four tabbed pages of MyExaminationFragment in a ViewPager with a sliding
 * tab strip. onCreate binds the views, sets the title, hides the shopping car view and calls
 * dataLoad. dataLoad asks getFragment for each tab, matching the title text to a fragment index,
 * fills the nested Adapter and links pager and tabs. It then shows page 0 and hides the progress
 * bar. onResume and onPause report the page to the analytics agent.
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
import com.renvarix.edu.wwyx.ui.fragment.MyExaminationFragment;
import com.renvarix.edu.wwyx.widget.pagerslidingTabStrip.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyExaminationActivity extends BaseActivity {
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
  Adapter adapter;
  @BindView(R.id.shopping_car)
  RelativeLayout shoppingCar;
  /**
   * getFragment switches on these strings, so each entry must match a case label exactly or its
   * tab gets a null fragment.
   */
  public static String[] TITLES = {"全部", "未考试", "未通过", "已通过"};

  @Override
  protected int getLayoutResId() {
    return R.layout.my_examination_activity;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    title.setVisibility(View.VISIBLE);
    title.setText("我的考试");
    moreBack.setVisibility(View.VISIBLE);
    // The shared layout's shopping car view is hidden on this screen.
    shoppingCar.setVisibility(View.GONE);
    dataLoad();

  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("我的考试"); //统计页面
    MobclickAgent.onResume(this);           //统计时长
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("我的考试");
    MobclickAgent.onPause(this);
  }

  @OnClick(R.id.more_back)
  public void onClick() {
    finish();
  }

  /**
   * 重写 Adapter
   */
  protected static class Adapter extends FragmentPagerAdapter {
    /**
     * Filled in pairs by addFragment, so both lists have the same size and index i of titles
     * labels fragment i.
     */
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
    public Fragment getItem(int pos) {
      return fragments.get(pos);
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

  /**
   * Maps the title at the index to a fragment index. For example, index 2 reads "未通过" and returns
   * newInstance(2). Any title without a case returns null.
   */
  protected Fragment getFragment(int index) {
    Fragment fragment = null;
    switch (TITLES[index]) {
      case "全部": {
        fragment = MyExaminationFragment.newInstance(0);
        break;
      }
      case "未考试": {
        fragment = MyExaminationFragment.newInstance(1);
        break;
      }
      case "未通过": {
        fragment = MyExaminationFragment.newInstance(2);
        break;
      }
      case "已通过": {
        fragment = MyExaminationFragment.newInstance(3);
        break;
      }
    }
    return fragment;
  }

  /**
   * Builds all four pages before setting the adapter. The tab strip is attached afterwards because
   * it reads its tabs from the pager.
   */
  private void dataLoad() {
    this.adapter = new Adapter(getSupportFragmentManager());
    for (int i = 0; i < TITLES.length; i++) {
      Fragment fragment = getFragment(i);
      adapter.addFragment(fragment, TITLES[i]);
    }
    viewPager.setAdapter(adapter);
    courseSliding.setViewPager(viewPager);
    viewPager.setCurrentItem(0);
    // Hidden once the pages are in place, since this screen starts no network request of its own.
    progressbar.setVisibility(View.GONE);
  }

}
