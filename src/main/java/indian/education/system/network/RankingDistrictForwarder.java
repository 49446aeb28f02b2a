package indian.education.system.network;

import com.config.config.ConfigManager;

// Passes the finished config call on to NetworkManager.
public final class RankingDistrictForwarder implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public RankingDistrictForwarder(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String json) {
        // The callback captured at construction goes to the manager's handler along with the flag
        // and raw json.
        manager.onRankingDistrictResult(callback, success, json);
    }
}
