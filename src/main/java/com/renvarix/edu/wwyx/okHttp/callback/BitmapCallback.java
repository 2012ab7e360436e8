/*
 * Decodes the response body stream straight into a Bitmap; bytes that are not an image give null,
 * which is handed to onResponse.
 */
package com.renvarix.edu.wwyx.okHttp.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

/**
 * Reads the answer as a picture.
 */
public abstract class BitmapCallback extends Callback<Bitmap> {

    @Override
    public Bitmap parseNetworkResponse(Response response, int id) throws Exception {
        return BitmapFactory.decodeStream(response.body().byteStream());
    }
}
