/*
 * Adapts ConfigManager's completion interface so the announcements result reaches an instance
 * handler of NetworkManager along with the caller's Response.Callback.
 */
package indian.education.system.network;

import com.config.config.ConfigManager;

// Passes the finished config call on to NetworkManager.
public final class AnnouncementsForwarder implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public AnnouncementsForwarder(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String json) {
        // The flag and json are forwarded unchanged, with no null check or parsing here.
        manager.onAnnouncementsResult(callback, success, json);
    }
}
