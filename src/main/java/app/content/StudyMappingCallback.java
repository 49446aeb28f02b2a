/*
 * Forwards the completed study-mapping request to the repository handler, which parses the
 * categories and whiteboard paths and reports them to the stored ListCallback.
 */
package app.content;

import com.config.config.ConfigManager;

import app.data.ListCallback;

// ── Study mapping ─────────────────────────────────────────────────────────────

final class StudyMappingCallback implements ConfigManager.OnNetworkCall {
    final ContentRepository repository; private final ListCallback callback;
    StudyMappingCallback(ContentRepository repository, ListCallback cb) { this.repository = repository; this.callback = cb; }
    @Override public void onComplete(boolean success, String response) {
        ContentRepository.dispatchStudyMappings(repository, callback, success, response);
    }
}
