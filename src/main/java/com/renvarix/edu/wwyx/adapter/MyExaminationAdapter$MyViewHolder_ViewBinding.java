/*
 * Wires the four views of an exam row into a MyExaminationAdapter.MyViewHolder and releases them
 * again: the constructor finds each view under the row by id and assigns it to the holder, and
 * unbind nulls those fields.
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

public class MyExaminationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws IllegalStateException.
   */
  private MyExaminationAdapter.MyViewHolder target;

  @UiThread
  public MyExaminationAdapter$MyViewHolder_ViewBinding(
      MyExaminationAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is not an ImageView; the quoted text names the
    // field in that error.
    target.newsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'newsImage'", ImageView.class);
    target.newsContext = Utils.findRequiredViewAsType(source, R.id.news_context, "field 'newsContext'", TextView.class);
    target.newsTime = Utils.findRequiredViewAsType(source, R.id.news_time, "field 'newsTime'", TextView.class);
    target.newsBrowsingNumber = Utils.findRequiredViewAsType(source, R.id.news_browsing_number, "field 'newsBrowsingNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExaminationAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsImage = null;
    target.newsContext = null;
    target.newsTime = null;
    target.newsBrowsingNumber = null;
  }
}
