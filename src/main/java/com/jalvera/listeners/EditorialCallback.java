/*
 * Groups the callback interfaces through which loaders and views report results back to their
 * callers. Most pair a success method with onFailure(Exception), so a caller must handle both
 * outcomes.
 */
package com.jalvera.listeners;

import android.util.SparseArray;
import android.view.ActionMode;

import com.jalvera.model.ETCategoryBean;
import com.jalvera.model.ETServerBean;

import java.util.ArrayList;

public interface EditorialCallback {

    /**
     * Lets a caller show a progress indicator and hide it again around work.
     */
    interface ProgressListener {
        void onShowProgress();

        void onHideProgress();
    }

    interface FontListener {
        void onIncreaseFontSize();

        void onDecreaseFontSize();
    }


    /**
     * Reports only success, so a failure has no path through this interface.
     */
    interface Status<T> {
        void onSuccess(T obj);
    }

    /**
     * A load reports either the list with two int-keyed SparseArrays, for names and image URLs, or
     * the exception in onFailure.
     */
    interface CategoryCallback {
        void onCategoryLoaded(ArrayList<ETCategoryBean> categoryBeen, SparseArray<String> categoryNames, SparseArray<String> categoryImages);

        void onFailure(Exception e);
    }


    interface OnArticleResponse {
        void onCustomResponse(boolean result, ETServerBean bean);

    }

    interface WordListener {
        void onError(Exception e);

        void onProgressUpdate(int visibility);

        void onTranslate(String translatedText, String meaning);

        void onWordClicked(String text);


    }


    interface SelectionCallback {
        void onCopyClick(CharSequence charSequence);

        void onAddPointClick(CharSequence charSequence);

        void enableEditorMode();

        void onCreateActionMode(ActionMode mode);

    }

    /**
     * Besides success and failure, onDataRefresh reports a boolean refresh state.
     */
    interface NetworkListListener<T> {
        void onSuccess(ArrayList<T> list);

        void onFailure(Exception e);

        void onDataRefresh(boolean mode);
    }

    /**
     * The flag tells the caller whether more results are available.
     */
    interface OnCustomResponse {
        void onCustomResponse(boolean hasMore);
    }


    /**
     * Generic single-result form of success plus failure.
     */
    interface Response<T> {

        void onSuccess(T obj);

        void onFailure(Exception e);

    }

}
