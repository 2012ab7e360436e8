/*
 * Links MyDeclareActivity's annotated fields to views found under a source view, and sends clicks
 * on the back view to onClick and on the year button to yearClick. The one-argument constructor
 * uses the window's decor view as the source. Each lookup is required, so a missing id or a view
 * of the wrong type throws, with the quoted field description in the message. unbind clears fields
 * and listeners and may run only once.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.widget.pagerslidingTabStrip.PagerSlidingTabStrip;

public class MyDeclareActivity_ViewBinding implements Unbinder {
  private MyDeclareActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's field is set to null.
   */
  private View moreBackView;

  private View yearView;

  @UiThread
  public MyDeclareActivity_ViewBinding(MyDeclareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDeclareActivity_ViewBinding(final MyDeclareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.more_back, "field 'moreBack' and method 'onClick'");
    target.moreBack = Utils.castView(view, R.id.more_back, "field 'moreBack'", LinearLayout.class);
    moreBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls finish once.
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
    view = Utils.findRequiredView(source, R.id.years, "field 'year' and method 'yearClick'");
    target.year = Utils.castView(view, R.id.years, "field 'year'", Button.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on to yearClick, which hands it to onOptionPicker.
        target.yearClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeclareActivity target = this.target;
    // A second call throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreBack = null;
    target.title = null;
    target.progressbar = null;
    target.courseSliding = null;
    target.viewPager = null;
    target.year = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference
    // target.
    moreBackView.setOnClickListener(null);
    moreBackView = null;
    yearView.setOnClickListener(null);
    yearView = null;
  }
}
