/*
 * Links MyExaminationActivity's annotated fields to the views found under a source view. The
 * one-argument constructor uses the window's decor view. Each lookup is required and throws,
 * naming the field, when the id is missing or the view has the wrong type. Only the back view gets
 * a click listener, and it calls onClick. unbind clears all six fields and that listener, and
 * throws if called again.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.widget.pagerslidingTabStrip.PagerSlidingTabStrip;

public class MyExaminationActivity_ViewBinding implements Unbinder {
  private MyExaminationActivity target;

  /**
   * Kept so that unbind can remove the back view's listener.
   */
  private View moreBackView;

  @UiThread
  public MyExaminationActivity_ViewBinding(MyExaminationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExaminationActivity_ViewBinding(final MyExaminationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.more_back, "field 'moreBack' and method 'onClick'");
    target.moreBack = Utils.castView(view, R.id.more_back, "field 'moreBack'", LinearLayout.class);
    moreBackView = view;
    // Drops a repeat click that arrives before the first is handled, so onClick, and with it
    // finish, runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.courseSliding = Utils.findRequiredViewAsType(source, R.id.course_sliding, "field 'courseSliding'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Only a field binding, with no listener, because the activity only hides this view.
    target.shoppingCar = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'shoppingCar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExaminationActivity target = this.target;
    // Guards against a second unbind, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreBack = null;
    target.title = null;
    target.progressbar = null;
    target.courseSliding = null;
    target.viewPager = null;
    target.shoppingCar = null;

    // Removing the listener lets the view stop holding the anonymous class that references target.
    moreBackView.setOnClickListener(null);
    moreBackView = null;
  }
}
