/*
 * Forwards a network completion to TLNetworkManager.onReportPostResponse, adding the manager and
 * timeline callback captured when the relay was built. Nothing else is stored. The remaining hooks
 * fall through to the interface's default bodies.
 */
package com.gallanor.network;

import com.config.config.ConfigManager;
import com.helper.callback.NetworkListener;

import retrofit2.Call;
import retrofit2.Response;

public final class ReportPostCallbackRelay implements ConfigManager.OnNetworkCall {
    public final TLNetworkManager manager;
    public final TimelineListener.Callback callback;

    public ReportPostCallbackRelay(TLNetworkManager manager, TimelineListener.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override public final void onComplete(boolean success, String response) {
        // The success flag and raw response string pass straight through with no parsing here.
        // Empty or failed replies are handled by the static handler.
        TLNetworkManager.onReportPostResponse(manager, callback, success, response);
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
