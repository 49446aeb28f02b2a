/*
 * Forwards the outcome of a batch result-update network call, a success flag and the raw response
 * text, to ResultUpdateManager's batch-response handler together with the manager instance it was
 * built with.
 */
package com.solvotix.socket;

import com.config.config.ConfigManager;

public final class ResultUpdateBatchCompleteHandler implements ConfigManager.OnNetworkCall {

    public final ResultUpdateManager manager;

    public ResultUpdateBatchCompleteHandler(ResultUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        // The static handler receives the manager explicitly, so the response is applied to this
        // stored instance.
        ResultUpdateManager.handleResultUpdateResponse(manager, success, response);
    }

}
