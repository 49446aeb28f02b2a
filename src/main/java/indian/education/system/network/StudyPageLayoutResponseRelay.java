package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * Typed to StudyPageLayoutCallback rather than NetworkManager; completions go to its
 * onStudyPageLayoutResult with the stored callback.
 */
public final class StudyPageLayoutResponseRelay implements ConfigManager.OnNetworkCall {
    public final StudyPageLayoutCallback manager;
    public final Response.Callback callback;

    public StudyPageLayoutResponseRelay(StudyPageLayoutCallback manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        manager.onStudyPageLayoutResult(callback, success, response);
    }
}
