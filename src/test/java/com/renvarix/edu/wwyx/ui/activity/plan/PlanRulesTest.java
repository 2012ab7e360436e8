/*
 * Renders plan and order rows in a Robolectric activity and checks the labels, button visibility
 * and click callbacks that each status code leads to. The plan test puts a PlanDigestAdapter into
 * a real RecyclerView through list, reaches each laid-out row through row, reads its two labels
 * and clicks both. The order test binds one ViewHolder from OrderSubclassAdapter over and over.
 * Gson's lenient string parsing accepts the single-quoted JSON that both tests build their input
 * from.
 */
package com.renvarix.edu.wwyx.ui.activity.plan;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.TestSupport;
import com.renvarix.edu.wwyx.adapter.OrderSubclassAdapter;
import com.renvarix.edu.wwyx.adapter.plan.PlanDigestAdapter;
import com.renvarix.edu.wwyx.bean.mine.OrderInfoEntity;
import com.renvarix.edu.wwyx.bean.plan.PlanDigest;
import com.torvetec.common.ui.viewholder.ViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class PlanRulesTest extends TestSupport {

    private static RecyclerView list(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        pause(50);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // list scrolls there first; without it a row off screen would fail with a
        // NullPointerException.
        list.scrollToPosition(position);
        pause(20);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void planCardLabelAndActionFollowTheStatusAndCertificate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<PlanDigest> plans = new Gson().fromJson("[{id:'a',status:'00'},{id:'b',status:'20'},{id:'c',status:'10'},"
                + "{id:'d',status:'11'},{id:'e',status:'99'},{id:'f',status:'',certFlag:true}]",
                new TypeToken<List<PlanDigest>>() {
                }.getType());
        PlanDigestAdapter adapter = new PlanDigestAdapter(activity, plans, R.layout.item_plan_digest);
        StringBuilder actions = new StringBuilder();
        // Each callback is recorded as position:action, so a click that reports nothing leaves no
        // entry in the string.
        adapter.setOnPlanActionCallback((action, position) -> actions.append(position).append(':').append(action).append(' '));
        RecyclerView list = list(activity, adapter);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < plans.size(); i++) {
            View row = row(list, i);
            labels.append(((TextView) row.findViewById(R.id.tv_action)).getText()).append('|')
                    .append(((TextView) row.findViewById(R.id.tv_detail)).getText()).append(' ');
            row.findViewById(R.id.tv_action).performClick();
            row.findViewById(R.id.tv_detail).performClick();
        }
        // Traced: status 00 and 20 both read 进行缴费, 10 reads 进入学习, 11 reads 培训选课, and 99 leaves the
        // action label empty. The row with an empty status and certFlag true shows 查看证书 as its
        // detail label.
        assertEquals("进行缴费|培训详情 进行缴费|培训详情 进入学习|培训详情 培训选课|培训详情 |培训详情 |查看证书 ",
                labels.toString());
        // Action codes: 00 and 20 give 0, 10 gives 2, 11 and 99 give 1, and the detail label gives
        // 3 on rows 0 to 4. Row 5 reports only 4 from its detail; its action click adds nothing.
        assertEquals("0:0 0:3 1:0 1:3 2:2 2:3 3:1 3:3 4:1 4:3 5:4 ", actions.toString());
    }

    @Test
    public void orderRowActionsFollowTheOrderStatus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<OrderInfoEntity> orders = new Gson().fromJson("[{id:'1',ordstatus:'01'},{id:'2',ordstatus:'20'},"
                + "{id:'3',ordstatus:'30'},{id:'4',ordstatus:'40'},{id:'5',ordstatus:'70'}]",
                new TypeToken<ArrayList<OrderInfoEntity>>() {
                }.getType());
        OrderSubclassAdapter adapter = new OrderSubclassAdapter(activity, orders, R.layout.order_subclass_item_view);
        // One row, bound to each order in turn, as a recycled row is.
        ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < orders.size(); i++) {
            // The holder is rebound, so each bind must show again any view an earlier order hid.
            // For example, status 40 must show only 删除订单 right after 30 showed two other buttons.
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            shown.append(((TextView) row.findViewById(R.id.pay_state)).getText()).append(':');
            if (row.findViewById(R.id.ll_actions).getVisibility() == View.VISIBLE) {
                for (int id : new int[]{R.id.delete_order, R.id.cancel_order, R.id.btn_pay}) {
                    TextView button = row.findViewById(id);
                    if (button.getVisibility() == View.VISIBLE) {
                        shown.append(button.getText()).append(',');
                    }
                }
            }
            shown.append(' ');
        }
        // Orders 01 and 30 offer cancel and pay, and 40 offers delete. Orders 20 and 70 show no
        // button names, either because ll_actions is hidden or because all three buttons are.
        assertEquals("待支付:取消订单,去支付, 已支付: 等待支付:取消订单,去支付, 已取消:删除订单, 已退款: ", shown.toString());
    }
}
