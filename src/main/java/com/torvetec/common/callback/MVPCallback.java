package com.torvetec.common.callback;

/**
 * Result of one BaseModel request: the raw JSON on code "000", the message on "100" (not logged
 * in) or on any other failure, and onComplete after the request has ended.
 */
public interface MVPCallback {
    void onSuccess(String json, int requestCode);

    void onError(String msg, int requestCode);

    void onNotLogin(String msg, int requestCode);

    void onComplete(int requestCode);
}
