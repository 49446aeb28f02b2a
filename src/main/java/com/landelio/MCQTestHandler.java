package com.landelio;

import android.app.Activity;
import android.content.Context;

import com.helper.callback.NetworkListener;
import com.helper.model.HistoryModelResponse;
import com.landelio.bean.MCQCategoryBean;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQTestProperty;
import com.landelio.bean.MCQTestPropertyResponse;
import com.landelio.listeners.MCQCallback;
import com.landelio.listeners.MCQInstruction;
import com.landelio.listeners.MCQNetworkListListener;
import com.landelio.listeners.MCQTest;
import com.landelio.network.MCQNetworkUtil;
import com.landelio.stats.TaskSaveStatistics;
import com.landelio.util.MCQClassUtil;
import com.landelio.util.MCQUtil;
import com.landelio.util.database.MCQDbUtil;

import java.util.List;

/**
 * Entry point that wraps MCQDbUtil and MCQNetworkUtil. Saved-test checks answer through callbacks
 * rather than return values, so every open-or-download decision is made inside a callback.
 */
public class MCQTestHandler {

    private Context context;
    private MCQDbUtil dbUtil;
    private MCQNetworkUtil networkUtil;

    /**
     * Both helpers are created here with the given context. The getters rebuild them only if they
     * are null.
     */
    public MCQTestHandler(Context context) {

        this.context = context;
        dbUtil = new MCQDbUtil(context);
        networkUtil = new MCQNetworkUtil(context);
    }

    private void deleteHistory(int resultId) {

        dbUtil.deleteMockTestHistory(resultId);
    }

    private void deleteHistory(int resultType, int resultId) {

        dbUtil.deleteMockTestHistory(resultType, resultId);
    }

    public void clearHistoryOldRecords() {

        dbUtil.clearHistoryOldRecords();
    }

    public void clearMCQHistory() {

        dbUtil.clearMCQHistory();
    }

    /**
     * Deletes mock test history from the database
     *
     * @param resultType    type of the result
     * @param resultId      id of the result
     * @param isOnlySaveApp true to delete by result id only, otherwise by result type and id
     */
    public void deleteHistory(int resultType, int resultId, boolean isOnlySaveApp) {

        // isOnlySaveApp picks which overload runs. When it is true, resultType is ignored.
        if (isOnlySaveApp) {
            deleteHistory(resultId);
        } else {
            deleteHistory(resultType, resultId);
        }
    }

    public void downloadAndOpenTestWithInstruction(final String host, final int testId, final int catId, final int subCatId) {

        downloadAndOpenTestWithInstruction(host, testId, catId, subCatId, new MCQCallback.DownloadListener<MCQMockHomeBean>() {
            @Override
            public void onError(Exception e) {

                // An exception without a message still shows a toast, with "No Data".
                MCQUtil.showToastCentre(context, e.getMessage() == null ? "No Data" : e.getMessage());
            }

            @Override
            public void onDownloadComplete(MCQMockHomeBean data) {

                // The title comes from the downloaded data, so data must not be null here.
                MCQTestProperty property = new MCQTestProperty().setCategoryProperty(MCQUtil.getCatProperty(host, catId)).setMockBean(data).setTestId(testId).setTestTitle(data.getTitle());
                // getCatProperty takes only host and catId, so the sub category id is set on the
                // result afterwards.
                property.getCategoryProperty().setSubCatId(subCatId);
                MCQClassUtil.openInstructionActivity(context, property);
            }
        });
    }

    /**
     * Downloads the test and opens its instruction screen
     *
     * @param host     host url of the test
     * @param testId   id of the test
     * @param catId    category id
     * @param subCatId sub category id
     * @param listener callback called when the test is fetched
     */
    public void downloadAndOpenTestWithInstruction(final String host, final int testId, final int catId, final int subCatId, MCQCallback.DownloadListener<MCQMockHomeBean> listener) {

        networkUtil.downloadAndOpenTestWithInstruction(context, host, testId, catId, subCatId, listener);
    }

    /**
     * Opens the questions for the given query if they are already saved, otherwise downloads them by grand category id
     */
    public void downloadMCQCategoryForGrandCatID(final String host, final String tek, final int grandCatId, final int superGrandCatId, final int gcatId, final MCQTest.DownloadWithQuery callback) {

        // The database is checked first, and the network is used only when nothing is saved. After
        // a download the test opens with the uek returned by the download, not with the tek passed
        // in.
        getMockTestCatId(tek, new MCQCallback<Boolean>() {
            @Override
            public void onCallback(Boolean isExisting) {

                if (!isExisting) {
                    networkUtil.downloadTestByGrandCatId(host, grandCatId, superGrandCatId, new MCQCallback.OnMcqDownload() {

                        @Override
                        public void onRetry(NetworkListener.Retry retry) {
                            callback.onRetry(retry);
                        }

                        @Override
                        public void onResult(boolean isSuccess, String uek, int length) {

                            callback.openMCQ(isSuccess, uek);
                        }
                    });
                } else {
                    // Only reached when isExisting is true, so this opens the saved test under the
                    // caller's tek.
                    callback.openMCQ(isExisting, tek);
                }
            }
        }, gcatId);
    }

    /**
     * Downloads random practice questions when online, otherwise opens the saved ones if present
     */
    public void downloadRandomMcqQue(final String host, final boolean removeDescription, final String testName, final String tek, final int gcatId, final MCQCallback.OnDownload callback) {

        // When connected, this always downloads, even if a saved copy exists. The saved copy is
        // used only offline, and an offline call with nothing saved ends in onError.
        if (MCQUtil.isConnected(context)) {
            networkUtil.downloadRandomMcqQue(context, host, removeDescription, testName, callback, gcatId);
        } else {
            getMockTestCatId(tek, new MCQCallback<Boolean>() {
                @Override
                public void onCallback(Boolean isExisting) {

                    if (isExisting) {

                        callback.openMCQ(isExisting, tek);
                    } else {
                        callback.onError(new Exception("No internet connection. "));
                    }
                }
            }, gcatId);
        }


    }

    /**
     * This method is to download next sub category
     *
     * @param host   category host url
     * @param parent is the main id of next category
     */
    public void fetchMockCategoryList(MCQCategoryProperty property, int parent, final int superparent, String host, String tagsToPost, final MCQNetworkListListener<MCQCategoryBean> listener) {

        // The extra parameter is built from parent, e.g. parent 12 gives "cat_id=12". It goes into
        // the fourth slot of the network call, where the other overload puts tagsToPost, and
        // tagsToPost goes into the sixth slot.
        String extra = "cat_id=" + parent;
        networkUtil.fetchMockCategoryList(property, parent, superparent, extra, host, tagsToPost, listener);
    }

    /**
     * This method is to download next sub category
     *
     * @param tagsToPost  request parameters
     * @param host        category host url
     * @param extraParams additional parameters
     */
    public void fetchMockCategoryList(MCQCategoryProperty property, int parent, final int superparent, String tagsToPost, String host, String extraParams, final MCQNetworkListListener<MCQCategoryBean> listener) {

        networkUtil.fetchMockCategoryList(property, parent, superparent, tagsToPost, host, extraParams, listener);
    }

    public void getCalenderTestList(int catId, MCQDbUtil.CalenderTestCallback callback) {
        dbUtil.getCalenderTestList(catId, callback);
    }

    public MCQDbUtil getDbUtil() {
        if (dbUtil == null) {
            dbUtil = new MCQDbUtil(context);
        }

        return dbUtil;
    }

    /**
     * Method to check whether the test is saved in the database
     *
     * @param tek          tag of the test
     * @param callback     callback method which is called when data is fetched
     * @param productCatId db cat id
     */
    public void getMockTestCatId(String tek, MCQCallback<Boolean> callback, int productCatId) {

        dbUtil.getMockTestCatId(tek, callback, productCatId);
    }

    /**
     * Fetches mock test history from db
     *
     * @return List of history
     */
    public List<HistoryModelResponse> getMockTestHistory(boolean isMyAnswers) {

        // Previous attempts are always left out by this overload.
        return dbUtil.getMockTestHistory(isMyAnswers, false);
    }


    public List<HistoryModelResponse> getMockTestHistory(boolean isMyAnswers, boolean isPreviousAttempts) {

        return dbUtil.getMockTestHistory(isMyAnswers, isPreviousAttempts);
    }

    /**
     * Checks whether the mock test with the given tag is downloaded
     */
    public void getMockTestTitle(final String tek, final MCQCallback<Boolean> callback) {
        dbUtil.getMockTestTitle(tek, callback);
    }

    public MCQNetworkUtil getNetworkUtil() {
        if (networkUtil == null) {
            networkUtil = new MCQNetworkUtil(context);
        }

        return networkUtil;
    }

    public void handelQuizMCQForDate(final String currentDate, final int gcatId, final String tek, final String testHost, final MCQTest.Download callback) {


        getMockTestTitle(tek, new MCQCallback<Boolean>() {
            @Override
            public void onCallback(Boolean isExisting) {

                // A saved test opens without any network call. A download error is passed on as
                // openMCQ(false), the same as a download that finishes unsuccessfully.
                if (isExisting) {
                    callback.openMCQ(isExisting);
                } else {
                    networkUtil.downloadNormalMockTestForDate(currentDate, gcatId, testHost, new MCQInstruction.Presenter() {
                        @Override
                        public void onRetry(NetworkListener.Retry retry) {
                            callback.onRetry(retry);
                        }

                        @Override
                        public void onTestDownloaded(boolean testDownloaded) {

                            callback.openMCQ(testDownloaded);
                        }

                        @Override
                        public void onTestDownloadError(Exception e) {

                            callback.openMCQ(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * This will download normal mcq from a given test host
     *
     * @param mockTestId test id
     * @param gcatId     category id
     * @param tek        tag of the test
     * @param subcatId   sub category id
     * @param activity   from where this function call
     * @param host       host url
     * @param callback   MCQTest callback to be called after download
     */
    public void handleNormalMCQ(final int mockTestId, final int gcatId, final String tek, final int subcatId, final Activity activity, final String host, final MCQTest.Download callback) {
        // Same as the full overload with no statistics sent.
        handleNormalMCQ(mockTestId, gcatId, tek, subcatId, activity, host, null, callback);
    }

    /**
     * This will download normal mcq from a given test host
     *
     * @param mockTestId     test id
     * @param gcatId         category id
     * @param tek            tag of the test
     * @param subcatId       sub category id
     * @param activity       from where this function call
     * @param host           host url
     * @param statisticsJson statistics sent with the download
     * @param callback       MCQTest callback to be called after download
     */
    public void handleNormalMCQ(final int mockTestId, final int gcatId, final String tek, final int subcatId, final Activity activity, final String host, final String statisticsJson, final MCQTest.Download callback) {
        getMockTestTitle(tek, new MCQCallback<Boolean>() {
            @Override
            public void onCallback(Boolean isExisting) {
                if (isExisting) {
                    callback.openMCQ(isExisting);
                } else {
                    // The download host is derived from host and subcatId rather than using host
                    // directly.
                    networkUtil.downloadNormalMockTest(mockTestId, gcatId, subcatId, activity, MCQUtil.getCatHostForDownloading(host, subcatId), statisticsJson, new MCQInstruction.Presenter() {
                        @Override
                        public void onRetry(NetworkListener.Retry retry) {
                            callback.onRetry(retry);
                        }

                        @Override
                        public void onTestDownloaded(boolean testDownloaded) {
                            callback.openMCQ(testDownloaded);
                        }

                        @Override
                        public void onTestDownloadError(Exception e) {
                            callback.openMCQ(false);
                        }
                    });

                }
            }
        });
    }

    /**
     * Opens the saved practice questions for the given tag, otherwise downloads queCount questions
     */
    public void handleNormalMcqQue(final String host, final boolean removeDescription, final int gcatId, final String tek, final MCQTest.DownloadWithQuery callback, final int queCount) {

        // The saved-copy check passes queCount in the productCatId slot.
        // downloadMCQCategoryForGrandCatID and downloadRandomMcqQue pass gcatId there, so changing
        // queCount changes which saved set is found.
        getMockTestCatId(tek, new MCQCallback<Boolean>() {
            @Override
            public void onCallback(Boolean isExisting) {

                if (isExisting) {

                    callback.openMCQ(isExisting, tek);
                } else {

                    networkUtil.downloadNormalMcqQue(context, host, removeDescription, gcatId, new MCQNetworkUtil.DownloadNormalMcqQue20() {
                        @Override
                        public void onRetry(NetworkListener.Retry retry) {
                            callback.onRetry(retry);
                        }

                        @Override
                        public void onResult(boolean isSuccess, String uek, int length) {
                            callback.openMCQ(isSuccess, uek);
                        }
                    }, queCount);
                }
            }
        }, queCount);
    }

    public void handleNormalMcqQue20(final String host, final boolean removeDescription, final int gcatId, final String tek, final MCQTest.DownloadWithQuery callback) {

        // Fixed at 20 questions, which is also used as the saved-copy lookup value.
        handleNormalMcqQue(host, removeDescription, gcatId, tek, callback, 20);
    }

    public void openMockResult(int productId) {
        // The same lookup as openMockTestDownloaded but with the flag set to true. A missing
        // record ends in a toast instead of opening a screen.
        dbUtil.getMockTestProperty(productId, true, new MCQCallback<MCQTestPropertyResponse>() {
            @Override
            public void onCallback(MCQTestPropertyResponse property) {

                if (property != null) {
                    MCQSdk.getInstance().openResultActivity(context, property.getTestProperty());
                } else {
                    MCQUtil.showToastCentre(context, "No Data");
                }
            }
        });
    }

    /**
     * Method to get mockTestproperty and open it in McqActivity
     *
     * @param mockTestId  id of the test
     * @param isSolutions true if need to open it in solution mode
     * @param isSaveStat  true to save the test statistics before opening
     */
    public void openMockTestDownloaded(int mockTestId, boolean isSolutions, boolean isSaveStat) {
        dbUtil.getMockTestProperty(mockTestId, false, new MCQCallback<MCQTestPropertyResponse>() {
            @Override
            public void onCallback(MCQTestPropertyResponse property) {

                if (property != null) {
                    if (isSaveStat) {
                        // Statistics are saved only when asked, and the task is started before the
                        // test screen opens.
                        new TaskSaveStatistics(context, property.getTestId(), property.getCatId(), property.getSubCatId()).execute();
                    }
                    // The solution flag is set on the stored property before it is opened, so the
                    // same record can open as a test or as solutions.
                    MCQSdk.getInstance().openMockTest(context, property.getTestProperty().setSolution(isSolutions));
                } else {
                    MCQUtil.showToastCentre(context, "No Data");
                }
            }
        });
    }

    /**
     * Only later uses of this class's context change. dbUtil and networkUtil were created with the
     * earlier context and are not rebuilt here.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Method to update data in database
     *
     * @param dbCols values to update in database
     */
    public void upDateMockDb(int testID, int testTek, String... dbCols) {
        // dbCols may be empty. It is passed on unchanged with the test id and testTek.
        dbUtil.upDateMockDb(testID, testTek, dbCols);
    }

}
