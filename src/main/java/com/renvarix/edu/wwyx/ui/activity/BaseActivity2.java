/*
 * Gives presenter-driven screens one shared lifecycle. onCreate inflates the subclass layout,
 * binds views with ButterKnife and calls the three init hooks. The BaseView callbacks that a
 * presenter invokes (hideLoading, showErrMsg, toLogin) act on the shared progress dialog, on
 * toasts and on the login state. Subclasses create basePresenter and cpd lazily through
 * createPresenter and createCommonProgressDialog. onDestroy detaches the presenter and releases
 * the dialog and the bindings.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renvarix.edu.wwyx.bean.loginreg.LoginStatusEvent;
import com.renvarix.edu.wwyx.presenter.BasePresenter;
import com.renvarix.edu.wwyx.ui.activity.loginreg.LoginActivity;
import com.renvarix.edu.wwyx.utils.UserInfosUtil;
import com.torvetec.common.ui.dialog.CommProgressDialog;
import com.torvetec.common.utlil.ToastUtils;
import com.torvetec.common.viewinterface.BaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the screens that work through a presenter: it sets the layout, binds the views and
 * then runs initView, initListener and initData in that order. The progress dialog closes when a
 * request ends; a "not logged in" answer clears the stored user and opens the login screen.
 */
public abstract class BaseActivity2<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected P basePresenter;
    protected CommProgressDialog cpd;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the bound views are looked up in
        // it; the init hooks then run with those views already in place.
        setContentView(getLayoutId());
        mContext = this;
        mUnbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * Empty hook. Subclasses build basePresenter here on first use, so basePresenter stays null
     * until a subclass calls this.
     */
    protected void createPresenter() {
    }

    /**
     * Creates the dialog once and reuses it afterwards; each caller sets its message and shows it.
     */
    protected void createCommonProgressDialog() {
        if (cpd == null) {
            cpd = CommProgressDialog.createDialog(this);
        }
    }

    protected void hideCommonProgressDialog() {
        if (cpd != null && cpd.isShowing()) {
            cpd.dismiss();
        }
    }

    @Override
    public void showLoading(int requestCode) {
    }

    @Override
    public void hideLoading(int requestCode) {
        hideCommonProgressDialog();
    }

    @Override
    public void showErrMsg(String msg, int requestCode) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void onDataEmpty(int requestCode) {
    }

    @Override
    public void toLogin(String msg, int requestCode) {
        ToastUtils.showToast(mContext, msg);
        UserInfosUtil.clearUserInfos(mContext);
        EventBus.getDefault().post(new LoginStatusEvent());
        LoginActivity.openLogin(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told to detachView so it lets go of this view, and the dialog is closed
        // so its window does not outlive the activity.
        if (basePresenter != null) {
            basePresenter.detachView();
        }
        hideCommonProgressDialog();
        // mUnbinder is set in onCreate, so it is non-null here; unbinding clears the bound view
        // fields.
        mUnbinder.unbind();
    }
}
