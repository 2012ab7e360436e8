/*
 * Connects CoureCatalogFragment's single RecyclerView field to the recuclerview view in the
 * inflated root, and sets it back to null on unbind, which throws if called twice.
 */
package com.renvarix.edu.wwyx.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;

public class CoureCatalogFragment_ViewBinding implements Unbinder {
  private CoureCatalogFragment target;

  @UiThread
  public CoureCatalogFragment_ViewBinding(CoureCatalogFragment target, View source) {
    this.target = target;

    target.rcvCoursewares = Utils.findRequiredViewAsType(source, R.id.recuclerview, "field 'rcvCoursewares'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoureCatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding drops its reference to the fragment.
    this.target = null;

    target.rcvCoursewares = null;
  }
}
