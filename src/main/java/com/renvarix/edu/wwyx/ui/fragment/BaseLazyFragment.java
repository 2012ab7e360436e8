/*
 * Gives presenter-based fragments a one-time view setup and a one-time data load. onCreateView
 * inflates and binds the layout once, then calls initPrepare, initView and initListener in that
 * order, and later calls return the same cached view. onActivityCreated and setUserVisibleHint
 * both go through lazyLoad, which calls initData only once the activity is created and while the
 * fragment is visible. The BaseView callbacks turn results into a dialog dismissal, toasts or a
 * switch to the login screen.
 */
package com.renvarix.edu.wwyx.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Base of the fragments that work through a presenter. The view is built and bound once per
 * fragment (initView, then initListener); initData runs once, the first time the fragment is both
 * created and visible, whether it is shown by a transaction or as a ViewPager page.
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected P basePresenter;
    protected CommProgressDialog cpd;
    /**
     * Kept for the fragment's whole life, so a ViewPager that destroys and recreates the page's
     * view gets the same tree and bindings back.
     */
    private View mRootView;
    private Unbinder mUnbinder;
    /**
     * isPrepared turns true in onActivityCreated; isDataLoaded turns true just before initData, so
     * initData runs at most once per instance.
     */
    private boolean isPrepared;
    private boolean isDataLoaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only the first call sets mContext and builds the view; a later call finds the old view
        // still attached to its former container and detaches it, since adding a view that already
        // has a parent throws.
        if (mRootView == null) {
            mContext = getActivity();
            mRootView = inflater.inflate(getLayoutId(), container, false);
            mUnbinder = ButterKnife.bind(this, mRootView);
            initPrepare();
            initView(savedInstanceState);
            initListener();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // Example: a ViewPager page off screen gets onActivityCreated with the hint false and
        // loads nothing; swiping to it calls setUserVisibleHint(true), which now passes all three
        // checks. A fragment added by a transaction keeps the default hint true and loads in
        // onActivityCreated.
        if (isPrepared && getUserVisibleHint() && !isDataLoaded) {
            isDataLoaded = true;
            initData();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initPrepare();

    protected abstract void initView(Bundle savedInstanceState);

    protected void initListener() {
    }

    protected abstract void initData();

    protected void createPresenter() {
    }

    protected void createCommProgressDialog() {
        if (cpd == null) {
            cpd = CommProgressDialog.createDialog(mContext);
        }
    }

    @Override
    public void showLoading(int requestCode) {
    }

    @Override
    public void hideLoading(int requestCode) {
        if (cpd != null && cpd.isShowing()) {
            cpd.dismiss();
        }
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
        // The stored session is cleared before the event is posted, so listeners already see the
        // user gone.
        UserInfosUtil.clearUserInfos(mContext);
        EventBus.getDefault().post(new LoginStatusEvent());
        LoginActivity.openLogin(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (basePresenter != null) {
            basePresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
