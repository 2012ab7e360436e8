/*
 * Shows the user's orders as four status tabs, each an OrderSubclassFragment that receives a
 * status code. openMyOrders starts this screen from any Context with a plain Intent. initData
 * builds the pages through getFragment, which turns each title into its status code, fills an
 * OrderStatusAdapter, links the pager to the tab strip and selects page 0. getLayoutId supplies
 * the layout resource.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.mine.OrderStatusAdapter;
import com.renvarix.edu.wwyx.ui.fragment.OrderSubclassFragment;
import com.renvarix.edu.wwyx.widget.pagerslidingTabStrip.PagerSlidingTabStrip;
import com.torvetec.common.ui.widget.MyToolbar;

public class MyOrderActivity extends BaseActivity2 {

    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;

    /**
     * Status codes passed to the fragments. WHOLE is empty for the all-orders tab, and the others
     * are the codes for unpaid, paid and cancelled.
     */
    public static String WHOLE = "";
    public static String UNPAID = "01";
    public static String PAID = "20";
    public static String CANCELLED = "40";


    @BindView(R.id.course_sliding)
    PagerSlidingTabStrip psTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * 打开我的订单
     *
     * @param activity 上下文
     */
    public static void openMyOrders(Context activity) {
        Intent intent = new Intent(activity, MyOrderActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        OrderStatusAdapter viewpagerAdapter;
        // Tab order and labels come from this local array. Each label must match a case in
        // getFragment.
        String[] titles = {"全部", "未支付", "已支付", "已取消"};
        viewpagerAdapter = new OrderStatusAdapter(getSupportFragmentManager());
        for (int i = 0; i < titles.length; i++) {
            Fragment fragment = getFragment(i, titles);
            viewpagerAdapter.addFragment(fragment, titles[i]);
        }
        // The adapter is set before the tab strip is attached, because the strip reads its tabs
        // from the pager.
        viewPager.setAdapter(viewpagerAdapter);
        psTabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * Turns a tab title into a fragment with its status code. For example, index 1 reads "未支付" and
     * returns newInstance(UNPAID), which is "01". Any title without a case gives null.
     */
    protected Fragment getFragment(int index, String[] titles) {
        Fragment fragment = null;
        switch (titles[index]) {
            case "全部": {
                fragment = OrderSubclassFragment.newInstance(WHOLE);
                break;
            }
            case "未支付": {
                fragment = OrderSubclassFragment.newInstance(UNPAID);
                break;
            }
            case "已支付": {
                fragment = OrderSubclassFragment.newInstance(PAID);
                break;
            }
            case "已取消": {
                fragment = OrderSubclassFragment.newInstance(CANCELLED);
                break;
            }
        }
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_order_activity;
    }

}
