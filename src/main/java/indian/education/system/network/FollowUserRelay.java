/*
 * Adapts a ConfigManager network completion to the static NetworkManager follow-user handler,
 * keeping the caller's callback as its only state.
 */
package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * Carries only the callback, since NetworkManager.onFollowUserResult takes no manager instance.
 */
public final class FollowUserRelay implements ConfigManager.OnNetworkCall {
    public final Response.Callback callback;

    public FollowUserRelay(Response.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        // It forwards both success and failure; onFollowUserResult decides which callback method
        // fires.
        NetworkManager.onFollowUserResult(callback, success, response);
    }
}
