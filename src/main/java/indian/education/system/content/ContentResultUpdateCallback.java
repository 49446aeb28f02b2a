package indian.education.system.content;

import com.solvotix.socket.ResultUpdateManager;
import com.solvotix.socket.ResultUpdateMessageModel;

/**
 * Forwards a result declaration to the activity, which then reloads its content and stops waiting.
 * The update list and the bottom bar are ResultUpdateUIManager's own work, so those calls do
 * nothing here.
 */
public final class ContentResultUpdateCallback implements ResultUpdateManager.OnResultUpdateCallback {
    public final ContentActivity activity;

    public ContentResultUpdateCallback(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateResultUpdateUI() {
    }

    @Override
    public void onNotifyResultUpdateAdapter() {
    }

    @Override
    public void onShowBottomBar(boolean value) {
    }

    @Override
    public final void onResultDeclared(ResultUpdateMessageModel messageModel) {
        ContentActivity.notifyResultDeclared(activity, messageModel);
    }
}
