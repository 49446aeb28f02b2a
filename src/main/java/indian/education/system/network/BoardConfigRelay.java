package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * Every completion is handed to NetworkManager.onBoardConfigResult with the manager and callback
 * set at construction.
 */
public final class BoardConfigRelay implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public BoardConfigRelay(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        manager.onBoardConfigResult(callback, success, response);
    }
}
