package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * Keeps only the callback because onUserProfileUpdateResult is static and takes no NetworkManager.
 */
public final class UserProfileUpdateRelay implements ConfigManager.OnNetworkCall {
    public final Response.Callback callback;

    public UserProfileUpdateRelay(Response.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        NetworkManager.onUserProfileUpdateResult(callback, success, response);
    }
}
