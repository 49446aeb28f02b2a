/*
 * Carries only the caller's callback, because the study page category handler is static on
 * NetworkManager and needs no manager instance.
 */
package indian.education.system.network;

import com.config.config.ConfigManager;

// Passes the finished config call on to NetworkManager.
public final class StudyPageCategoryForwarder implements ConfigManager.OnNetworkCall {
    public final Response.Callback callback;

    public StudyPageCategoryForwarder(Response.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String payload) {
        // The flag and payload are forwarded unchanged.
        NetworkManager.onStudyPageCategoryResult(callback, success, payload);
    }
}
