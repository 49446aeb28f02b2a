/*
 * Carries the subcategory id of an ncrt content request so that, once the network call completes,
 * the repository handler can save the returned books under that id and report to the caller's
 * callback.
 */
package app.content;

import com.config.config.ConfigManager;

// ── NCrt content ──────────────────────────────────────────────────────────────

final class NcrtContentCallback implements ConfigManager.OnNetworkCall {
    final ContentRepository repository; private final int categoryId;
    private final ContentRepository.ResultCallback callback;
    NcrtContentCallback(ContentRepository repository, int categoryId, ContentRepository.ResultCallback cb) { this.repository = repository; this.categoryId = categoryId; this.callback = cb; }
    @Override public void onComplete(boolean success, String response) {
        ContentRepository.dispatchNcrtContent(repository, categoryId, callback, success, response);
    }
}
