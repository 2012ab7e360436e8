/*
 * Binds MessageActivity's back layout and title text, and routes clicks on the back layout to
 * back() through a debouncing listener. The back view is kept in moreBackView so that unbind can
 * remove its listener. unbind also nulls both fields and throws IllegalStateException if called
 * twice.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View moreBackView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up once and serves both the field and the click handler; the
    // description names both for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'back'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
    moreBackView = view;
    // DebouncingOnClickListener drops taps that arrive right after one it has just handled, so a
    // fast double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.more_back = null;
    target.title = null;

    moreBackView.setOnClickListener(null);
    moreBackView = null;
  }
}
