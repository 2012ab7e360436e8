/*
 * Binds NewsFragment to its layout by looking up four views by id and storing them in the
 * fragment's fields. It also routes clicks on the search view to the fragment's onClick. The
 * constructor does all lookups at once, and a missing id or a wrong view type makes it throw.
 * unbind clears every field and detaches the click listener, and it may be called only once.
 */
package com.renvarix.edu.wwyx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.widget.pagerslidingTabStrip.PagerSlidingTabStrip;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Holds the search view so unbind can remove its click listener.
   */
  private View view2131231520;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.course_sliding = Utils.findRequiredViewAsType(source, R.id.course_sliding, "field 'course_sliding'", PagerSlidingTabStrip.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.shoppingCar = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'shoppingCar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    view2131231520 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // The target is cleared before the fields are, so a second unbind call fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.course_sliding = null;
    target.title = null;
    target.shoppingCar = null;

    view2131231520.setOnClickListener(null);
    view2131231520 = null;
  }
}
