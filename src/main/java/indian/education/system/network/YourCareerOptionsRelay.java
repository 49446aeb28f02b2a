package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * Lets a handler of the stored manager act as a ConfigManager listener:
 * onYourCareerOptionsResult gets the stored callback each time.
 */
public final class YourCareerOptionsRelay implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public YourCareerOptionsRelay(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        manager.onYourCareerOptionsResult(callback, success, response);
    }
}
