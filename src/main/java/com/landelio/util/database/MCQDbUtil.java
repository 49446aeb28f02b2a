package com.landelio.util.database;

import android.content.ContentValues;
import android.content.Context;

import com.config.config.ConfigManager;
import com.helper.model.HistoryModelResponse;
import com.helper.task.TaskRunner;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQResultBean;
import com.landelio.bean.MCQTestProperty;
import com.landelio.bean.MCQTestPropertyResponse;
import com.landelio.listeners.MCQCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The database work of MCQTestHandler: done in the background, answered on the main thread.
 */
public class MCQDbUtil {

    /**
     * Attempts older than this are old records.
     */
    private static final long OLD_RECORD_DAYS = 30;

    private final MCQDbHelper dbHelper;

    public interface CalenderTestCallback {
        /**
         * The dates (as saved with the questions) that have questions, newest first.
         */
        void onCalenderTestList(List<String> dates);
    }

    public MCQDbUtil(Context context) {
        dbHelper = MCQDbHelper.getInstance(context);
    }

    public void deleteMockTestHistory(final int resultId) {
        TaskRunner.getInstance().executeAsync(() -> {
            dbHelper.deleteResult(resultId);
            return null;
        });
    }

    public void deleteMockTestHistory(final int resultType, final int resultId) {
        TaskRunner.getInstance().executeAsync(() -> {
            dbHelper.deleteResult(resultType, resultId);
            return null;
        });
    }

    public void clearHistoryOldRecords() {
        final long before = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(OLD_RECORD_DAYS);
        TaskRunner.getInstance().executeAsync(() -> {
            dbHelper.deleteResultsBefore(before);
            return null;
        });
    }

    public void clearMCQHistory() {
        TaskRunner.getInstance().executeAsync(() -> {
            dbHelper.deleteAllResults();
            return null;
        });
    }

    public void getCalenderTestList(final int catId, final CalenderTestCallback callback) {
        TaskRunner.getInstance().executeAsync(() -> dbHelper.fetchQuestionDates(catId), callback::onCalenderTestList);
    }

    /**
     * Whether questions selected by the query (tek) are saved.
     *
     * @param productCatId the category the questions were downloaded for
     */
    public void getMockTestCatId(final String tek, final MCQCallback<Boolean> callback, int productCatId) {
        TaskRunner.getInstance().executeAsync(() -> dbHelper.countQuestions(tek) > 0, callback::onCallback);
    }

    /**
     * Whether the test selected by the query (tek) is downloaded.
     */
    public void getMockTestTitle(final String tek, final MCQCallback<Boolean> callback) {
        TaskRunner.getInstance().executeAsync(() -> dbHelper.countQuestions(tek) > 0, callback::onCallback);
    }

    /**
     * One entry per attempt, the newest first.
     *
     * @param isMyAnswers        only submitted attempts (with answers to look at)
     * @param isPreviousAttempts every attempt of a test, not only its latest
     */
    public List<HistoryModelResponse> getMockTestHistory(boolean isMyAnswers, boolean isPreviousAttempts) {
        List<HistoryModelResponse> history = new ArrayList<>();
        Set<String> tests = new HashSet<>();
        for (MCQResultBean result : dbHelper.fetchResults(null, isMyAnswers)) {
            if (isPreviousAttempts || tests.add(result.getMockTestId() + ":" + result.getQuery())) {
                history.add(new HistoryModelResponse());
            }
        }
        return history;
    }

    /**
     * The downloaded test as it opens (isResult: with its latest submitted attempt), or null.
     */
    public void getMockTestProperty(final int mockTestId, final boolean isResult, final MCQCallback<MCQTestPropertyResponse> callback) {
        TaskRunner.getInstance().executeAsync(() -> {
            MCQMockHomeBean bean = dbHelper.fetchMockTest(mockTestId);
            if (bean == null) {
                return null;
            }
            String query = MCQDbHelper.getTestQuery(mockTestId);
            MCQTestProperty property = new MCQTestProperty()
                    .setCategoryProperty(new MCQCategoryProperty().setCatId(bean.getCatId()).setSubCatId(bean.getSubCatId()).setQuery(query))
                    .setMockBean(bean).setTestId(mockTestId).setTestTitle(bean.getTitle());
            if (isResult) {
                ContentValues result = dbHelper.fetchCompletedResult(0, mockTestId, query);
                if (result == null) {
                    return null;
                }
                String saved = result.getAsString("property");
                if (saved != null) {
                    property = ConfigManager.getGson().fromJson(saved, MCQTestProperty.class).setMockBean(bean);
                }
                property.setSolution(false).setResultId(result.getAsInteger("id"));
            }
            return new MCQTestPropertyResponse(property, mockTestId, bean.getCatId(), bean.getSubCatId());
        }, callback::onCallback);
    }

    /**
     * Sets the columns (dbCols) of the test to the value.
     */
    public void upDateMockDb(final int testID, final int value, final String... dbCols) {
        TaskRunner.getInstance().executeAsync(() -> {
            dbHelper.updateMockTest(testID, value, dbCols);
            return null;
        });
    }
}
