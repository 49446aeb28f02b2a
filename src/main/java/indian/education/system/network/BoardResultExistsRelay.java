package indian.education.system.network;

import com.config.config.ConfigManager;

/**
 * Holds no logic; the success flag and raw response go straight to
 * NetworkManager.onBoardResultExistsResult.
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
        manager.onBoardResultExistsResult(callback, success, response);
    }
}
