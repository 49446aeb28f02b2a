/*
 * Collects the levels the user passed through to reach this activity, tagged as category or
 * content, and returns them as one JSON string on request.
 */
package com.config.statistics;

import androidx.appcompat.app.AppCompatActivity;

import com.config.statistics.model.StatisticsLevel;

public class BaseStatsActivity extends AppCompatActivity {
    private final StatisticsLevels statistics = new StatisticsLevels();

    public void addStatistics(StatisticsLevel level) {
        // Levels added without a type are tagged as categories.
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
