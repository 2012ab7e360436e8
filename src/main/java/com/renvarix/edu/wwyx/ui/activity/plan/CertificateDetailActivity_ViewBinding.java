/*
 * Connects the four view fields of CertificateDetailActivity to views found by id, either in the
 * window's decor view or in a given root, and clears them again in unbind.
 */
package com.renvarix.edu.wwyx.ui.activity.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.widget.MultipleStatusView;
import com.torvetec.common.ui.widget.MyToolbar;

public class CertificateDetailActivity_ViewBinding implements Unbinder {

  private CertificateDetailActivity target;

  @UiThread
  public CertificateDetailActivity_ViewBinding(CertificateDetailActivity target) {
    // Searches the whole window, so it only finds the views once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificateDetailActivity_ViewBinding(CertificateDetailActivity target, View source) {
    this.target = target;
    // Each lookup is required: a missing id or a view of another type throws, so the layout must
    // define all four views with these types.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'",
        MyToolbar.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'",
        ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_no_certificate_tip, "field 'tvTip'",
        TextView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'",
        MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateDetailActivity target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.ivPic = null;
    target.tvTip = null;
    target.msv = null;
  }
}
