package com.renvarix.edu.wwyx.okHttp.request;

import com.renvarix.edu.wwyx.okHttp.OkHttpUtils;
import com.renvarix.edu.wwyx.okHttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a built request. The answer is parsed off the main thread by the callback, then
 * onResponse or onError runs on the main thread, unless the call was cancelled by then; an answer
 * other than 2xx is an error.
 */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, () -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    Object result = callback.parseNetworkResponse(response, 0);
                    deliver(call, () -> callback.onResponse(result, 0));
                } catch (Exception e) {
                    deliver(call, () -> callback.onError(call, e, 0));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Runs the callback on the main thread, unless the call has been cancelled by then. */
    private static void deliver(Call call, Runnable callback) {
        OkHttpUtils.getInstance().runOnMain(() -> {
            if (!call.isCanceled()) {
                callback.run();
            }
        });
    }
}
