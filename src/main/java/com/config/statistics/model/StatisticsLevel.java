package com.config.statistics.model;

/**
 * One level of the path the user took to a screen: a category or a content item.
 */
public class StatisticsLevel {
    private final int id;
    private final String title;
    private String type = "category";

    public StatisticsLevel(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public StatisticsLevel setType(String type) {
        this.type = type;
        return this;
    }
}
