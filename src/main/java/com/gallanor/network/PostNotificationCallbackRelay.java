/*
 * Relays a network completion to TLNetworkManager.onPostNotificationResponse with only the
 * timeline callback captured at construction. The relay holds nothing else. Its other hooks keep
 * the interface's default behaviour.
 */
package com.gallanor.network;

import com.config.config.ConfigManager;
import com.helper.callback.NetworkListener;

import retrofit2.Call;
import retrofit2.Response;

public final class PostNotificationCallbackRelay implements ConfigManager.OnNetworkCall {
    /**
     * Final and untyped, so this relay always reports to the same callback instance. That callback
     * is passed to the static handler with no type argument.
     */
    public final TimelineListener.Callback callback;

    public PostNotificationCallbackRelay(TimelineListener.Callback callback) {
        this.callback = callback;
    }

    @Override public final void onComplete(boolean success, String response) {
        TLNetworkManager.onPostNotificationResponse(callback, success, response);
    }

    /**
     * This method and the three below run the interface's default bodies.
     */
    @Override public void onError(int errorCode, Throwable throwable) {
        ConfigManager.OnNetworkCall.super.onError(errorCode, throwable);
    }

    @Override public void onFailure(Call<?> call, Throwable throwable) {
        ConfigManager.OnNetworkCall.super.onFailure(call, throwable);
    }

    @Override public void onResponse(Call<?> call, Response<?> response) {
        ConfigManager.OnNetworkCall.super.onResponse(call, response);
    }

    @Override public void onRetry(NetworkListener.Retry retry, Throwable throwable) {
        ConfigManager.OnNetworkCall.super.onRetry(retry, throwable);
    }
}
