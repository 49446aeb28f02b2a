/*
 * Gson type token for a List of ContentItem, used to parse previous-content responses, which are
 * bare JSON arrays.
 */
package app.content;

import com.google.gson.reflect.TypeToken;

import app.model.ContentItem;

import java.util.List;

final class PreviousContentToken extends TypeToken<List<ContentItem>> {
    final ContentRepository repository; PreviousContentToken(ContentRepository repository) { this.repository = repository; }
}
