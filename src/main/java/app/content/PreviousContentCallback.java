/*
 * Forwards the completed previous-content request, with its success flag and raw body, to the
 * repository handler, which parses and saves the items and reports through the stored result
 * callback.
 */
package app.content;

import com.config.config.ConfigManager;

// ── Previous content ──────────────────────────────────────────────────────────

final class PreviousContentCallback implements ConfigManager.OnNetworkCall {
    final ContentRepository repository; private final ContentRepository.ResultCallback callback;
    PreviousContentCallback(ContentRepository repository, ContentRepository.ResultCallback cb) { this.repository = repository; this.callback = cb; }
    @Override public void onComplete(boolean success, String response) {
        ContentRepository.dispatchPreviousContent(repository, callback, success, response);
    }
}
