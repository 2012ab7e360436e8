/*
 * Links ModifyPwdActivity's toolbar, three password fields and confirm button to views under a
 * given root, and makes a debounced click on tv_confirm call onViewClicked. unbind reverses this
 * once, clearing the fields and the confirm listener, and a second call throws
 * IllegalStateException.
 */
package com.renvarix.edu.wwyx.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.wwyx.R;
import com.torvetec.common.ui.widget.MyToolbar;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
    private ModifyPwdActivity target;
    /**
     * Kept only so that unbind can detach the confirm button's listener.
     */
    private View view2131231662;

    @UiThread
    public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
        // Searches from the window's decor view, so the activity's layout must be set before this
        // binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
        this.target = target;

        View view;
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
        target.etNewPwd1 = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_1, "field 'etNewPwd1'", EditText.class);
        target.etNewPwd2 = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_2, "field 'etNewPwd2'", EditText.class);
        // The same View becomes tvConfirm and gets the listener. Unlike the member screen, the
        // click calls onViewClicked without passing the view.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        view2131231662 = view;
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
        ModifyPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared so that a repeated unbind fails at the check above.
        this.target = null;

        target.myToolbar = null;
        target.etOldPwd = null;
        target.etNewPwd1 = null;
        target.etNewPwd2 = null;
        target.tvConfirm = null;

        view2131231662.setOnClickListener(null);
        view2131231662 = null;
    }
}
