package com.renvarix.edu.wwyx.ui.fragment.course;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/***
 * Fragment 基类
 *
 */
public abstract class BaseTopicContentFragment extends Fragment {
    protected View mRootView;
    protected Context mContext;
    protected boolean isVisible;
    protected final String TAG = getClass().getSimpleName(); // 获取简单类名
    protected LayoutInflater mInflater;
    /**
     * isFirst stays true until lazyLoad has run initData once, so every later lazyLoad call
     * returns without reloading.
     */
    protected boolean isFirst = true;
    private boolean isPrepared;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        injectDependentObject();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // the root view is created once and reused afterwards
        if (null == mRootView) {
            // initView must return the layout root. It is kept in mRootView, so a recreated view
            // hierarchy reuses the same root and bindings.
            mRootView = initView(inflater, container, savedInstanceState);
            mInflater = inflater;
            // Binding needs the root from initView. initListener runs after binding so that the
            // bound fields are already set.
            unbinder = ButterKnife.bind(this, mRootView);

            initListener();
        }

        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // isPrepared is set before initPrepare and initData, so a lazyLoad reached from them
        // passes the prepared check.
        isPrepared = true;
        initPrepare();
        initData();
    }

    /**
     * Lazy to load the data, after the Fragment is visibles.
     * <p>
     * 懒加载，当Fragment可见时
     */
    protected void lazyLoad() {
        // All three must hold: the view is prepared, the fragment is visible, and data has not
        // been loaded by lazyLoad yet.
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        initData();
        // isFirst is cleared only after initData returns, so if initData throws, the next visible
        // call tries again.
        isFirst = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null when onCreateView never built a view.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    abstract protected View initView(LayoutInflater inflater, @Nullable ViewGroup container,
                                     @Nullable Bundle savedInstanceState);

    protected void injectDependentObject() {
    }

    /**
     * After the view is created, for initializing some data.
     * <p>
     * 视图创建后，用于初始化一些数据
     */
    abstract protected void initPrepare();

    /**
     * After the view is created, for setting the listener to the widget.
     * <p>
     * 视图创建后，用于监听部件事件
     */
    protected void initListener() {

    }

    /**
     * Initialize the data of the fragment.
     * <p>
     * 初始化Fragment的数据
     */
    abstract protected void initData();

    /**
     * Processing when the fragment is invisible.
     * <p>
     * Fragment不可见时候的处理
     */
    abstract protected void onInvisible();
}
