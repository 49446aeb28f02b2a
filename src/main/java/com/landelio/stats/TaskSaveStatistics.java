package com.landelio.stats;

import android.content.Context;

import com.helper.task.TaskRunner;
import com.landelio.util.database.MCQDbHelper;

/**
 * Counts an opening of a downloaded test (its views count); the test's category ids are not needed
 * for that.
 */
public class TaskSaveStatistics {

    private final MCQDbHelper dbHelper;
    private final int testId;

    public TaskSaveStatistics(Context context, int testId, int catId, int subCatId) {
        this.dbHelper = MCQDbHelper.getInstance(context);
        this.testId = testId;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(() -> {
            dbHelper.increaseViewCount(testId);
            return null;
        });
    }
}
