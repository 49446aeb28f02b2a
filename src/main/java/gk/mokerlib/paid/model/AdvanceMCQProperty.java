package gk.mokerlib.paid.model;

import gk.mokerlib.paid.util.AdMCQHomePageType;

/**
 * How the host app shows the paid section: a home page of chosen exams (CATEGORY with examIds),
 * and whether exam selection is off.
 */
public class AdvanceMCQProperty {

    private AdMCQHomePageType adMCQHomePageType;
    private String examIds;
    private boolean isExamDisable;

    public AdMCQHomePageType getAdMCQHomePageType() {
        return adMCQHomePageType;
    }

    public String getExamIds() {
        return examIds;
    }

    public boolean isExamDisable() {
        return isExamDisable;
    }
}
