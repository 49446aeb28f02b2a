/*
 * Gson type token for a List of Book, used to parse the data field of ncrt content responses.
 */
package app.content;

import com.google.gson.reflect.TypeToken;

import app.model.Book;

import java.util.List;

final class NcrtListToken extends TypeToken<List<Book>> {
    final ContentRepository repository; NcrtListToken(ContentRepository repository) { this.repository = repository; }
}
