/*
 * Connects MemberInfoActivity's fields to views found under a given root, wires click handling,
 * and undoes both on unbind. The constructor looks up each required view in source and assigns the
 * typed views to the activity's fields. For eight clickable views it installs a debounced listener
 * that forwards to target.onClick(View), and keeps each of those views in a private field. Five of
 * the clickable views are also activity fields, while the three ll_ views are kept only for their
 * clicks. unbind must run once after construction: it clears the activity's fields, detaches the
 * listeners and refuses a second call.
 */
package com.renvarix.edu.wwyx.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.wwyx.R;

public class MemberInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private MemberInfoActivity target;
    /**
     * Each of these holds a clickable view so that unbind can remove its listener. All are set in
     * the constructor and cleared together in unbind.
     */
    private View view2131231476;
    private View view2131231477;
    private View view2131231473;
    private View view2131231475;
    private View view2131231490;
    private View view2131231224;
    private View view2131231234;
    private View view2131231225;

    @UiThread
    public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing under source or the view is not of
        // the given class. The quoted text names the field in that error.
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
        // One lookup serves both the field and the click binding: castView types the same View for
        // rlRealName, while the raw View gets the listener.
        view = Utils.findRequiredView(source, R.id.relayout_name, "field 'rlRealName' and method 'onClick'");
        target.rlRealName = Utils.castView(view, R.id.relayout_name, "field 'rlRealName'", RelativeLayout.class);
        view2131231476 = view;
        // Every clickable view here forwards to the same target.onClick, so the activity must tell
        // them apart by the clicked view passed as p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relayout_sex, "field 'rlGenger' and method 'onClick'");
        target.rlGenger = Utils.castView(view, R.id.relayout_sex, "field 'rlGenger'", RelativeLayout.class);
        view2131231477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.educationalStatus = Utils.findRequiredViewAsType(source, R.id.educational_status, "field 'educationalStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relayout_educational_status, "field 'relayoutEducationalStatus' and method 'onClick'");
        target.relayoutEducationalStatus = Utils.castView(view, R.id.relayout_educational_status, "field 'relayoutEducationalStatus'", RelativeLayout.class);
        view2131231473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.job_title, "field 'tvJobTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relayout_job_title, "field 'relayoutJobTitle' and method 'onClick'");
        target.relayoutJobTitle = Utils.castView(view, R.id.relayout_job_title, "field 'relayoutJobTitle'", RelativeLayout.class);
        view2131231475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCorporationName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'tvCorporationName'", TextView.class);
        target.tvCorporationAddress = Utils.findRequiredViewAsType(source, R.id.tv_corporation_address, "field 'tvCorporationAddress'", TextView.class);
        target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.riv_card_photo, "field 'rivCardPhoto' and method 'onClick'");
        target.rivCardPhoto = Utils.castView(view, R.id.riv_card_photo, "field 'rivCardPhoto'", RoundedImageView.class);
        view2131231490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivNextRealName = Utils.findRequiredViewAsType(source, R.id.iv_next_real_name, "field 'ivNextRealName'", ImageView.class);
        target.ivNextGenger = Utils.findRequiredViewAsType(source, R.id.iv_next_gender, "field 'ivNextGenger'", ImageView.class);
        target.ivNextCardPhoto = Utils.findRequiredViewAsType(source, R.id.iv_next_card_photo, "field 'ivNextCardPhoto'", ImageView.class);
        // ll_corporation, ll_receiver and ll_corporation_address have no activity field. The
        // lookup only attaches the click listener, and the private field is the one reference kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.ll_corporation, "method 'onClick'");
        view2131231224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_receiver, "method 'onClick'");
        view2131231234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_corporation_address, "method 'onClick'");
        view2131231225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberInfoActivity target = this.target;
        // Copying the field to a local and nulling it first makes a second unbind throw instead of
        // working on cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views so they are not held
        // after teardown.
        target.tvRealName = null;
        target.rlRealName = null;
        target.tvId = null;
        target.sex = null;
        target.rlGenger = null;
        target.educationalStatus = null;
        target.relayoutEducationalStatus = null;
        target.tvJobTitle = null;
        target.relayoutJobTitle = null;
        target.tvCorporationName = null;
        target.tvCorporationAddress = null;
        target.tvReceiverName = null;
        target.rivCardPhoto = null;
        target.ivNextRealName = null;
        target.ivNextGenger = null;
        target.ivNextCardPhoto = null;

        // Each listener is removed because the anonymous listeners capture target, and leaving
        // them in place would keep the activity reachable from the views.
        view2131231476.setOnClickListener(null);
        view2131231476 = null;
        view2131231477.setOnClickListener(null);
        view2131231477 = null;
        view2131231473.setOnClickListener(null);
        view2131231473 = null;
        view2131231475.setOnClickListener(null);
        view2131231475 = null;
        view2131231490.setOnClickListener(null);
        view2131231490 = null;
        view2131231224.setOnClickListener(null);
        view2131231224 = null;
        view2131231234.setOnClickListener(null);
        view2131231234 = null;
        view2131231225.setOnClickListener(null);
        view2131231225 = null;
    }
}
