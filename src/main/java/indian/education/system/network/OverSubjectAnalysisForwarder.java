package indian.education.system.network;

import com.config.config.ConfigManager;

// Passes the finished config call on to NetworkManager.
public final class OverSubjectAnalysisForwarder implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public OverSubjectAnalysisForwarder(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String json) {
        // No work is done here beyond the call. The callback, success flag and json reach the
        // manager's handler unchanged.
        manager.onOverSubjectAnalysisResult(callback, success, json);
    }
}
