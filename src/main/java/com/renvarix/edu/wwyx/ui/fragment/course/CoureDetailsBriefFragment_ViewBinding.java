/*
 * Connects the annotated view fields of CoureDetailsBriefFragment to views in an inflated layout,
 * and releases them later. The constructor looks up each view by id in the source view and stores
 * it in the target's field. unbind clears the same fields and drops the target, so each binding
 * can be unbound only once.
 */
package com.renvarix.edu.wwyx.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.widget.ExpandableTextView;

public class CoureDetailsBriefFragment_ViewBinding implements Unbinder {
  private CoureDetailsBriefFragment target;

  @UiThread
  public CoureDetailsBriefFragment_ViewBinding(CoureDetailsBriefFragment target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, makes Utils throw with the
    // field name in the message, so the layout must contain all seven views.
    target.expand_collapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expand_collapse'", ImageButton.class);
    target.etvDigest = Utils.findRequiredViewAsType(source, R.id.etv_digest, "field 'etvDigest'", ExpandableTextView.class);
    target.lecturer_detail = Utils.findRequiredViewAsType(source, R.id.lecturer_detail, "field 'lecturer_detail'", WebView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.lecturer_introduction = Utils.findRequiredViewAsType(source, R.id.lecturer_introduction, "field 'lecturer_introduction'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.for_years = Utils.findRequiredViewAsType(source, R.id.for_years, "field 'for_years'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoureDetailsBriefFragment target = this.target;
    // A second unbind finds the target already null and throws, instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expand_collapse = null;
    target.etvDigest = null;
    target.lecturer_detail = null;
    target.tvTeacherName = null;
    target.lecturer_introduction = null;
    target.year = null;
    target.for_years = null;
  }
}
