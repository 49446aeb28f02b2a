package indian.education.system.network;

import com.config.config.ConfigManager;

// Passes the finished config call on to NetworkManager.
public final class ContentByWbCategoryForwarder implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public ContentByWbCategoryForwarder(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String payload) {
        // The handler is called on the stored manager. The success flag and
        // payload are forwarded without any checks.
        manager.onContentByWbCategoryResult(callback, success, payload);
    }
}
