/*
 * Converts a response string into an instance of the given class with one shared Gson object.
 */
package com.renvarix.edu.wwyx.callback;

import com.google.gson.Gson;
import com.renvarix.edu.wwyx.okHttp.callback.IGenericsSerializator;

public class JsonGenericsSerializator implements IGenericsSerializator {
    Gson mGson = new Gson();

    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return mGson.fromJson(response, classOfT);
    }


}
