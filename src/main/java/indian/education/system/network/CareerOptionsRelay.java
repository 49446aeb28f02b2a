package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * No filtering happens here; both outcomes reach NetworkManager.onCareerOptionsResult with the
 * manager and callback given at construction.
 */
public final class CareerOptionsRelay implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public CareerOptionsRelay(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        manager.onCareerOptionsResult(callback, success, response);
    }
}
