package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * Holds no logic; the success flag and raw response go straight to the static
 * NetworkManager.handleBoardResultExists.
 */
public final class BoardResultExistsRelay implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.Callback callback;

    public BoardResultExistsRelay(NetworkManager manager, Response.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        NetworkManager.handleBoardResultExists(manager, callback, success, response);
    }
}
