/*
 * Lazily created singleton holding one OkHttpClient and a handler on the main looper. The builders
 * from post() and get() produce request calls that send through this client and post their
 * callbacks through runOnMain. To use a custom client, call initClient before the first request;
 * otherwise getInstance creates a default client.
 */
package com.renvarix.edu.wwyx.okHttp;

import android.os.Handler;
import android.os.Looper;

import com.renvarix.edu.wwyx.okHttp.builder.GetBuilder;
import com.renvarix.edu.wwyx.okHttp.builder.PostFormBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry to the app's own okhttp requests: post() and get() build them, and their callbacks run
 * on the main thread.
 */
public class OkHttpUtils {
    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient okHttpClient) {
        // A null argument falls back to a default OkHttpClient.
        mOkHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            // Replaces any existing instance, so requests made after a second call use the new
            // client.
            mInstance = new OkHttpUtils(okHttpClient);
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            initClient(null);
        }
        return mInstance;
    }

    /**
     * Returns a fresh builder on each call; builders share no state.
     */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public void runOnMain(Runnable runnable) {
        // The runnable is queued behind whatever the main thread is already running.
        mMainHandler.post(runnable);
    }

    /**
     * Cancels the waiting and running requests made with this tag.
     */
    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            // The tag must be non-null, since equals is called on it. Calls sent with no tag never
            // match.
            if (tag.equals(call.request().tag())) {
                // A cancelled call gets no onResponse or onError, because delivery checks
                // isCanceled first.
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
