/*
 * Looks up, on TaskRunner's background path, whether the given question is bookmarked for this
 * test and category. The Boolean is then passed to the callback. Each call to execute starts a new
 * lookup with the same arguments.
 */
package com.landelio.tasks;

import com.helper.task.TaskRunner;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.listeners.MCQCallback;
import com.landelio.util.database.MCQDbHelper;

/**
 * Whether a question of a test is bookmarked.
 */
public class TaskBookmarkCheck {

    private final MCQDbHelper dbHelper;
    private final MCQBaseMockTestBean bean;
    private final int mockTestId;
    private final int catId;
    private final MCQCallback<Boolean> callback;

    public TaskBookmarkCheck(MCQDbHelper dbHelper, MCQBaseMockTestBean bean, int mockTestId, int catId, MCQCallback<Boolean> callback) {
        this.dbHelper = dbHelper;
        this.bean = bean;
        this.mockTestId = mockTestId;
        this.catId = catId;
        this.callback = callback;
    }

    public void execute() {
        // The database query runs in the first lambda. Its result goes unchanged to
        // callback.onCallback.
        TaskRunner.getInstance().executeAsync(() -> dbHelper.isBookmarked(bean, mockTestId, catId), callback::onCallback);
    }
}
