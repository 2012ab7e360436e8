/*
 * Binds the checkbox and the text view of one option row from its row view and clears them on
 * unbind. Both are found by id with findRequiredViewAsType, which throws if an id is missing or
 * the view has another type. unbind nulls the target first, so it can succeed only once.
 */
package com.renvarix.edu.wwyx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;

public class ReExaminationAdapter$ListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReExaminationAdapter.ListViewAdapter.ViewHolder target;

  @UiThread
  public ReExaminationAdapter$ListViewAdapter$ViewHolder_ViewBinding(
      ReExaminationAdapter.ListViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.voteSubmitSelectImageA = Utils.findRequiredViewAsType(source, R.id.vote_submit_select_image_a, "field 'voteSubmitSelectImageA'", CheckBox.class);
    target.voteSubmitSelectTextA = Utils.findRequiredViewAsType(source, R.id.vote_submit_select_text_a, "field 'voteSubmitSelectTextA'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReExaminationAdapter.ListViewAdapter.ViewHolder target = this.target;
    // Guards against a second unbind. The first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voteSubmitSelectImageA = null;
    target.voteSubmitSelectTextA = null;
  }
}
