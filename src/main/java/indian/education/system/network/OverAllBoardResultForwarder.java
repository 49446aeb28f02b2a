/*
 * Binds a NetworkManager and a Response.Callback at construction so that, when ConfigManager
 * reports completion, the overall board result reaches the manager's instance handler.
 */
package indian.education.system.network;

import com.config.config.ConfigManager;

// Passes the finished config call on to NetworkManager.
public final class OverAllBoardResultForwarder implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public OverAllBoardResultForwarder(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String json) {
        // Success and json pass through without being inspected.
        manager.onOverAllBoardResult(callback, success, json);
    }
}
