package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * Unlike most relays here, the manager is a NetworkManager$30 and completions go to its static
 * handleHomePageResponse.
 */
public final class HomePageResponseRelay implements ConfigManager.OnNetworkCall {
    public final NetworkManager$30 manager;
    public final Response.Callback callback;

    public HomePageResponseRelay(NetworkManager$30 manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        NetworkManager$30.handleHomePageResponse(manager, callback, success, response);
    }
}
