package app.task;

import com.helper.task.TaskRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.BooksDbHelper;
import app.data.MappingSyncCallback;
import app.model.MappingCategory;

/**
 * One run of a mapping sync, off the main thread: stores the fetched mappings (when given) under
 * the category, reads the category's sub-categories back and hands them to the callback, the
 * first one as the first-row category. The first run of a sync (loading) only reads what is
 * stored, shows it when there is any, and then ends with onLoadingChanged so that the mappings
 * are fetched. The pivot image of the fetch is not kept.
 */
public class MappingTask {

    private final boolean loading;
    private final BooksDbHelper dao;
    private final List<MappingCategory> list;
    private final int id;
    private final MappingSyncCallback callback;

    public MappingTask(boolean loading, BooksDbHelper dao, String pivotImage, List<MappingCategory> list, int id, MappingSyncCallback callback) {
        this.loading = loading;
        this.dao = dao;
        this.list = list;
        this.id = id;
        this.callback = callback;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<List<MappingCategory>>() {
            @Override
            public List<MappingCategory> call() {
                final List<List<MappingCategory>> result = new ArrayList<>();
                try {
                    dao.runInTransaction(new Callable<Void>() {
                        @Override
                        public Void call() {
                            if (list != null) {
                                dao.saveSubCategories(id, list);
                            }
                            result.add(dao.getSubCategories(id));
                            return null;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result.isEmpty() ? null : result.get(0);
            }
        }, new TaskRunner.Callback<List<MappingCategory>>() {
            @Override
            public void onComplete(List<MappingCategory> categories) {
                if (categories == null) {
                    if (loading) {
                        callback.onLoadingChanged(false);
                    } else {
                        callback.onFailure(new Exception("Mappings not stored"));
                    }
                    return;
                }
                if (!loading || categories.size() > 0) {
                    callback.onSuccess(categories, categories.size() > 0 ? categories.get(0) : null);
                }
                if (loading) {
                    callback.onLoadingChanged(true);
                }
            }
        });
    }
}
