/*
 * Connects PhoneSecurityActivity's annotated fields to views found under a source view. It also
 * routes clicks on the next and get-code views to onViewClicked. The constructor fills every field
 * and installs two click listeners. unbind reverses this by clearing the fields and detaching
 * those listeners, and it may run only once per instance.
 */
package com.renvarix.edu.wwyx.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.torvetec.common.ui.widget.MyToolbar;

public class PhoneSecurityActivity_ViewBinding implements Unbinder {
    private PhoneSecurityActivity target;

    /**
     * Kept apart from the activity fields so that unbind can still remove their listeners after
     * the fields are set to null.
     */
    private View tvNextView;
    private View tvGetCapchaView;

    @UiThread
    public PhoneSecurityActivity_ViewBinding(PhoneSecurityActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneSecurityActivity_ViewBinding(final PhoneSecurityActivity target, View source) {
        this.target = target;

        // The "Required" lookups throw an exception naming the field in the given description if
        // the id is missing or has the wrong type, so a layout mismatch fails at bind time.
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
        target.tvBindTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_bind_type_tip, "field 'tvBindTypeTip'", TextView.class);
        target.tv86 = Utils.findRequiredViewAsType(source, R.id.tv_86, "field 'tv86'", TextView.class);
        // The view is fetched once and then cast, because the same view both fills tvNext and gets
        // the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, which limits
        // duplicate requests from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etPhone'", EditText.class);
        target.ivStepOneMark = Utils.findRequiredViewAsType(source, R.id.iv_step_one_mark, "field 'ivStepOneMark'", ImageView.class);
        target.tvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'tvStepOne'", TextView.class);
        target.tvStepOneName = Utils.findRequiredViewAsType(source, R.id.tv_step_one_name, "field 'tvStepOneName'", TextView.class);
        target.ivStepTwoMark = Utils.findRequiredViewAsType(source, R.id.iv_step_two_mark, "field 'ivStepTwoMark'", ImageView.class);
        target.tvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'tvStepTwo'", TextView.class);
        target.tvStepTwoName = Utils.findRequiredViewAsType(source, R.id.tv_step_two_name, "field 'tvStepTwoName'", TextView.class);
        target.ivStepThreeMark = Utils.findRequiredViewAsType(source, R.id.iv_step_three_mark, "field 'ivStepThreeMark'", ImageView.class);
        target.tvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'tvStepThree'", TextView.class);
        target.tvStepThreeName = Utils.findRequiredViewAsType(source, R.id.tv_step_three_name, "field 'tvStepThreeName'", TextView.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.llStepOne = Utils.findRequiredViewAsType(source, R.id.ll_step_one, "field 'llStepOne'", LinearLayout.class);
        target.llStepTwo = Utils.findRequiredViewAsType(source, R.id.ll_step_two, "field 'llStepTwo'", LinearLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.steptwo = Utils.findRequiredViewAsType(source, R.id.steptwo, "field 'steptwo'", FrameLayout.class);
        View view1 = Utils.findRequiredView(source, R.id.tv_get_capcha, "field 'tvGetCapcha' and method 'onViewClicked'");
        target.tvGetCapcha = Utils.castView(view1, R.id.tv_get_capcha, "field 'tvGetCapcha'", TextView.class);
        tvGetCapchaView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCapcha = Utils.findRequiredViewAsType(source, R.id.et_capcha, "field 'etCapcha'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneSecurityActivity target = this.target;
        // A null target means unbind already ran. A second call throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.myToolbar = null;
        target.tvBindTypeTip = null;
        target.tv86 = null;
        target.tvNext = null;
        target.etPhone = null;
        target.ivStepOneMark = null;
        target.tvStepOne = null;
        target.tvStepOneName = null;
        target.ivStepTwoMark = null;
        target.tvStepTwo = null;
        target.tvStepTwoName = null;
        target.ivStepThreeMark = null;
        target.tvStepThree = null;
        target.tvStepThreeName = null;
        target.etPwd = null;
        target.llStepOne = null;
        target.llStepTwo = null;
        target.tvTip = null;
        target.steptwo = null;
        target.tvGetCapcha = null;
        target.etCapcha = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer refer to the activity.
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvGetCapchaView.setOnClickListener(null);
        tvGetCapchaView = null;
    }
}
