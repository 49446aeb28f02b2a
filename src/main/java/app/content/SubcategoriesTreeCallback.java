/*
 * Carries the parent category id of a subcategory-tree request so that, when the call completes,
 * the repository handler can save the level-one subjects under it and report to the caller's
 * callback.
 */
package app.content;

import com.config.config.ConfigManager;

// ── Subcategory tree ──────────────────────────────────────────────────────────

final class SubcategoriesTreeCallback implements ConfigManager.OnNetworkCall {
    final ContentRepository repository; private final int categoryId;
    private final ContentRepository.ResultCallback callback;
    SubcategoriesTreeCallback(ContentRepository repository, int categoryId, ContentRepository.ResultCallback cb) { this.repository = repository; this.categoryId = categoryId; this.callback = cb; }
    @Override public void onComplete(boolean success, String response) {
        ContentRepository.dispatchSubcategoriesTree(repository, categoryId, callback, success, response);
    }
}
