/*
 * Reads every bookmarked question through MCQDbHelper.fetchBookmarks on TaskRunner's background
 * path. It hands the list to the callback, and holds no state beyond its two constructor
 * arguments.
 */
package com.landelio.tasks;

import com.helper.task.TaskRunner;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.listeners.MCQCallback;
import com.landelio.util.database.MCQDbHelper;

import java.util.ArrayList;

/**
 * The bookmarked questions, the latest first.
 */
public class TaskBookmarkFetch {

    private final MCQDbHelper dbHelper;
    private final MCQCallback<ArrayList<MCQBaseMockTestBean>> callback;

    public TaskBookmarkFetch(MCQDbHelper dbHelper, MCQCallback<ArrayList<MCQBaseMockTestBean>> callback) {
        this.dbHelper = dbHelper;
        this.callback = callback;
    }

    public void execute() {
        // Whatever list fetchBookmarks returns is passed to onCallback as is.
        TaskRunner.getInstance().executeAsync(dbHelper::fetchBookmarks, callback::onCallback);
    }
}
