package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * Both fields are fixed at construction and handed, with every completion, to
 * NetworkManager.onBoardResultConfigsResult.
 */
public final class BoardResultConfigsRelay implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public BoardResultConfigsRelay(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        manager.onBoardResultConfigsResult(callback, success, response);
    }
}
