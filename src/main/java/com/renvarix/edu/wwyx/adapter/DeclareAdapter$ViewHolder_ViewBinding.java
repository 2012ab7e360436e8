/*
 * Wires the five view fields of a DeclareAdapter.ViewHolder to views in a declaration row, and
 * clears them again. Each lookup fails if its id is missing under the source view or has another
 * type. unbind nulls the fields and the stored holder, and a second call throws
 * IllegalStateException.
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

public class DeclareAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private DeclareAdapter.ViewHolder target;

  @UiThread
  public DeclareAdapter$ViewHolder_ViewBinding(DeclareAdapter.ViewHolder target, View source) {
    this.target = target;

    target.courseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'courseImage'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'courseTime'", TextView.class);
    target.courseAmount = Utils.findRequiredViewAsType(source, R.id.course_amount, "field 'courseAmount'", TextView.class);
    // courseTypename is bound to the course_type_name id, so that id must exist in the row layout
    // alongside the other four.
    target.courseTypename = Utils.findRequiredViewAsType(source, R.id.course_type_name, "field 'courseTypename'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeclareAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseImage = null;
    target.courseName = null;
    target.courseTime = null;
    target.courseAmount = null;
    target.courseTypename = null;
  }
}
