package indian.education.system.network;

import com.config.config.ConfigManager;

// Passes the finished config call on to NetworkManager.
public final class SchoolListForwarder implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public SchoolListForwarder(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String payload) {
        // The handler is a method of the manager, so the manager is stored beside the callback.
        manager.onSchoolListPhpResult(callback, success, payload);
    }
}
