/*
 * Saves a fetched batch of study categories under one parent category and returns that parent's
 * rows from the local database, running the work off the calling thread through TaskRunner. The
 * constructor keeps the parent id, an image base path and the list. execute prefixes each
 * non-empty image with the base path, sets each model's parent id, inserts the batch, and then
 * fetches every stored row for categoryId for the callback.
 */
package com.study.task;

import com.helper.task.TaskRunner;
import com.study.StudySdk;
import com.study.database.StudyCategoryModel;

import java.util.List;
import java.util.concurrent.Callable;

public class StudyTaskCategoryData {
    private final int categoryId;
    private final String imagePath;
    private final List<StudyCategoryModel> catBeans;

    public StudyTaskCategoryData(int categoryId, String imagePath, List<StudyCategoryModel> catBeans) {
        this.categoryId = categoryId;
        this.imagePath = imagePath;
        this.catBeans = catBeans;
    }

    public void execute(TaskRunner.Callback<List<StudyCategoryModel>> callback) {
        TaskRunner.getInstance().executeAsync(new Callable<List<StudyCategoryModel>>() {
            @Override
            public List<StudyCategoryModel> call() throws Exception {
                // A null or empty list skips the insert, but the fetch below still runs, so the
                // callback receives whatever is already stored for this parent.
                if (catBeans != null && catBeans.size() > 0) {
                    for (StudyCategoryModel model : catBeans) {
                        if (model.getImage() != null && !model.getImage().equals("")) {
                            // The models are changed in place; for example, imagePath "img/" with
                            // image "a.png" becomes "img/a.png" in the caller's list too.
                            model.setImage(imagePath + model.getImage());
                        }
                        model.setParentId(categoryId);
                    }
                    StudySdk.getInstance().getStudyDatabase().categoryDAO().insertListRecords(catBeans);
                }
                return StudySdk.getInstance().getStudyDatabase().categoryDAO().fetchAllData(categoryId);
            }
        }, callback);
    }
}
