/*
 * Pairs a presenter-driven screen with the callbacks for a test download: success flag, error, and
 * an optional retry hook.
 */
package com.landelio.listeners;

import com.helper.callback.NetworkListener;

public interface MCQInstruction {

    interface View extends BaseListener.View {
    }

    /**
     * Outcome of a test download.
     */
    interface Presenter {
        void onTestDownloaded(boolean testDownloaded);

        void onTestDownloadError(Exception e);

        default void onRetry(NetworkListener.Retry retry) {
        }
    }
}
