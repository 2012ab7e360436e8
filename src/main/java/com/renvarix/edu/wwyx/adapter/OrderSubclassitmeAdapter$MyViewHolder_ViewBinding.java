/*
 * Binds the three views of an order row holder from its row view and clears them again on unbind.
 * The constructor looks up each view by id with findRequiredViewAsType, which throws if the id is
 * missing from the layout or the view has another type. Each binding can be unbound only once.
 */
package com.renvarix.edu.wwyx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;

public class OrderSubclassitmeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderSubclassitmeAdapter.MyViewHolder target;

  @UiThread
  public OrderSubclassitmeAdapter$MyViewHolder_ViewBinding(
      OrderSubclassitmeAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.orderImg = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'orderImg'", ImageView.class);
    target.orderContext = Utils.findRequiredViewAsType(source, R.id.order_context, "field 'orderContext'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubclassitmeAdapter.MyViewHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderImg = null;
    target.orderContext = null;
    target.orderPrice = null;
  }
}
