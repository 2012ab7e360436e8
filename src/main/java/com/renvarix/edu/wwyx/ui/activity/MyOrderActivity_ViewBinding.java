/*
 * Finds MyOrderActivity's tab strip, pager and toolbar under a source view, or under the window's
 * decor view for the one-argument constructor. A missing id or a wrong view type makes the lookup
 * throw. No click listeners are set. unbind nulls the three fields, and a second call throws
 * because target is already cleared.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.widget.pagerslidingTabStrip.PagerSlidingTabStrip;
import com.torvetec.common.ui.widget.MyToolbar;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.psTabLayout = Utils.findRequiredViewAsType(source, R.id.course_sliding, "field 'psTabLayout'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.psTabLayout = null;
    target.viewPager = null;
    target.myToolbar = null;
  }
}
