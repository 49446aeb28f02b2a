package indian.education.system.network;

import com.config.config.ConfigManager;

// Passes the finished config call on to NetworkManager.
public final class UniqueIdUpdateForwarder implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public UniqueIdUpdateForwarder(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String payload) {
        // The payload is not inspected here. The stored manager's handler receives the
        // callback and the result unchanged.
        manager.onUniqueIdUpdateResult(callback, success, payload);
    }
}
