/*
 * Callback that receives a model's parsed result of any type, or a failure.
 */
package com.belralia.syritia.listener;

public interface LoadListener {
    <T> void loadSucceed(T t);
    void loadError();
}
