/*
 * Carries the category id of a unique-title request so that, when the call completes, the
 * repository handler can save the returned titles under that id and report to the caller's
 * callback.
 */
package app.content;

import com.config.config.ConfigManager;

// ── Unique titles ─────────────────────────────────────────────────────────────

final class UniqueTitleCallback implements ConfigManager.OnNetworkCall {
    final ContentRepository repository; private final int categoryId;
    private final ContentRepository.ResultCallback callback;
    UniqueTitleCallback(ContentRepository repository, int categoryId, ContentRepository.ResultCallback cb) { this.repository = repository; this.categoryId = categoryId; this.callback = cb; }
    @Override public void onComplete(boolean success, String response) {
        ContentRepository.dispatchUniqueTitles(repository, categoryId, callback, success, response);
    }
}
