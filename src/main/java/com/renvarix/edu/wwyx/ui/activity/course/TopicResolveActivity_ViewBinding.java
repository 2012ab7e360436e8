/*
 * Looks up the toolbar, status view and view pager of a TopicResolveActivity by resource id and
 * stores them in its fields, then sets those fields back to null on unbind.
 */
package com.renvarix.edu.wwyx.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.widget.MultipleStatusView;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.ui.widget.NonSlipViewPager;

public class TopicResolveActivity_ViewBinding implements Unbinder {
  private TopicResolveActivity target;

  @UiThread
  public TopicResolveActivity_ViewBinding(TopicResolveActivity target) {
    // The window's decor view is the root searched for all three ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicResolveActivity_ViewBinding(TopicResolveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // only labels that error.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultipleStatusView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContent'", NonSlipViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicResolveActivity target = this.target;
    // A second unbind call throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.msv = null;
    target.vpContent = null;
  }
}
