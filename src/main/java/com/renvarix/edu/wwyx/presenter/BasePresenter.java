package com.renvarix.edu.wwyx.presenter;

import android.text.TextUtils;

import com.renvarix.edu.wwyx.App;
import com.renvarix.edu.wwyx.constant.Constant;
import com.torvetec.common.callback.MVPCallback;
import com.torvetec.common.model.BaseModel;
import com.torvetec.common.viewinterface.BaseView;

import java.io.File;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

/**
 * Posts a request to Constant.HOST + "/" + methodName with the stored token added, and hands the
 * answer to processData, showErrMsg, toLogin and hideLoading of the attached view. Each call uses
 * its own BaseModel, so replies to requests in flight at the same time keep their codes.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected final String TAG = getClass().getSimpleName();
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    public V getView() {
        return mView;
    }

    public void execute(String methodName, int requestCode, Map<String, String> params) {
        new BaseModel().setRequestCode(requestCode)
                .requestPostAPI(prepare(methodName, requestCode, params), params, mCallback);
    }

    /**
     * Sends the file as the form field "imgFile", beside the params.
     */
    public void executeUpload(String methodName, int requestCode, Map<String, String> params, File file) {
        new BaseModel().setRequestCode(requestCode)
                .requestSubmitFile(prepare(methodName, requestCode, params), params, file, mCallback);
    }

    private String prepare(String methodName, int requestCode, Map<String, String> params) {
        if (isViewAttached()) {
            getView().showLoading(requestCode);
        }
        String token = PreferencesUtils.getString(App.getContext(), "token");
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        return Constant.HOST + "/" + methodName;
    }

    private final MVPCallback mCallback = new MVPCallback() {
        @Override
        public void onSuccess(String json, int requestCode) {
            if (isViewAttached()) {
                processData(json, requestCode);
            }
        }

        @Override
        public void onError(String msg, int requestCode) {
            if (isViewAttached()) {
                getView().showErrMsg(msg, requestCode);
            }
        }

        @Override
        public void onNotLogin(String msg, int requestCode) {
            if (isViewAttached()) {
                getView().toLogin(msg, requestCode);
            }
        }

        @Override
        public void onComplete(int requestCode) {
            if (isViewAttached()) {
                getView().hideLoading(requestCode);
            }
        }
    };

    protected abstract void processData(String json, int requestCode);
}
