/*
 * Collects a URL, a tag and form fields. build turns them into a form-encoded POST wrapped in a
 * RequestCall, which sends it through the shared client.
 */
package com.renvarix.edu.wwyx.okHttp.builder;

import com.renvarix.edu.wwyx.okHttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * A form post, with a tag that OkHttpUtils.cancelTag finds it by.
 */
public class PostFormBuilder {
    private String url;
    private Object tag;
    /**
     * A LinkedHashMap keeps the fields in the order they were added. Adding the same key again
     * overwrites the earlier value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        // Copies the entries at this point, so later changes to the caller's map are not sent.
        this.params.putAll(params);
        return this;
    }

    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value is sent as an empty string, because FormBody.Builder.add rejects null.
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return new RequestCall(new Request.Builder().url(url).tag(tag).post(form.build()).build());
    }
}
