package indian.education.system.network;

import com.config.config.ConfigManager;

// Passes the finished config call on to NetworkManager.
public final class CallbackResultForwarder implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public CallbackResultForwarder(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String json) {
        // The handler is a method of the manager, so the manager is captured here. The json is
        // passed on as received.
        manager.onSchoolProfileResult(callback, success, json);
    }
}
