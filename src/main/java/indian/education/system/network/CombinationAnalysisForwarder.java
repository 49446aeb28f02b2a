package indian.education.system.network;

import com.config.config.ConfigManager;

// Passes the finished config call on to NetworkManager.
public final class CombinationAnalysisForwarder implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public CombinationAnalysisForwarder(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String json) {
        // The handler is called on the manager captured at construction;
        // success and json go through unchanged.
        manager.onCombinationAnalysisResult(callback, success, json);
    }
}
