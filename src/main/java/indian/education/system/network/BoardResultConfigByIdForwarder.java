package indian.education.system.network;

import com.config.config.ConfigManager;

// Passes the finished config call on to NetworkManager.
public final class BoardResultConfigByIdForwarder implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public BoardResultConfigByIdForwarder(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String json) {
        // The handler is a method of the manager, so the manager is stored with the callback. The
        // result is forwarded exactly as received.
        manager.onBoardResultConfigByIdResult(callback, success, json);
    }
}
