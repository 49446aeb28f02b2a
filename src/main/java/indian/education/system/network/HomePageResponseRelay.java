package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * Unlike most relays here, the manager is a HomePageCallback and completions go to its
 * onHomePageResult.
 */
public final class HomePageResponseRelay implements ConfigManager.OnNetworkCall {
    public final HomePageCallback manager;
    public final Response.Callback callback;

    public HomePageResponseRelay(HomePageCallback manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        manager.onHomePageResult(callback, success, response);
    }
}
