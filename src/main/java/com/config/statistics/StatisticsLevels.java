package com.config.statistics;

import com.config.config.ConfigManager;
import com.config.statistics.model.StatisticsLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * The levels a stats activity collected, in the order they were added.
 */
class StatisticsLevels {
    private final List<StatisticsLevel> levels = new ArrayList<>();

    void add(StatisticsLevel level, String type) {
        levels.add(level.setType(type));
    }

    /**
     * The levels as a JSON array, e.g. [{"id":5,"title":"Maths","type":"category"}].
     */
    String toJson() {
        return ConfigManager.getGson().toJson(levels);
    }
}
