/*
 * Binds ten views of an ExaminationActivity to its fields and attaches one click handler. Each
 * view is found by id in the source tree and checked against its declared type; only the
 * reExamination view gets a debounced listener, which calls target.reExamination(). That view is
 * also kept locally so unbind() can detach it. unbind() nulls every bound field and the listener,
 * and a second call throws.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.widget.viewpager.ReaderViewPager;

public class ExaminationActivity_ViewBinding implements Unbinder {
    private ExaminationActivity target;

    private View reExaminationView;

    @UiThread
    public ExaminationActivity_ViewBinding(ExaminationActivity target) {
        // The whole window is searched, so the layout must already be in place when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExaminationActivity_ViewBinding(final ExaminationActivity target, View source) {
        this.target = target;

        View view;
        // The pager must be the project's ReaderViewPager type; any other view class under this id
        // fails the type check at bind time.
        target.voteSubmitViewpager = Utils.findRequiredViewAsType(source, R.id.vote_submit_viewpager, "field 'voteSubmitViewpager'", ReaderViewPager.class);
        target.voteSubmitLinearDot = Utils.findRequiredViewAsType(source, R.id.vote_submit_linear_dot, "field 'voteSubmitLinearDot'", LinearLayout.class);
        target.voteSubmitRelative = Utils.findRequiredViewAsType(source, R.id.vote_submit_relative, "field 'voteSubmitRelative'", RelativeLayout.class);
        target.edit_delete_text = Utils.findRequiredViewAsType(source, R.id.edit_delete_text, "field 'edit_delete_text'", TextView.class);
        target.edit_delete = Utils.findRequiredViewAsType(source, R.id.edit_delete, "field 'edit_delete'", LinearLayout.class);
        // The more_back id is stored in the field named back, and shopping_car in shoppingcar.
        target.back = Utils.findRequiredViewAsType(source, R.id.more_back, "field 'back'", LinearLayout.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.shoppingcar = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'shoppingcar'", RelativeLayout.class);
        // This view fills a field and receives a click handler, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.reExamination, "field 'reExamination' and method 'reExamination'");
        target.reExamination = Utils.castView(view, R.id.reExamination, "field 'reExamination'", RelativeLayout.class);
        reExaminationView = view;
        // The debounced listener ignores repeat clicks that arrive before the first one is
        // handled, so a quick double tap starts only one retake.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reExamination();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExaminationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target first makes any later unbind() fail the check above.
        this.target = null;

        target.voteSubmitViewpager = null;
        target.voteSubmitLinearDot = null;
        target.voteSubmitRelative = null;
        target.edit_delete_text = null;
        target.edit_delete = null;
        target.back = null;
        target.progressbar = null;
        target.title = null;
        target.shoppingcar = null;
        target.reExamination = null;

        // Only this view had a listener, so it is the only one detached.
        reExaminationView.setOnClickListener(null);
        reExaminationView = null;
    }
}
