package com.renvarix.edu.wwyx.okHttp.builder;

import com.renvarix.edu.wwyx.okHttp.request.RequestCall;

import okhttp3.Request;

/**
 * A GET of a whole address, its query included.
 */
public class GetBuilder {
    private String url;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).get().build());
    }
}
