/*
 * Receives the result of the content-by-id request and forwards the success flag and raw response,
 * with the caller's result callback, to the repository's content-by-id handler for parsing and
 * saving.
 */
package app.content;

import com.config.config.ConfigManager;

// ── Content by ID ─────────────────────────────────────────────────────────────

final class ContentByIdCallback implements ConfigManager.OnNetworkCall {
    final ContentRepository repository; private final ContentRepository.ResultCallback callback;
    ContentByIdCallback(ContentRepository repository, ContentRepository.ResultCallback cb) { this.repository = repository; this.callback = cb; }
    @Override public void onComplete(boolean success, String response) {
        ContentRepository.dispatchContentById(repository, callback, success, response);
    }
}
