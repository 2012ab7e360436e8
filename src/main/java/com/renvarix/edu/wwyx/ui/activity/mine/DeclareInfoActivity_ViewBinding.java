/*
 * Connects a DeclareInfoActivity to the views of its layout and later disconnects it. The
 * constructor looks up each required view under the given root, casts it and stores it in the
 * activity's fields. Three of these views also get click listeners, which forward to the
 * activity's onViewClicked, saveDeclare and back methods. Those three views are kept in this
 * object's own fields so that unbind can detach their listeners. unbind clears the target and
 * every bound field, and it may run only once per binding.
 */
package com.renvarix.edu.wwyx.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.widget.ProgressBar;

public class DeclareInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private DeclareInfoActivity target;

  /**
   * The views that get click listeners are kept only so unbind can remove those listeners; each is
   * non-null between construction and unbind.
   */
  private View view2131230925;

  private View view2131231268;

  private View view2131231500;

  @UiThread
  public DeclareInfoActivity_ViewBinding(DeclareInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeclareInfoActivity_ViewBinding(final DeclareInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view has
    // another type; the quoted text names the field in that error.
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'courseImage'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'courseTime'", TextView.class);
    target.courseAmount = Utils.findRequiredViewAsType(source, R.id.course_amount, "field 'courseAmount'", TextView.class);
    target.yearly = Utils.findRequiredViewAsType(source, R.id.yearly, "field 'yearly'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.ids = Utils.findRequiredViewAsType(source, R.id.ids, "field 'ids'", EditText.class);
    target.workMonad = Utils.findRequiredViewAsType(source, R.id.work_monad, "field 'workMonad'", EditText.class);
    // A view that has both a field and a click handler is found once, cast for the field and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.declare_year, "field 'declare_year' and method 'onViewClicked'");
    target.declare_year = Utils.castView(view, R.id.declare_year, "field 'declare_year'", TextView.class);
    view2131230925 = view;
    // ButterKnife's DebouncingOnClickListener calls doClick, which passes the clicked view on so
    // the activity can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_delare, "field 'saveDelare' and method 'saveDeclare'");
    target.saveDelare = Utils.castView(view, R.id.save_delare, "field 'saveDelare'", Button.class);
    view2131231500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveDeclare();
      }
    });
    target.courseTypeName = Utils.findRequiredViewAsType(source, R.id.course_type_name, "field 'courseTypeName'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'back'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
    view2131231268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeclareInfoActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseImage = null;
    target.courseName = null;
    target.courseTime = null;
    target.courseAmount = null;
    target.yearly = null;
    target.name = null;
    target.ids = null;
    target.workMonad = null;
    target.declare_year = null;
    target.saveDelare = null;
    target.courseTypeName = null;
    target.progressbar = null;
    target.more_back = null;
    target.title = null;

    // Removing the listeners drops the anonymous classes, which hold the activity, from the views.
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131231500.setOnClickListener(null);
    view2131231500 = null;
    view2131231268.setOnClickListener(null);
    view2131231268 = null;
  }
}
