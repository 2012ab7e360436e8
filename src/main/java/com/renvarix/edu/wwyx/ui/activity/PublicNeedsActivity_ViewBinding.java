/*
 * Connects PublicNeedsActivity's bound fields to views found under a source view, which is the
 * window's decor view by default, and wires a debounced click on more_back to target.back().
 * unbind reverses each assignment and removes the listener, so the bound fields are null
 * afterwards.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;

/**
 * Binds PublicNeedsActivity's four views, and a click on more_back calls back(). A missing id
 * throws during binding.
 */
public class PublicNeedsActivity_ViewBinding implements Unbinder {
  private PublicNeedsActivity target;

  private View view2131231268;

  @UiThread
  public PublicNeedsActivity_ViewBinding(PublicNeedsActivity target) {
    // Uses the decor view as the root, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicNeedsActivity_ViewBinding(final PublicNeedsActivity target, View source) {
    this.target = target;

    View view;
    target.archivesList = Utils.findRequiredViewAsType(source, R.id.archives_list, "field 'archivesList'", RecyclerView.class);
    // A single lookup serves both the field and the click listener, which is why the raw view is
    // kept before it is cast.
    view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'back'");
    target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
    // Stored only so unbind() can remove the listener.
    view2131231268 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not call back()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.shoppingCar = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'shoppingCar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicNeedsActivity target = this.target;
    // A repeat unbind() throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the check above catches any second call.
    this.target = null;

    target.archivesList = null;
    target.more_back = null;
    target.title = null;
    target.shoppingCar = null;

    view2131231268.setOnClickListener(null);
    view2131231268 = null;
  }
}
