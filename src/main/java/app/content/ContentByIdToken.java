/*
 * Gson type token for a List of ContentItem, which the content-by-id handler passes to fromJson to
 * get a typed list.
 */
package app.content;

import com.google.gson.reflect.TypeToken;

import app.model.ContentItem;

import java.util.List;

final class ContentByIdToken extends TypeToken<List<ContentItem>> {
    final ContentRepository repository; ContentByIdToken(ContentRepository repository) { this.repository = repository; }
}
