/*
 * Wires the five view fields of a CourseDigestAdapter.ViewHolder to views found under a row's root
 * view, and clears them again. The constructor looks up each id and casts it to the field's type,
 * failing if an id is missing or has another type. After unbind, the holder's fields are null.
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

public class CourseDigestAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private CourseDigestAdapter.ViewHolder target;

  @UiThread
  public CourseDigestAdapter$ViewHolder_ViewBinding(CourseDigestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.course_name = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'course_name'", TextView.class);
    target.course_image = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'course_image'", ImageView.class);
    target.course_type = Utils.findRequiredViewAsType(source, R.id.course_type, "field 'course_type'", TextView.class);
    target.course_time = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'course_time'", TextView.class);
    target.course_amount = Utils.findRequiredViewAsType(source, R.id.course_amount, "field 'course_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDigestAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_name = null;
    target.course_image = null;
    target.course_type = null;
    target.course_time = null;
    target.course_amount = null;
  }
}
