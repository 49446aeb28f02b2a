/*
 * Success value or failure exception of one server call.
 */
package com.landelio.listeners.network;

public interface MCQNetworkCallback<T> {

    void onSuccess(T t);

    void onFailure(Exception exception);
}
