package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * Bridges the ConfigManager callback to NetworkManager.onStudyPageContentResult; the
 * success flag and response string are not inspected here.
 */
public final class StudyPageContentRelay implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public StudyPageContentRelay(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        manager.onStudyPageContentResult(callback, success, response);
    }
}
