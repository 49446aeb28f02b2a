package indian.education.system.network;

import com.config.config.ConfigManager;

// Passes the finished config call on to NetworkManager.
public final class ResultBoardCategoriesForwarder implements ConfigManager.OnNetworkCall {
    public final NetworkManager manager;
    public final Response.BoardSelection boardSelection;

    /**
     * This one carries a BoardSelection instead of a Callback. Neither reference is checked for
     * null.
     */
    public ResultBoardCategoriesForwarder(NetworkManager manager, Response.BoardSelection boardSelection) {
        this.manager = manager;
        this.boardSelection = boardSelection;
    }

    @Override
    public final void onComplete(boolean success, String payload) {
        // The flag and payload reach the manager's handler unchanged.
        manager.onResultBoardCategoriesResult(boardSelection, success, payload);
    }
}
