/*
 * Gson type token for a List of Book, used to parse the data array of subcategory-tree responses.
 */
package app.content;

import com.google.gson.reflect.TypeToken;

import app.model.Book;

import java.util.List;

final class SubcategoryListToken extends TypeToken<List<Book>> {
    final ContentRepository repository; SubcategoryListToken(ContentRepository repository) { this.repository = repository; }
}
