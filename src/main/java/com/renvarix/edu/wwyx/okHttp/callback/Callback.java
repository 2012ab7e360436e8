package com.renvarix.edu.wwyx.okHttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Turns an answer into T off the main thread, then hands it, or the failure, to the screen.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
