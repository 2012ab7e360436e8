/*
 * Binds OrderSubclassFragment to its layout by looking up the list, the refresh layout and the
 * status view by id and storing them in the fragment's fields. A missing id or a wrong view type
 * makes the constructor throw. unbind clears the three fields and may be called only once, because
 * a second call finds the target already cleared and throws.
 */
package com.renvarix.edu.wwyx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.widget.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderSubclassFragment_ViewBinding implements Unbinder {
  private OrderSubclassFragment target;

  @UiThread
  public OrderSubclassFragment_ViewBinding(OrderSubclassFragment target, View source) {
    this.target = target;

    target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'rcvItems'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubclassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvItems = null;
    target.refreshLayout = null;
    target.msv = null;
  }
}
