/*
 * Fills MyCourseActivity's six view fields from the activity's view tree and routes back clicks to
 * moreBack(). Every lookup is required and cast to its declared type, so a missing id or a
 * mismatched view fails at bind time. unbind nulls the fields, detaches the click listener from
 * the stored back view, and throws IllegalStateException if the bindings were already cleared.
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

public class MyCourseActivity_ViewBinding implements Unbinder {
  private MyCourseActivity target;

  private View moreBackView;

  @UiThread
  public MyCourseActivity_ViewBinding(MyCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseActivity_ViewBinding(final MyCourseActivity target, View source) {
    this.target = target;

    View view;
    // The back view serves both the field and the click handler, so it is found once, cast
    // separately, and kept in moreBackView for unbind.
    view = Utils.findRequiredView(source, R.id.more_back, "field 'moreBack' and method 'moreBack'");
    target.moreBack = Utils.castView(view, R.id.more_back, "field 'moreBack'", LinearLayout.class);
    moreBackView = view;
    // Drops taps that arrive right after one it has just handled, so a fast double tap calls
    // moreBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreBack();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.courseSliding = Utils.findRequiredViewAsType(source, R.id.course_sliding, "field 'courseSliding'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.shoppingCar = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'shoppingCar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreBack = null;
    target.title = null;
    target.progressbar = null;
    target.courseSliding = null;
    target.viewPager = null;
    target.shoppingCar = null;

    // Removing the listener stops the handler from holding the old target after the fields are
    // cleared.
    moreBackView.setOnClickListener(null);
    moreBackView = null;
  }
}
