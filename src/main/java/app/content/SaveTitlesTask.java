/*
 * Transaction body for unique titles: it saves the parsed books under the requested category id
 * and then reports success with an empty message.
 */
package app.content;

import app.data.BooksDbHelper;
import app.model.Book;

import java.util.List;
import java.util.concurrent.Callable;

final class SaveTitlesTask implements Callable<Void> {
    final ContentRepository repository; private final BooksDbHelper dao;
    private final List<Book> items;
    private final int categoryId;
    private final ContentRepository.ResultCallback cb;

    SaveTitlesTask(ContentRepository repository, BooksDbHelper dao, List<Book> items, int categoryId, ContentRepository.ResultCallback cb) {
        this.repository = repository; this.dao = dao; this.items = items; this.categoryId = categoryId; this.cb = cb;
    }
    /**
     * The pdf path is empty because the unique-title response is a bare array with no path.
     */
    @Override public Void call() { dao.saveBooks(items, "", categoryId); cb.onCustomResponse(true, ""); return null; }
}
