/*
 * Holds the test screen's contract with its presenter and two download outcomes. One outcome is a
 * plain open flag; the other also carries the query that selects the saved questions.
 */
package com.landelio.listeners;

import com.helper.callback.NetworkListener;
import com.landelio.bean.MCQBaseMockTestBean;

import java.util.ArrayList;

public interface MCQTest {

    /**
     * The test screen, as the presenter drives it.
     */
    interface View extends BaseListener.View {
        void setupToolbar(String title);

        void setDataOneTime(String negativeMarks, String queMarks);

        void updateTime(String timerText);

        void updateCountViews(String correct, String wrong, String skipped);

        void updateBookmarkIcon(boolean addedInWishList);

        void handleViewVisible(boolean isClose, boolean isEnable, boolean isVisible);

        void isSeeAnswer(boolean isClose, boolean isEditable);

        /**
         * refreshSidebarAdapter takes the same arguments as this method: the question list, a
         * count, the number of questions, the answer data and the see-answer flag.
         */
        void setSidebarAdapter(ArrayList<MCQBaseMockTestBean> mockTestArrayList, int count, int numberOfQue, ArrayList<Integer> dataAns, boolean seeAnswer);

        void refreshSidebarAdapter(ArrayList<MCQBaseMockTestBean> mockTestArrayList, int count, int numberOfQue, ArrayList<Integer> dataAns, boolean seeAnswer);
    }

    /**
     * Whether the test is saved and can be opened.
     */
    interface Download {
        void openMCQ(boolean isOpen);

        /**
         * The retry hooks default to doing nothing, so implementers may ignore them.
         */
        default void onRetry(NetworkListener.Retry retry) {
        }
    }

    /**
     * Whether questions are saved, and the query that selects them.
     */
    interface DownloadWithQuery {
        void openMCQ(boolean isOpen, String query);

        default void onRetry(NetworkListener.Retry retry) {
        }
    }
}
