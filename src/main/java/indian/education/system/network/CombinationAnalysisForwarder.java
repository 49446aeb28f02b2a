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
        // The handler is static, so the manager captured at construction is passed explicitly;
        // success and json go through unchanged.
        NetworkManager.handleCombinationAnalysis(manager, callback, success, json);
    }
}
