package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * No manager is stored; the static onLoginSignUpResult receives just the callback, success flag and
 * response.
 */
public final class LoginSignUpRelay implements ConfigManager.OnNetworkCall {
    public final Response.Callback callback;

    public LoginSignUpRelay(Response.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        NetworkManager.onLoginSignUpResult(callback, success, response);
    }
}
