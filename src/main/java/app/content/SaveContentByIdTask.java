/*
 * Transaction body for content by id: it saves the parsed items as important info and then reports
 * success with the first item's text.
 */
package app.content;

import app.data.BooksDbHelper;
import app.model.ContentItem;

import java.util.List;
import java.util.concurrent.Callable;

final class SaveContentByIdTask implements Callable<Void> {
    final ContentRepository repository; private final BooksDbHelper dao;
    private final List<ContentItem> items;
    private final ContentRepository.ResultCallback cb;
    SaveContentByIdTask(ContentRepository repository, BooksDbHelper dao, List<ContentItem> items, ContentRepository.ResultCallback cb) { this.repository = repository; this.dao = dao; this.items = items; this.cb = cb; }
    /**
     * items must hold at least one element; the handler rejects null or empty lists before it
     * creates this task.
     */
    @Override public Void call() { dao.saveImportantInfo(items); cb.onCustomResponse(true, items.get(0).getText()); return null; }
}
