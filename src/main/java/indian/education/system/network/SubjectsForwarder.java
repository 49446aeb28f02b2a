/*
 * Holds just the callback, because the subjects handler is a static NetworkManager method.
 */
package indian.education.system.network;

import com.config.config.ConfigManager;

// Passes the finished config call on to NetworkManager.
public final class SubjectsForwarder implements ConfigManager.OnNetworkCall {
    public final Response.Callback callback;

    public SubjectsForwarder(Response.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String payload) {
        // On completion the flag and payload go to it unchanged, with no checks here.
        NetworkManager.onSubjectsResult(callback, success, payload);
    }
}
