package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * Typed to NetworkManager$6 rather than NetworkManager; completions go to the static
 * handleStudyPageLayoutResponse of that type with both stored fields.
 */
public final class StudyPageLayoutResponseRelay implements ConfigManager.OnNetworkCall {
    public final NetworkManager$6 manager;
    public final Response.Callback callback;

    public StudyPageLayoutResponseRelay(NetworkManager$6 manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        NetworkManager$6.handleStudyPageLayoutResponse(manager, callback, success, response);
    }
}
