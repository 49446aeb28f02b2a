/*
 * Loads a category's children as ExamModel lists, first from the cache and then once from the
 * server. loadData creates the LiveData on its first call only and starts a cache read with no
 * data. A non-empty result goes to both the callback and the LiveData. While isFirstHit is set,
 * each cache completion starts a server fetch. A server success clears the flag and passes its
 * list and image path back through the same cache task, so the chain ends after one round trip.
 */
package com.study.viewmodel;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.helper.callback.Response;
import com.helper.task.TaskRunner;
import com.study.Listeners.Study;
import com.study.database.ExamModel;
import com.study.network.StudyNetworkManager;
import com.study.task.StudyTaskStudyCategories;

import java.util.List;

public class CategoryViewModel {

    private Activity activity;
    private boolean mIsLoginEnable = false;
    private MutableLiveData<List<ExamModel>> mList;
    private Response.Callback<ExamModel> callback;
    private StudyNetworkManager networkHandler;
    /**
     * Public defaults for the category and child depth. They must be set before loadData to take
     * effect.
     */
    public int mCategoryId = 3;
    public int mChildrenLevel = 3;
    private int isMappingCategory = 0;
    private boolean isFirstHit = true;

    public CategoryViewModel(Activity activity, Response.Callback<ExamModel> callback) {
        initialize(activity, callback);
    }

    /**
     * A network failure goes straight to the callback and leaves the LiveData unchanged.
     */
    private void fetchDataFromServer() {
        networkHandler.getStudyCategories(mCategoryId, mChildrenLevel, isMappingCategory,
                new Study.CallbackWithImage<List<ExamModel>>() {
            @Override
            public void onFailure(Exception ex) {
                callback.onFailure(ex);
            }

            @Override
            public void onSuccess(List<ExamModel> examModels, String imagePath, String file) {
                isFirstHit = false;
                fetchFromCache(imagePath, examModels);
            }
        });
    }

    /**
     * Called with two nulls for a plain cache read, or with the server's list and image path after
     * a fetch.
     */
    private void fetchFromCache(final String imagePath, final List<ExamModel> examModels) {
        new StudyTaskStudyCategories(mCategoryId, imagePath, examModels).execute(new TaskRunner.Callback<List<ExamModel>>() {
            @Override
            public void onComplete(List<ExamModel> examList) {
                if(null != examList && examList.size() > 0) {
                    updateLiveData(examList);
                }
                else{
                    // An empty cache on the first pass stays silent because a server fetch
                    // follows. Only after the server round does an empty result become a "No data"
                    // failure.
                    if(!isFirstHit) {
                        callback.onFailure(new Exception("No data"));
                    }
                }
                if(isFirstHit) {
                    fetchDataFromServer();
                }
            }
        });
    }

    private StudyNetworkManager getNetworkManager() {
        if (networkHandler == null) {
            networkHandler = new StudyNetworkManager();
        }
        return networkHandler;
    }

    private void initialize(Activity activity, Response.Callback<ExamModel> callback) {
        this.activity = activity;
        this.callback = callback;
        this.networkHandler = getNetworkManager();
    }

    public boolean isLoginEnable() {
        return mIsLoginEnable;
    }

    /**
     * The children are wrapped in a parent ExamModel so the callback receives a single object.
     */
    private void updateLiveData(List<ExamModel> examModels) {
        ExamModel result = new ExamModel();
        result.setChildren(examModels);
        callback.onSuccess(result);
        // LiveData.setValue must be called on the main thread.
        mList.setValue(examModels);
    }

    /**
     * On later calls mList already exists, so no fetch starts. The stored isMappingCategory and
     * the reset isFirstHit only affect a chain that is already running.
     */
    public LiveData<List<ExamModel>> loadData(int isMappingCategory) {
        this.isMappingCategory = isMappingCategory;
        isFirstHit = true;
        if(null == mList){
            mList = new MutableLiveData<>();
            fetchFromCache(null, null);
        }
        return mList;
    }
}
