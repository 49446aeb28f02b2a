/*
 * Transaction body for the subcategory tree: it saves the level-one subjects under the parent
 * category id and then reports success with an empty message.
 */
package app.content;

import app.data.BooksDbHelper;
import app.model.Book;

import java.util.List;
import java.util.concurrent.Callable;

final class SaveSubcategoriesTask implements Callable<Void> {
    final ContentRepository repository; private final BooksDbHelper dao;
    private final List<Book> subjects;
    private final int parentId;
    private final ContentRepository.ResultCallback cb;
    SaveSubcategoriesTask(ContentRepository repository, BooksDbHelper dao, List<Book> subjects, int parentId, ContentRepository.ResultCallback cb) {
        this.repository = repository; this.dao = dao; this.subjects = subjects; this.parentId = parentId; this.cb = cb;
    }
    /**
     * The result is reported only after saveSubjects returns, so a save that throws reports
     * nothing from here.
     */
    @Override public Void call() { dao.saveSubjects(subjects, parentId); cb.onCustomResponse(true, ""); return null; }
}
