package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * Lets a static handler act as a ConfigManager listener: handleYourCareerOptions gets the stored
 * manager and callback each time.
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
        NetworkManager.handleYourCareerOptions(manager, callback, success, response);
    }
}
