package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * Forwards each completion unchanged to NetworkManager.onBoardResultsResult, supplying the manager
 * and callback captured when constructed.
 */
public final class BoardResultsRelay implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public BoardResultsRelay(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        manager.onBoardResultsResult(callback, success, response);
    }
}
