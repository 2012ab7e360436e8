/*
 * Butter Knife binding for PlansFragment: the constructor looks up five views by id inside source
 * and assigns them to the fragment's fields, failing if a view is missing or has the wrong type.
 * unbind nulls those fields and drops the target, so a later unbind call throws.
 */
package com.renvarix.edu.wwyx.ui.fragment.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.widget.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvetec.common.ui.widget.MyToolbar;

public class PlansFragment_ViewBinding implements Unbinder {
  private PlansFragment target;

  @UiThread
  public PlansFragment_ViewBinding(PlansFragment target, View source) {
    this.target = target;

    target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'rcvItems'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultipleStatusView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlansFragment target = this.target;
    // A cleared target means unbind already ran; calling it twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvItems = null;
    target.refreshLayout = null;
    target.msv = null;
    target.myToolbar = null;
    target.llLogin = null;
  }
}
