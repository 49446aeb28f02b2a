/*
 * Sends a GET to a host alias through ConfigManager and turns the string result into success or
 * failure callbacks. The manager held by YTPlayer is preferred, and the global ConfigManager
 * instance is the fallback. When neither exists, the call fails at once without any network
 * request.
 */
package com.alrelor.network;

import com.alrelor.YTPlayer;
import com.config.config.ConfigManager;
import com.helper.callback.NetworkListener;

import java.util.Map;

/**
 * GET requests of the YouTube screens, through the player's ConfigManager (or the app's).
 */
public class ApiCall {

    public interface ApiResponse {
        void onSuccess(String response);

        void onFailure(Exception e);

        void onRetry(NetworkListener.Retry retry);
    }

    public static void request(final String host, final String endpoint, final Map<String, String> params, final ApiResponse response) {
        ConfigManager configManager = YTPlayer.getInstance() != null && YTPlayer.getInstance().getConfigManager() != null
                ? YTPlayer.getInstance().getConfigManager() : ConfigManager.getInstance();
        if (configManager == null) {
            response.onFailure(new Exception("Config not loaded"));
            return;
        }
        configManager.getData(ConfigManager.GET, host, endpoint, params, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean isSuccess, String data) {
                // A null or empty body counts as failure even when the request itself succeeded.
                if (isSuccess && data != null && data.length() > 0) {
                    response.onSuccess(data);
                } else {
                    response.onFailure(new Exception("Error, Please try again later"));
                }
            }

            @Override
            public void onRetry(NetworkListener.Retry retry, Throwable throwable) {
                // The retry passed on reissues the whole request with the same host, endpoint,
                // params and callback.
                response.onRetry(() -> request(host, endpoint, params, response));
            }
        });
    }
}
