package gk.mokerlib.paid.util;

/**
 * CATEGORY: the paid home page shows only the exams listed in AdvanceMCQProperty.getExamIds().
 */
public enum AdMCQHomePageType {
    CATEGORY
}
