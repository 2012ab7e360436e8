/*
 * Binds the forgot-password screen's views and routes three of them to a single click method. Each
 * clickable view is found by id, cast to its field type, stored on the activity and kept locally,
 * then given a debounced listener that passes the clicked view to target.onClick(). The title is
 * bound without a listener. unbind() nulls the four fields and removes all three listeners, and
 * fails if the binding was already cleared.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    private View emailBackView;
    private View phoneBackView;
    private View moreBackView;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Using the decor view as root means the content layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Lookup fails with this description if the id is absent or the view has another type.
        view = Utils.findRequiredView(source, R.id.email_back, "field 'emailBack' and method 'onClick'");
        target.emailBack = Utils.castView(view, R.id.email_back, "field 'emailBack'", LinearLayout.class);
        emailBackView = view;
        // A debounced listener ignores repeat taps that arrive before the first is handled, so one
        // tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through because onClick() chooses its action by that
                // view's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_back, "field 'phoneBack' and method 'onClick'");
        target.phoneBack = Utils.castView(view, R.id.phone_back, "field 'phoneBack'", LinearLayout.class);
        phoneBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_back, "field 'more_back' and method 'onClick'");
        target.more_back = Utils.castView(view, R.id.more_back, "field 'more_back'", LinearLayout.class);
        moreBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title only needs a field, so no listener or local reference is kept for it.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // A second unbind() throws here instead of hitting the already cleared listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailBack = null;
        target.phoneBack = null;
        target.more_back = null;
        target.title = null;

        // Each stored view drops its listener so the anonymous classes no longer hold the
        // activity.
        emailBackView.setOnClickListener(null);
        emailBackView = null;
        phoneBackView.setOnClickListener(null);
        phoneBackView = null;
        moreBackView.setOnClickListener(null);
        moreBackView = null;
    }
}
