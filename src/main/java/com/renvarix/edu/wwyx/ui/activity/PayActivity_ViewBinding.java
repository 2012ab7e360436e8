/*
 * Connects the payment screen's layouts to the fields of a PayActivity and routes three clicks to
 * its methods. The constructor looks up each view by ID, writes it into the activity's field, and
 * keeps the three clickable views so their listeners can be removed later. The back view calls
 * back(), and both the continue-course and start-study views call payResult with the view that was
 * clicked. unbind() must come after construction and may run only once: it clears every bound
 * field and detaches the three listeners. The activity's fields stay null until the constructor
 * runs, and they are null again after unbind().
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind() so that a second unbind() throws.
   */
  private PayActivity target;

  /**
   * The more_back view, kept only so unbind() can remove the listener set on it.
   */
  private View view2131231268;

  /**
   * The continue_course view, kept only for unbind(); no activity field holds it.
   */
  private View view2131230888;

  /**
   * The start_study view, kept only for unbind(); no activity field holds it.
   */
  private View view2131231569;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the search root, so every ID below must be inside the
    // activity's own view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException if the ID is absent or the view is
    // of another type; the quoted text names the field in that message.
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.result_order_number = Utils.findRequiredViewAsType(source, R.id.result_order_number, "field 'result_order_number'", TextView.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
    target.result_order_list = Utils.findRequiredViewAsType(source, R.id.result_order_list, "field 'result_order_list'", RecyclerView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.alipayCheckbox = Utils.findRequiredViewAsType(source, R.id.alipayCheckbox, "field 'alipayCheckbox'", CheckBox.class);
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", LinearLayout.class);
    target.weChatCheckbox = Utils.findRequiredViewAsType(source, R.id.weChatCheckbox, "field 'weChatCheckbox'", CheckBox.class);
    target.weChat = Utils.findRequiredViewAsType(source, R.id.weChat, "field 'weChat'", LinearLayout.class);
    target.wait_pay_layout = Utils.findRequiredViewAsType(source, R.id.wait_pay_layout, "field 'wait_pay_layout'", RelativeLayout.class);
    target.pay_result_layout = Utils.findRequiredViewAsType(source, R.id.pay_result_layout, "field 'pay_result_layout'", RelativeLayout.class);
    target.pay_state = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'pay_state'", TextView.class);
    target.course_number = Utils.findRequiredViewAsType(source, R.id.course_number, "field 'course_number'", TextView.class);
    target.course_price = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'course_price'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    // Found first as a plain View so the same instance can be both cast into the field and given
    // the back() listener; the text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'back'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
    view2131231268 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after the first, so
    // a double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lineaAlreadyPaid = Utils.findRequiredViewAsType(source, R.id.linea_already_paid, "field 'lineaAlreadyPaid'", LinearLayout.class);
    target.alredy = Utils.findRequiredViewAsType(source, R.id.alreadypaid, "field 'alredy'", TextView.class);
    // Only a listener is bound here, so a missing continue_course view still fails the bind even
    // though no field needs it.
    view = Utils.findRequiredView(source, R.id.continue_course, "method 'payResult'");
    view2131230888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, which is the only way payResult can tell this button from
        // start_study, since both call the same method.
        target.payResult(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_study, "method 'payResult'");
    view2131231569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payResult(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // Guards against a second call, because the target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumber = null;
    target.result_order_number = null;
    target.orderList = null;
    target.result_order_list = null;
    target.total = null;
    target.balance = null;
    target.btnPay = null;
    target.alipayCheckbox = null;
    target.alipay = null;
    target.weChatCheckbox = null;
    target.weChat = null;
    target.wait_pay_layout = null;
    target.pay_result_layout = null;
    target.pay_state = null;
    target.course_number = null;
    target.course_price = null;
    target.progress = null;
    target.more_back = null;
    target.title = null;
    target.lineaAlreadyPaid = null;
    target.alredy = null;

    // Detaching listeners stops clicks from reaching a torn-down activity; the stored views are
    // nulled so this binding keeps no views alive.
    view2131231268.setOnClickListener(null);
    view2131231268 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
    view2131231569.setOnClickListener(null);
    view2131231569 = null;
  }
}
