/*
 * Adapts a ConfigManager network callback so its success flag and response data are passed, with
 * the stored completion callback, to ResultUuidUtil.onSendUuidResultCallback.
 */
package indian.education.system.utils;

import com.config.config.ConfigManager;

/**
 * Forwards the network result to ResultUuidUtil.
 */
public final class ResultUuidCallback implements ConfigManager.OnNetworkCall {

    public final ResultUuidUtil.OnComplete callback;

    public ResultUuidCallback(ResultUuidUtil.OnComplete callback) {
        this.callback = callback;
    }

    @Override public final void onComplete(boolean isSuccess, String data) {
        ResultUuidUtil.onSendUuidResultCallback(callback, isSuccess, data);
    }
}
