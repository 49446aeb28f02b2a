/*
 * Adapts a ConfigManager network callback for the server UUID-result call by keeping a Context and
 * a completion callback. It passes both, with the success flag and response data, to
 * ResultUuidUtil.onUuidResultFromServerCallback.
 */
package indian.education.system.utils;

import android.content.Context;

import com.config.config.ConfigManager;

/**
 * Forwards the network result, together with the context, to ResultUuidUtil.
 */
public final class ResultUuidContextCallback implements ConfigManager.OnNetworkCall {

    public final Context context;
    public final ResultUuidUtil.OnComplete callback;

    public ResultUuidContextCallback(Context context, ResultUuidUtil.OnComplete callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override final public void onComplete(boolean isSuccess, String data) {
        ResultUuidUtil.onUuidResultFromServerCallback(context, callback, isSuccess, data);
    }
}
