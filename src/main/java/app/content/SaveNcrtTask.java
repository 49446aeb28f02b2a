/*
 * Transaction body for ncrt content: it saves the parsed books with the response's pdf path under
 * the parent subcategory id, then reports success with an empty message.
 */
package app.content;

import app.data.BooksDbHelper;
import app.model.Book;

import java.util.List;
import java.util.concurrent.Callable;

final class SaveNcrtTask implements Callable<Void> {
    final ContentRepository repository; private final BooksDbHelper dao;
    private final List<Book> contents;
    private final String pdfPath;
    private final int parentId;
    private final ContentRepository.ResultCallback cb;
    SaveNcrtTask(ContentRepository repository, BooksDbHelper dao, List<Book> contents, String pdfPath, int parentId, ContentRepository.ResultCallback cb) {
        this.repository = repository; this.dao = dao; this.contents = contents; this.pdfPath = pdfPath; this.parentId = parentId; this.cb = cb;
    }
    /**
     * The callback runs only after saveBooks returns; if saving throws, this task reports nothing.
     */
    @Override public Void call() { dao.saveBooks(contents, pdfPath, parentId); cb.onCustomResponse(true, ""); return null; }
}
