/*
 * Forwards the outcome of a result-timer network call, a success flag and the raw response text,
 * to ResultUpdateManager's timer-response handler.
 */
package com.solvotix.socket;

import com.config.config.ConfigManager;

public final class ResultUpdateCompleteHandler implements ConfigManager.OnNetworkCall {

    public final ResultUpdateManager manager;

    public ResultUpdateCompleteHandler(ResultUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onComplete(boolean success, String response) {
        // The manager is passed in explicitly so the static handler updates the instance given at
        // construction.
        ResultUpdateManager.handleResultTimerResponse(manager, success, response);
    }

}
