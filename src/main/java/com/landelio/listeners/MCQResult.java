/*
 * Holds only the screen side of the result contract. A presenter hands it values already turned
 * into strings and pie slices, along with per-question data and mode switches.
 */
package com.landelio.listeners;

import com.landelio.bean.MCQTestEntity;
import com.landelio.util.piechart.PieHelper;

import java.util.ArrayList;
import java.util.List;

public interface MCQResult {

    /**
     * The result screen, as the presenter drives it.
     */
    interface View {
        void setDataInViews(String title, String correct, String wrong, String unattended, String scoreCount, String rankScore);

        void setTime(String timeTaken);

        void setChartBrief(ArrayList<PieHelper> pieHelpers);

        void setChartAccuracy(ArrayList<PieHelper> pieHelpers, String percentageAccuracy);

        /**
         * isScoreAvailable tells the score chart whether there is a score, sent together with its
         * slices and text.
         */
        void setChartScore(boolean isScoreAvailable, ArrayList<PieHelper> pieHelpers, String score);

        void handleQueData(ArrayList<Integer> queData);

        void isResumeAvailable(boolean isResume);

        void onHandleRanking(String rank, String totalRanking);

        void onStartShimmerAnimation();

        void onStopShimmerAnimation();

        void onHideBottomButtons();

        void onPlayingMode();

        void setReformEffect(List<MCQTestEntity> testEntities);
    }
}
