/*
 * Wires the five views of a course row into a MyCourseFragmentAdapter.MyViewHolder and later
 * releases them: the constructor fills the holder's fields from the row view, and unbind clears
 * them.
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

public class MyCourseFragmentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null so that a second unbind can be detected.
   */
  private MyCourseFragmentAdapter.MyViewHolder target;

  @UiThread
  public MyCourseFragmentAdapter$MyViewHolder_ViewBinding(
      MyCourseFragmentAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given type; ButterKnife's
    // helper throws if the id is absent, and the quoted field name goes into its message.
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'courseImage'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.courseType = Utils.findRequiredViewAsType(source, R.id.course_type, "field 'courseType'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'courseTime'", TextView.class);
    target.courseAmount = Utils.findRequiredViewAsType(source, R.id.course_amount, "field 'courseAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseFragmentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseImage = null;
    target.courseName = null;
    target.courseType = null;
    target.courseTime = null;
    target.courseAmount = null;
  }
}
