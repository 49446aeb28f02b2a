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
        // The manager and callback captured at construction go to the static handler along with
        // the flag and raw json.
        NetworkManager.handleRankingDistrict(manager, callback, success, json);
    }
}
