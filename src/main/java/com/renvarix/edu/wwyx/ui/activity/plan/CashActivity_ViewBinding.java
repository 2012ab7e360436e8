/*
 * ButterKnife binding for CashActivity: the constructor looks up seven views by id under a root
 * view and assigns them to the activity's fields, and unbind sets all of them back to null. Each
 * binding can be unbound once; a second call throws.
 */
package com.renvarix.edu.wwyx.ui.activity.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.torvetec.common.ui.widget.MyToolbar;

public class CashActivity_ViewBinding implements Unbinder {
    private CashActivity target;

    @UiThread
    public CashActivity_ViewBinding(CashActivity target) {
        // Uses the activity window's decor view as the root, so every id is searched across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashActivity_ViewBinding(CashActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails the binding
        // instead of leaving a null field.
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
        target.rcvInfos = Utils.findRequiredViewAsType(source, R.id.rcv_infos, "field 'rcvInfos'", RecyclerView.class);
        target.rcvPayChannels = Utils.findRequiredViewAsType(source, R.id.rcv_pay_channels, "field 'rcvPayChannels'", RecyclerView.class);
        target.llCash = Utils.findRequiredViewAsType(source, R.id.ll_cash, "field 'llCash'", LinearLayout.class);
        target.tvRepay = Utils.findRequiredViewAsType(source, R.id.tv_repay, "field 'tvRepay'", TextView.class);
        target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
        target.rlPayResult = Utils.findRequiredViewAsType(source, R.id.rl_pay_result, "field 'rlPayResult'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw here rather than null the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myToolbar = null;
        target.rcvInfos = null;
        target.rcvPayChannels = null;
        target.llCash = null;
        target.tvRepay = null;
        target.tvPayResult = null;
        target.rlPayResult = null;
    }
}
