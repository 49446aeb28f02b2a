/*
 * Keeps the manager and the caller's callback so a completed school profile call is routed to
 * onSchoolProfilePhpResult.
 */
package indian.education.system.network;

import com.config.config.ConfigManager;

// Passes the finished config call on to NetworkManager.
public final class SchoolProfileForwarder implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public SchoolProfileForwarder(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String json) {
        // This targets onSchoolProfilePhpResult, not the onSchoolProfileResult used by
        // CallbackResultForwarder; the json is passed on as received.
        manager.onSchoolProfilePhpResult(callback, success, json);
    }
}
