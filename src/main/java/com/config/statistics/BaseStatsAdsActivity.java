/*
 * Keeps the same ordered level list as BaseStatsActivity, for activities built on
 * AdsAppCompactActivity, and returns it as one JSON string.
 */
package com.config.statistics;

import com.config.statistics.model.StatisticsLevel;
import com.midanix.AdsAppCompactActivity;

public class BaseStatsAdsActivity extends AdsAppCompactActivity {
    private final StatisticsLevels statistics = new StatisticsLevels();

    public void addStatistics(StatisticsLevel level) {
        // The one-argument form tags the level as a category.
        addStatistics(level, "category");
    }

    /**
     * type: "category" or "content".
     */
    public void addStatistics(StatisticsLevel level, String type) {
        statistics.add(level, type);
    }

    public String getStatistics() {
        return statistics.toJson();
    }
}
