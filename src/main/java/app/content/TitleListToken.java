/*
 * Gson type token for a List of Book, used to parse unique-title responses.
 */
package app.content;

import com.google.gson.reflect.TypeToken;

import app.model.Book;

import java.util.List;

final class TitleListToken extends TypeToken<List<Book>> {
    final ContentRepository repository; TitleListToken(ContentRepository repository) { this.repository = repository; }
}
