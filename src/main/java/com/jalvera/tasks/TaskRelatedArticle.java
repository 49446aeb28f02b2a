/*
 * Builds the related-articles list on a TaskRunner worker and hands it to the listener in
 * onComplete. The callable scans the whole given list, keeps eligible entries, stamps each with
 * its index, shuffles them and trims the result to MAX_COUNT. The list passed in is read but not
 * reordered; only its beans are changed.
 */
package com.jalvera.tasks;

import com.jalvera.listeners.EditorialCallback;
import com.jalvera.model.ETEditorialBean;
import com.helper.task.TaskRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Picks up to MAX_COUNT other articles of the reader's list, in random order, each carrying its
 * position in that list so a tap can move the reader there. Ad entries are skipped.
 */
public class TaskRelatedArticle {
    private static final int MAX_COUNT = 5;
    private final ArrayList<ETEditorialBean> articles;
    private final EditorialCallback.Status<ArrayList<ETEditorialBean>> listener;

    public TaskRelatedArticle(ArrayList<ETEditorialBean> articles, EditorialCallback.Status<ArrayList<ETEditorialBean>> listener) {
        this.articles = articles;
        this.listener = listener;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<ArrayList<ETEditorialBean>>() {
            @Override
            public ArrayList<ETEditorialBean> call() throws Exception {
                ArrayList<ETEditorialBean> related = new ArrayList<>();
                for (int i = 0; i < articles.size(); i++) {
                    ETEditorialBean bean = articles.get(i);
                    // An entry is kept only when it is non-null, has a model id other than 1 and
                    // has a title.
                    if (bean != null && bean.getModelId() != 1 && bean.getTitle() != null) {
                        // setPos writes into the bean itself, so the caller's list objects carry
                        // the new position too.
                        bean.setPos(i);
                        related.add(bean);
                    }
                }
                Collections.shuffle(related);
                // For example, 8 eligible entries give 5 random ones, copied out of the subList
                // view into a new list. 3 entries give all 3 in shuffled order, and an empty list
                // gives an empty result.
                return related.size() > MAX_COUNT ? new ArrayList<>(related.subList(0, MAX_COUNT)) : related;
            }
        }, new TaskRunner.Callback<ArrayList<ETEditorialBean>>() {
            @Override
            public void onComplete(ArrayList<ETEditorialBean> result) {
                listener.onSuccess(result);
            }
        });
    }
}
