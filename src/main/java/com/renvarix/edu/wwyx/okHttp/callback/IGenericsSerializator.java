/*
 * Turns response text into an object of the given class.
 */
package com.renvarix.edu.wwyx.okHttp.callback;

public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
