/*
 * Binds the email recovery screen's two inputs, its submit view, its label and its back view to
 * the activity's fields. Two of the views get debounced click listeners, one calling email() and
 * one calling back(); both views are kept so unbind() can detach them. unbind() nulls all five
 * fields and both listeners and throws if called a second time.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;

public class EmailBackActivity_ViewBinding implements Unbinder {
    private EmailBackActivity target;

    private View editDeleteView;
    private View backView;

    @UiThread
    public EmailBackActivity_ViewBinding(EmailBackActivity target) {
        // Searching the decor view requires the content layout to be set before this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmailBackActivity_ViewBinding(final EmailBackActivity target, View source) {
        this.target = target;

        View view;
        target.editemail = Utils.findRequiredViewAsType(source, R.id.email, "field 'editemail'", TextInputEditText.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextInputEditText.class);
        // The same view fills a field and receives the click handler, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.edit_delete, "field 'edit_delete' and method 'email'");
        target.edit_delete = Utils.castView(view, R.id.edit_delete, "field 'edit_delete'", LinearLayout.class);
        editDeleteView = view;
        // The debounced listener drops repeat clicks that arrive before the first one is handled,
        // so one tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.email();
            }
        });
        target.edit_delete_text = Utils.findRequiredViewAsType(source, R.id.edit_delete_text, "field 'edit_delete_text'", TextView.class);
        // The more_back id is stored in the field named back.
        view = Utils.findRequiredView(source, R.id.more_back, "field 'back' and method 'back'");
        target.back = Utils.castView(view, R.id.more_back, "field 'back'", LinearLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EmailBackActivity target = this.target;
        // Guards against a double unbind, which would otherwise hit the already nulled listener
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editemail = null;
        target.user_name = null;
        target.edit_delete = null;
        target.edit_delete_text = null;
        target.back = null;

        // Removing the listeners releases the anonymous classes that hold the activity.
        editDeleteView.setOnClickListener(null);
        editDeleteView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
