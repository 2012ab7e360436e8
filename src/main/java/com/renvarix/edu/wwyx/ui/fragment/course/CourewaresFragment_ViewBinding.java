/*
 * Binds CourewaresFragment's single RecyclerView field and releases it. The constructor looks the
 * view up by id as a required view of that type. unbind clears the field and throws if it is
 * called a second time.
 */
package com.renvarix.edu.wwyx.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;

public class CourewaresFragment_ViewBinding implements Unbinder {
  private CourewaresFragment target;

  @UiThread
  public CourewaresFragment_ViewBinding(CourewaresFragment target, View source) {
    this.target = target;

    target.rcvCoursewares = Utils.findRequiredViewAsType(source, R.id.recuclerview, "field 'rcvCoursewares'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourewaresFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCoursewares = null;
  }
}
