/*
 * Binds AnswerSheetActivity's views. The constructor finds the toolbar, the grid and the submit
 * button under the given root, casts each to its field type, and routes clicks on the button to
 * onViewClicked. The one-argument form uses the window's decor view as the root. unbind clears the
 * three fields and the click listener; a second call throws because target is already null.
 */
package com.renvarix.edu.wwyx.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.torvetec.common.ui.widget.MyToolbar;

public class AnswerSheetActivity_ViewBinding implements Unbinder {
  private AnswerSheetActivity target;

  private View tvSubmitView;

  @UiThread
  public AnswerSheetActivity_ViewBinding(AnswerSheetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerSheetActivity_ViewBinding(final AnswerSheetActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
    target.rcvTopicRecords = Utils.findRequiredViewAsType(source, R.id.rcv_topic_records, "field 'rcvTopicRecords'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Held so unbind can remove the listener even after the target's field is cleared.
    tvSubmitView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, which limits
    // repeated submit handling.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSheetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.rcvTopicRecords = null;
    target.tvSubmit = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
