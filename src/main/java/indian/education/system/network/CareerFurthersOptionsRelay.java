package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * Forwards every completion, successful or not, to NetworkManager.onCareerFurthersOptionsResult
 * together with the captured manager and callback.
 */
public final class CareerFurthersOptionsRelay implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public CareerFurthersOptionsRelay(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        manager.onCareerFurthersOptionsResult(callback, success, response);
    }
}
