/*
 * Binds the four text views of a yearly record row holder from its row view and clears them on
 * unbind. Each view is found by id with findRequiredViewAsType, which throws if the id is missing
 * or the view is not a TextView. unbind clears the target before nulling the fields, so a second
 * call throws.
 */
package com.renvarix.edu.wwyx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;

public class PublicNeedsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PublicNeedsAdapter.ViewHolder target;

  @UiThread
  public PublicNeedsAdapter$ViewHolder_ViewBinding(PublicNeedsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.publicNeedsText = Utils.findRequiredViewAsType(source, R.id.publicneeds_text, "field 'publicNeedsText'", TextView.class);
    target.professionalText = Utils.findRequiredViewAsType(source, R.id.professional_text, "field 'professionalText'", TextView.class);
    target.electiveText = Utils.findRequiredViewAsType(source, R.id.elective_text, "field 'electiveText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicNeedsAdapter.ViewHolder target = this.target;
    // Guards against a second unbind. After the first call, target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.publicNeedsText = null;
    target.professionalText = null;
    target.electiveText = null;
  }
}
