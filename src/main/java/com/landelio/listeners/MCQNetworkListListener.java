package com.landelio.listeners;

import com.helper.callback.NetworkListener;

import java.util.ArrayList;

/**
 * A list read from the SDK's database and then from the server: onSuccess may come twice (saved
 * list, then the server's); onDataRefresh tells whether the list came from the server.
 */
public interface MCQNetworkListListener<T> {

    void onSuccess(ArrayList<T> list);

    void onFailure(Exception e);

    default void onDataRefresh(boolean isFromServer) {
    }

    default void onRetry(NetworkListener.Retry retry) {
    }
}
