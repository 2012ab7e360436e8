package com.renvarix.edu.wwyx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;

/**
 * Binds PhoneBackActivity's views. A click on edit_delete calls submit(), and a click on more_back
 * calls back(). A missing id throws while binding.
 */
public class PhoneBackActivity_ViewBinding implements Unbinder {
  private PhoneBackActivity target;

  private View view2131230974;

  private View view2131231268;

  @UiThread
  public PhoneBackActivity_ViewBinding(PhoneBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneBackActivity_ViewBinding(final PhoneBackActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phone'", EditText.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'username'", EditText.class);
    target.edit_delete_text = Utils.findRequiredViewAsType(source, R.id.edit_delete_text, "field 'edit_delete_text'", TextView.class);
    // Found first as a plain View, so one instance fills the field, receives the listener, and is
    // stored for unbind().
    view = Utils.findRequiredView(source, R.id.edit_delete, "field 'edit_delete' and method 'submit'");
    target.edit_delete = Utils.castView(view, R.id.edit_delete, "field 'edit_delete'", LinearLayout.class);
    view2131230974 = view;
    // Debounced, so repeat taps in quick succession trigger only one submit() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'back'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
    view2131231268 = view;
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
    PhoneBackActivity target = this.target;
    // A second unbind() reaches here with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.username = null;
    target.edit_delete_text = null;
    target.edit_delete = null;
    target.more_back = null;
    target.title = null;

    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131231268.setOnClickListener(null);
    view2131231268 = null;
  }
}
