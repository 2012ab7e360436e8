/*
 * Connects a news row's three TextViews to a NewSubclassAdapter.MyViewholder: the constructor
 * looks each one up by id under the row view, and unbind nulls them along with the stored holder.
 */
package com.renvarix.edu.wwyx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;

public class NewSubclassAdapter$MyViewholder_ViewBinding implements Unbinder {
  private NewSubclassAdapter.MyViewholder target;

  @UiThread
  public NewSubclassAdapter$MyViewholder_ViewBinding(NewSubclassAdapter.MyViewholder target,
      View source) {
    this.target = target;

    // Throws an exception naming 'newsContext' if the id is missing or the view is not a TextView.
    target.newsContext = Utils.findRequiredViewAsType(source, R.id.news_context, "field 'newsContext'", TextView.class);
    target.newsTime = Utils.findRequiredViewAsType(source, R.id.news_time, "field 'newsTime'", TextView.class);
    target.newsBrowsingNumber = Utils.findRequiredViewAsType(source, R.id.news_browsing_number, "field 'newsBrowsingNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSubclassAdapter.MyViewholder target = this.target;
    // unbind may run once; after target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsContext = null;
    target.newsTime = null;
    target.newsBrowsingNumber = null;
  }
}
