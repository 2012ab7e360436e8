/*
 * Robolectric tests of the my-orders screen and its ViewPager tabs: listing by status, cancel and
 * delete, the pay link to the cashier, retrying after the session ends, and loading by pulling up.
 * The tests share two fields that the @Before step sets. orders holds the open screen, and some
 * tests replace it with a fresh start. unpaid holds the id of the order left unpaid. tab selects a
 * page and waits for its view, and every check reads the texts under that view.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.TestSupport;
import com.renvarix.edu.wwyx.bean.plan.PlanDigest;
import com.renvarix.edu.wwyx.ui.activity.plan.CashActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyOrderActivityTest extends TestSupport {
    private MyOrderActivity orders;
    /**
     * Id of the order left unpaid, taken from the saveOrder answer.
     */
    private String unpaid;

    /** Logs in, orders the first plan without paying, and opens my orders from the mine tab. */
    @Before
    public void openFromMineTab() throws Exception {
        login(ZHANG_SAN, "abc123");
        // The regex keeps only the value of "orderId"; with no such key the whole answer would be
        // left unchanged, because replaceAll returns its input when nothing matches.
        unpaid = serverPost("plan/saveOrder", "{planId:'p1'}").replaceAll(".*\"orderId\":\"([^\"]+)\".*", "$1");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_person));
        waitFor(() -> find(main.findViewById(R.id.main_container), "我的订单") != null);
        clickText(main.findViewById(R.id.main_container), "我的订单");
        // Replays the intent that the mine-tab row started, so the screen gets the same extras.
        orders = start(MyOrderActivity.class, nextStarted());
    }

    /**
     * Selects page index and waits for the view of the fragment that the adapter's getItem gives
     * for it.
     */
    private View tab(int index) {
        ViewPager pager = orders.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> page.getView() != null);
        return page.getView();
    }

    @Test
    public void tabsListOrdersByStatusAndCancelledOrdersCanBeDeleted() {
        View all = tab(0);
        waitFor(() -> texts(all).contains("已支付"));
        String rows = texts(all);
        // Row order is checked by index: the 2019 public plan comes before the professional one,
        // and the unpaid row carries both of its actions.
        assertTrue(rows, rows.indexOf("2019年度公需科目培训\n") < rows.indexOf("2019年度专业科目培训")
                && rows.contains("待支付") && rows.contains("取消订单\n去支付"));
        View open = tab(1);
        waitFor(() -> texts(open).contains("待支付"));
        assertFalse(texts(open).contains("已支付"));
        // Cancelling takes the order out of the unpaid tab. It then shows in tab 3, where deleting
        // removes it, and the all tab loses it too.
        clickText(open, "取消订单");
        waitFor(() -> !texts(open).contains("待支付"));
        View cancelled = tab(3);
        waitFor(() -> texts(cancelled).contains("已取消"));
        clickText(cancelled, "删除订单");
        waitFor(() -> !texts(cancelled).contains("已取消"));
        View allAgain = tab(0);
        waitFor(() -> !texts(allAgain).contains("2019年度公需科目培训"));
        View paid = tab(2);
        // The paid order stays untouched by the cancel and the delete.
        waitFor(() -> texts(paid).contains("已支付"));
    }

    @Test
    public void unpaidOrderIsPaidThroughTheCashier() {
        View open = tab(1);
        waitFor(() -> texts(open).contains("去支付"));
        clickText(open, "去支付");
        Intent cash = nextStarted();
        assertEquals(CashActivity.class.getName(), cash.getComponent().getClassName());
        PlanDigest digest = (PlanDigest) cash.getSerializableExtra("planDigest");
        // The cashier gets a PlanDigest with the unpaid order id, plan p1 and the plan's name,
        // compared together as one joined string.
        assertEquals(unpaid + " p1 2019年度公需科目培训", digest.getOrderId() + " " + digest.getId() + " " + digest.getName());
    }

    @Test
    public void retryAfterTheSessionEndedListsTheOrdersOnceLoggedInAgain() throws Exception {
        // Logging out on the server ends the session without the app knowing, so the new screen's
        // first load fails and offers a retry.
        serverPost("user/logout", "{}");
        orders = start(MyOrderActivity.class);
        View all = tab(0);
        waitFor(() -> find(all, "加载失败，点击重试") != null);
        // After a fresh login, tapping the retry text loads again and lists the unpaid order.
        login(ZHANG_SAN, "abc123");
        clickText(all, "加载失败，点击重试");
        waitFor(() -> texts(all).contains("待支付"));
    }

    @Test
    public void pullingUpLoadsTheNextPage() throws Exception {
        // Nine rounds of cancel-then-reorder add nine orders and leave one unpaid, enough that the
        // first page fills to 10 rows and pulling up brings 2 more.
        for (int i = 0; i < 9; i++) {
            serverPost("trade/cancelOrder", "{orderId:'" + unpaid + "'}");
            unpaid = serverPost("plan/saveOrder", "{planId:'p1'}").replaceAll(".*\"orderId\":\"([^\"]+)\".*", "$1");
        }
        orders = start(MyOrderActivity.class);
        View all = tab(0);
        View refresh = all.findViewById(R.id.refreshLayout);
        RecyclerView rows = all.findViewById(R.id.rcv_items);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // Scrolling to the last row before the gesture lets the refresh layout treat the drag as
        // loading more; pause lets it lay out.
        rows.scrollToPosition(9);
        pause(100);
        long now = SystemClock.uptimeMillis();
        // A drag from y 800 up to 300, made of a down, two moves and an up all at one timestamp,
        // forms the pull-up gesture.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 800, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 300, 0));
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
    }
}
