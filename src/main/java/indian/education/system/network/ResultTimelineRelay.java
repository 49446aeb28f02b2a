package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * Each completion, whatever its success flag, is passed with the stored manager and callback to
 * NetworkManager.onResultTimelineResult.
 */
public final class ResultTimelineRelay implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public ResultTimelineRelay(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        manager.onResultTimelineResult(callback, success, response);
    }
}
