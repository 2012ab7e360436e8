package com.renvarix.edu.wwyx.okHttp.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Reads the answer as the T that the subclass names: the text itself for String, else through
 * the serializator.
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    private final IGenericsSerializator mSerializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        mSerializator = serializator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) body;
        }
        return mSerializator.transform(body, (Class<T>) type);
    }
}
