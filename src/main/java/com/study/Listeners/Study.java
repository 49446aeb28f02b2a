/*
 * Groups the callback contracts the study screens use, nested in a Study type that extends the
 * helper Response interface. Each nested interface is an independent contract: exam item clicks,
 * exam selection changes carrying board and class ids, login and profile navigation, study item
 * and view-all clicks, a result carrying an image URL and title, and analytics event logging.
 */
package com.study.Listeners;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.helper.callback.Response;
import com.study.database.BaseCategoryModel;

public interface Study extends Response {

    interface OnExamSelectionClickListener<T> {
        void onItemClicked(Fragment fragment, int id, T model);
    }

    /**
     * Receives the board id and name and the new class id when the exam choice changes.
     */
    interface ExamSelectionListener {
        void onExamSelectionChanged(int boardId, String boardName, int classId);
    }

    interface LoginListener {
        void onWebUrlClick(Activity activity, String url, String title);

        void openLoginPage();

        void openProfilePage(boolean isLoginCompletedVisible);

        void initOperations();
    }

    interface OnStudyItemClickListener {
        void onItemClicked(View v, BaseCategoryModel baseCategoryModel);

        void onGovtViewAllClicked(View v, BaseCategoryModel baseCategoryModel);
    }

    /**
     * Unlike a plain Response callback, success also delivers an image URL and a title alongside
     * the data.
     */
    interface CallbackWithImage<T> {
        void onSuccess(T receivedData, String imageUrl, String title);

        void onFailure(Exception error);
    }

    // to log events in study queries
    interface AnalyticsListener {
        void onLogEvent(String event, String message);
    }

}
