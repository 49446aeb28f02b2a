package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * Adapts the ConfigManager completion to NetworkManager.onBoardNotificationResult, passing
 * the manager and callback captured at construction unchanged.
 */
public final class BoardNotificationContentRelay implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public BoardNotificationContentRelay(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        manager.onBoardNotificationResult(callback, success, response);
    }
}
