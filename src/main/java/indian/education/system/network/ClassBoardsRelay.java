package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * Passes the success flag and raw response, along with both stored fields, to
 * NetworkManager.onClassBoardsResult.
 */
public final class ClassBoardsRelay implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public ClassBoardsRelay(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        manager.onClassBoardsResult(callback, success, response);
    }
}
