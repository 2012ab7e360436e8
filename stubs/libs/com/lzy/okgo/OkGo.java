/*
 * Stand-in for OkGo (com.lzy.okgo), an HTTP library that no registry serves: the members the app
 * calls, handing each request on to okhttp. Common params go with every request; callbacks come
 * on the main thread.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    private final Map<String, String> commonParams = new LinkedHashMap<>();
    private int retryCount;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application application) {
        return this;
    }

    /** Only NO_CACHE exists here: every request goes to the server. */
    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    /** How many times a request that failed to connect is sent again. */
    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public OkGo addCommonParams(HttpParams params) {
        commonParams.putAll(params.urlParamsMap);
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Map<String, String> getCommonParams() {
        return commonParams;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
