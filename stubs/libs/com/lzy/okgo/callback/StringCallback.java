/*
 * Stand-in for OkGo's StringCallback (see com.lzy.okgo.OkGo): onSuccess with the body of a 2xx
 * answer, else onError; then onFinish. All on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }

    public void onFinish() {
    }
}
