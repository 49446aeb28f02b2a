/*
 * Transaction body for previous content: it saves the parsed items as important info, then reports
 * success with the text of the first item.
 */
package app.content;

import app.data.BooksDbHelper;
import app.model.ContentItem;

import java.util.List;
import java.util.concurrent.Callable;

final class SavePreviousContentTask implements Callable<Void> {
    final ContentRepository repository; private final BooksDbHelper dao;
    private final List<ContentItem> items;
    private final ContentRepository.ResultCallback cb;
    SavePreviousContentTask(ContentRepository repository, BooksDbHelper dao, List<ContentItem> items, ContentRepository.ResultCallback cb) { this.repository = repository; this.dao = dao; this.items = items; this.cb = cb; }
    @Override public Void call() {
        dao.saveImportantInfo(items);
        // get(0) depends on the handler having rejected null or empty lists before it created this
        // task.
        cb.onCustomResponse(true, items.get(0).getText());
        return null;
    }
}
