/*
 * Binds CourseCommentsFragment's four view fields to views in the inflated layout, and clears them
 * on unbind. Each lookup is required and typed, so a missing id or a view of another class throws
 * with the field name in the message. unbind nulls the fields and the target, and a second call
 * throws.
 */
package com.renvarix.edu.wwyx.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.renvarix.edu.wwyx.R;

public class CourseCommentsFragment_ViewBinding implements Unbinder {
  private CourseCommentsFragment target;

  @UiThread
  public CourseCommentsFragment_ViewBinding(CourseCommentsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'recyclerView'", RecyclerView.class);
    // The view with id srb_avarage must be a SimpleRatingBar, not a standard RatingBar, or the
    // typed lookup throws.
    target.srbAvarage = Utils.findRequiredViewAsType(source, R.id.srb_avarage, "field 'srbAvarage'", SimpleRatingBar.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvToComment = Utils.findRequiredViewAsType(source, R.id.tv_to_comment, "field 'tvToComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCommentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srbAvarage = null;
    target.tvCommentNum = null;
    target.tvToComment = null;
  }
}
