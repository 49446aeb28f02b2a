/*
 * Syncs a category tree of ExamModel rows with the local exam database on a background thread and
 * hands the stored tree to the callback. saveList walks a given server list top-down, stamping
 * each row with its parent id and replacing that parent's old rows before recursing into the
 * children. fetchList then rebuilds the tree by querying the children of each row recursively. A
 * null or empty input list skips saving, so the callback gets whatever is already stored.
 */
package com.study.task;

import com.helper.task.TaskRunner;
import com.study.StudySdk;
import com.study.database.ExamDAO;
import com.study.database.ExamModel;

import java.util.List;
import java.util.concurrent.Callable;

public class StudyTaskStudyCategories {
    private final int categoryId;
    private final String imagePath;
    private final List<ExamModel> examModels;

    public StudyTaskStudyCategories(int categoryId, String imagePath, List<ExamModel> examModels) {
        this.categoryId = categoryId;
        this.imagePath = imagePath;
        this.examModels = examModels;
    }

    /**
     * Runs through TaskRunner.executeAsync. A server list replaces the rows stored under
     * categoryId (and its children the rows under each item), with the imagePath prefix on
     * non-empty image names; the result is always read back from exam_model, children included.
     */
    public void execute(TaskRunner.Callback<List<ExamModel>> callback) {
        TaskRunner.getInstance().executeAsync(new Callable<List<ExamModel>>() {
            @Override
            public List<ExamModel> call() throws Exception {
                ExamDAO examDAO = StudySdk.getInstance().getStudyDatabase().examDao();
                // Without a server list the stored rows are kept rather than wiped.
                if (examModels != null && examModels.size() > 0) {
                    saveList(examDAO, categoryId, examModels);
                }
                return fetchList(examDAO, categoryId);
            }
        }, callback);
    }

    private void saveList(ExamDAO examDAO, int parentId, List<ExamModel> list) {
        for (ExamModel model : list) {
            // The prefix is written into the passed objects, so the caller's list changes too:
            // image "a.png" with imagePath "img/" becomes "img/a.png"; null or empty names stay as
            // they are.
            if (model.getImage() != null && !model.getImage().equals("")) {
                model.setImage(imagePath + model.getImage());
            }
            model.setParentId(parentId);
        }
        // Delete-then-insert replaces this parent's rows wholesale, so rows missing from the new
        // list are gone afterwards.
        examDAO.deleteByParentId(parentId);
        examDAO.insertListRecords(list);
        // Children are saved only after their parents, each under its parent's id as parentId.
        for (ExamModel model : list) {
            if (model.getChildren() != null && model.getChildren().size() > 0) {
                saveList(examDAO, model.getId(), model.getChildren());
            }
        }
    }

    /**
     * Depth-first, with one query per row, so a tree of n rows costs n+1 queries.
     */
    private List<ExamModel> fetchList(ExamDAO examDAO, int parentId) {
        List<ExamModel> list = examDAO.fetchAllData(parentId);
        for (ExamModel model : list) {
            List<ExamModel> children = fetchList(examDAO, model.getId());
            // Leaf rows keep their children field unset rather than an empty list.
            if (children.size() > 0) {
                model.setChildren(children);
            }
        }
        return list;
    }
}
