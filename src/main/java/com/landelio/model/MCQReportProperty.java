package com.landelio.model;

import java.io.Serializable;

/**
 * What the performance report covers: the submitted attempts its query selects ("cat_id=12";
 * all of them when empty), under its title.
 */
public class MCQReportProperty implements Serializable {

    private String title;
    private String query;

    public String getTitle() {
        return title;
    }

    public MCQReportProperty setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getQuery() {
        return query;
    }

    public MCQReportProperty setQuery(String query) {
        this.query = query;
        return this;
    }
}
