/*
 * Toggles a question's bookmark in the database on TaskRunner's background path. It reports the
 * outcome through one of the callback's two methods. The background step and the result step
 * exchange a two-slot array: slot 0 holds the new bookmark state and slot 1 the error message.
 */
package com.landelio.tasks;

import com.helper.task.TaskRunner;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.listeners.MCQResponseCallback;
import com.landelio.util.Logger;
import com.landelio.util.database.MCQDbHelper;

/**
 * Bookmarks a question, or removes its bookmark: onCallback(true) when it is bookmarked now,
 * onResponseCallback(false, message) when the database failed.
 */
public class TaskBookmarkUpdate {

    private final MCQDbHelper dbHelper;
    private final MCQBaseMockTestBean bean;
    private final int mockTestId;
    private final int catId;
    private final int subCatId;
    private final MCQResponseCallback<Boolean> callback;

    public TaskBookmarkUpdate(MCQDbHelper dbHelper, MCQBaseMockTestBean bean, int mockTestId, int catId, int subCatId,
                              MCQResponseCallback<Boolean> callback) {
        this.dbHelper = dbHelper;
        this.bean = bean;
        this.mockTestId = mockTestId;
        this.catId = catId;
        this.subCatId = subCatId;
        this.callback = callback;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(() -> {
            try {
                // A null in slot 1 means the toggle finished. Slot 0 then carries toggleBookmark's
                // answer.
                return new Object[]{dbHelper.toggleBookmark(bean, mockTestId, catId, subCatId), null};
            } catch (RuntimeException e) {
                Logger.e(e.toString());
                return new Object[]{false, e.getMessage()};
            }
        }, result -> {
            // Only slot 1 decides the branch. Slot 0 is read just on the success path.
            if (result[1] == null) {
                callback.onCallback((Boolean) result[0]);
            } else {
                callback.onResponseCallback(false, (String) result[1]);
            }
        });
    }
}
