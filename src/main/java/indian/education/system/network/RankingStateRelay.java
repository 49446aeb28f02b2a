package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * Carries no state beyond its constructor arguments, which accompany every completion into
 * NetworkManager.onRankingStateResult.
 */
public final class RankingStateRelay implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public RankingStateRelay(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        manager.onRankingStateResult(callback, success, response);
    }
}
