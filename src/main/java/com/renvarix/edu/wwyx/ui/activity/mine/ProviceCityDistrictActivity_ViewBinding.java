/*
 * Looks up the toolbar and the item list in an activity's view tree and assigns them to the
 * activity's myToolbar and rcvItems fields. unbind clears both fields and drops the target.
 */
package com.renvarix.edu.wwyx.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.torvetec.common.ui.widget.MyToolbar;

public class ProviceCityDistrictActivity_ViewBinding implements Unbinder {
  private ProviceCityDistrictActivity target;

  @UiThread
  public ProviceCityDistrictActivity_ViewBinding(ProviceCityDistrictActivity target) {
    // With no root given, the search starts at the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProviceCityDistrictActivity_ViewBinding(ProviceCityDistrictActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
    target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'rcvItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviceCityDistrictActivity target = this.target;
    // A second unbind finds target null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.rcvItems = null;
  }
}
