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
        // The static handler needs the manager instance, so it is stored with the callback. The
        // result is forwarded exactly as received.
        NetworkManager.handleBoardResultConfigById(manager, callback, success, json);
    }
}
