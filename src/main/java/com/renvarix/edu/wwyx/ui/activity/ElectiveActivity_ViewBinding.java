/*
 * Binds the views of an ElectiveActivity to its fields and wires one click handler. The
 * constructor looks up each view in the source tree by id, stores it on the activity, and attaches
 * a debounced listener to the back view that calls target.back(). unbind() reverses the binding,
 * nulls every field and removes that listener, and can run only once per binding.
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

public class ElectiveActivity_ViewBinding implements Unbinder {
    private ElectiveActivity target;

    private View moreBackView;

    @UiThread
    public ElectiveActivity_ViewBinding(ElectiveActivity target) {
        // With no root given, the search runs over the whole window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElectiveActivity_ViewBinding(final ElectiveActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails with the quoted field description when the id is missing or the view
        // has the wrong type, so a layout change shows up at bind time rather than as a later
        // null.
        target.archivesList = Utils.findRequiredViewAsType(source, R.id.archives_list, "field 'archivesList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'back'");
        target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
        // The back view is kept here so unbind() can detach its listener after the activity's
        // fields are cleared.
        moreBackView = view;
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
        ElectiveActivity target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.archivesList = null;
        target.more_back = null;
        target.title = null;
        target.shoppingCar = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        moreBackView.setOnClickListener(null);
        moreBackView = null;
    }
}
