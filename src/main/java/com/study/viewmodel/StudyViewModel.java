/*
 * Loads exam categories for the item type saved in StudySharedPrefUtil and reports them to a
 * StudyListFragment, which also serves as its OnStudyViewListener. loadData sends three item types
 * to a cache read and answers every other type with onUpdateLater. The cache-then-server chain is
 * guarded by isFirstHit, and isApiCalling keeps to one request at a time. Failures are reported
 * only when no list has been delivered.
 */
package com.study.viewmodel;

import com.helper.task.TaskRunner;
import com.study.Listeners.Study;
import com.study.database.ExamModel;
import com.study.fragment.StudyListFragment;
import com.study.network.StudyNetworkManager;
import com.study.task.StudyTaskStudyCategories;
import com.study.util.StudyCategory;
import com.study.util.StudySharedPrefUtil;

import java.util.List;

public class StudyViewModel {

    private StudyListFragment fragment;
    private StudyNetworkManager networkHandler;
    public int mCategoryId = 3;
    private List<ExamModel> mExamList;
    private boolean isFirstHit = true;
    /**
     * This is the same fragment object, used through its OnStudyViewListener methods.
     */
    private OnStudyViewListener callback;
    private boolean isApiCalling = false;
    private int itemType;

    public StudyViewModel(StudyListFragment fragment) {
        initialize(fragment);
    }

    /**
     * While a request is in flight, further calls return without doing anything. Both outcomes
     * clear the flag.
     */
    private void fetchBoardDataFromServer() {
        if(!isApiCalling) {
            isApiCalling = true;
            networkHandler.getExamCategories(itemType, mCategoryId,
                    new Study.CallbackWithImage<List<ExamModel>>() {

                        @Override
                        public void onFailure(Exception ex) {
                            isApiCalling = false;
                            // A failure is hidden when a cached list was already shown.
                            if(null == mExamList || mExamList.size() == 0) {
                                callback.onFailure(ex);
                            }
                        }

                        @Override
                        public void onSuccess(List<ExamModel> examModels, String imagePath, String file) {
                            isApiCalling = false;
                            isFirstHit = false;
                            fetchBoardFromCache(imagePath, examModels);
                        }
                    });
        }
    }

    /**
     * Called with two nulls for a plain cache read, or with the server's list and image path after
     * a fetch.
     */
    private void fetchBoardFromCache(final String imagePath, final List<ExamModel> examModels) {
        new StudyTaskStudyCategories(mCategoryId, imagePath, examModels).execute(new TaskRunner.Callback<List<ExamModel>>() {
            @Override
            public void onComplete(List<ExamModel> result) {
                if(null != result && result.size() > 0) {
                    mExamList = result;
                    callback.onLoadedExamList(mExamList);
                }
                else{
                    // Stays silent before the server round. After it, reports "No data" only if
                    // nothing was loaded earlier.
                    if(!isFirstHit) {
                        if(null == mExamList || mExamList.size() == 0) {
                            callback.onFailure(new Exception("No data"));
                        }
                    }
                }
                // loadData does not reset isFirstHit. After one server success, later loads read
                // only the cache unless setEnableFetchDataFromServer(true) is called.
                if(isFirstHit) {
                    fetchBoardDataFromServer();
                }
            }
        });
    }

    private void getExamListDetails() {
        // Clearing the list means this load's failure checks treat nothing as shown yet.
        mExamList = null;
        fetchBoardFromCache(null,null);
    }

    private StudyNetworkManager getNetworkManager() {
        if (networkHandler == null) {
            networkHandler = new StudyNetworkManager();
        }
        return networkHandler;
    }
    private void initialize(StudyListFragment fragment) {

        this.fragment = fragment;
        this.callback = fragment;
        this.networkHandler = getNetworkManager();
    }

    public void loadData() {

        // The item type is read again on each load and is also sent with the server request.
        itemType = StudySharedPrefUtil.getItemType();
        switch (itemType) {

            case StudyCategory.WB_STUDY_BOARD_CLASS:
            case StudyCategory.WB_STUDY_GOVT_JOB:
            case StudyCategory.WB_STUDY_NEET_JEE:
                getExamListDetails();
                break;
            default:
                callback.onUpdateLater("Update Later");
                break;
        }
    }

    /**
     * Setting this to false before loadData limits the load to the cache. Setting it to true makes
     * the next cache completion fetch from the server.
     */
    public void setEnableFetchDataFromServer(boolean isEnableFetchFromServer) {

        this.isFirstHit = isEnableFetchFromServer;
    }

    public interface OnStudyViewListener{

        void onLoadedExamList(List<ExamModel> examModels);

        void onFailure(Exception ex);

        void onUpdateLater(String message);
    }
}
