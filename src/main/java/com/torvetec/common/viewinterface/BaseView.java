package com.torvetec.common.viewinterface;

import android.content.Context;

/**
 * What every screen offers its presenter: loading state, messages, an empty result and the way
 * to the login screen, each told apart by the request code.
 */
public interface BaseView {
    void showLoading(int requestCode);

    void hideLoading(int requestCode);

    void showErrMsg(String msg, int requestCode);

    void onDataEmpty(int requestCode);

    void toLogin(String msg, int requestCode);

    Context getContext();
}
