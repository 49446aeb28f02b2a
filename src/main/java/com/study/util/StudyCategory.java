/*
 * Integer codes for category item types, content kinds and slider kinds, which StudyUtil switches
 * on to choose a fragment or screen. Every value here is distinct, so any of them can sit together
 * as case labels.
 */
package com.study.util;

public interface StudyCategory {
    /**
     * Zero is also what StudySharedPrefUtil.getItemType returns when no exam detail is stored.
     */
    int CATEGORY_TYPE_DEFAULT = 0;
    int CATEGORY_TYPE_UNKNOWN = -1;

    // Notes
    int CATEGORY_TYPE_NOTES_PRACTICE_TEST = 1002;
    int CATEGORY_TYPE_NOTES_PRACTICE_OTHER_TEST = 1003;
    int CATEGORY_TYPE_NOTES_SUBJECT = 1004;
    int CATEGORY_TYPE_SUBJECT = 1005;

    int CATEGORY_TYPE_PRACTICE_TEST = 1006;
    int CATEGORY_TYPE_MOCK_WITH_SUBCATS = 1007;
    int CATEGORY_TYPE_PDF_BOOKS_LIST = 38;
    int CATEGORY_TYPE_BOOK_PDF = 1008;
    int CATEGORY_TYPE_MOCK_WITH_HEADER = 1009;
    int CATEGORY_TYPE_ARTICLE_WITH_HEADER = 1010;
    int CATEGORY_TYPE_ARTICLE_ADVANCE_EDITORIAL = 1011;
    int CATEGORY_TYPE_ARTICLE_ADVANCE_EDITORIAL_SUB_CAT = 1012;
    int CATEGORY_TYPE_ARTICLE_ADVANCE_EDITORIAL_WEBVIEW = 1013;
    int CATEGORY_TYPE_ARTICLE_ADVANCE_EDITORIAL_SUB_CAT_WEBVIEW = 1014;
    int CATEGORY_TYPE_DPP = 1015;
    int CATEGORY_TYPE_PREVIOUS_YEAR_PAPER_JEE = 1016;
    int CATEGORY_TYPE_CLASSES_NCERT = 1017;

    /**
     * Of this block, StudyUtil sends WB_STUDY_TOP_EXAM to a category list fragment,
     * WB_STUDY_VIDEO_OTHERS to a video playlist and WB_STUDY_MCQ_ADVACE_PAID to the paid module
     * with the category's own id.
     */
    int WB_CONTENT_TYPE_RESULT = 1021;
    int WB_CONTENT_TYPE_DATE_SHEET = 1022;
    int WB_RESULT_PERSONAL = 1023;
    int WB_TIMETABLE_PERSONAL = 1024;
    int WB_STUDY_BOARD_CLASS = 1025;
    int WB_STUDY_GOVT_JOB = 1026;
    int WB_STUDY_NEET_JEE = 1027;
    int WB_STUDY_DAILY_BOOSTER = 1028;
    int WB_STUDY_TOP_EXAM = 1029;
    int WB_STUDY_EXAM_MASTER = 1030;
    int WB_STUDY_COURSES_BOOKS = 1031;
    int WB_STUDY_VIDEO_OTHERS = 1032;
    int WB_STUDY_BOOKS_ADVACE_FREE_BOOK = 1033;
    int WB_STUDY_MCQ_ADVACE_PAID = 1034;

    /**
     * Each of these three opens its own activity through StudySdk when a category is clicked.
     */
    int TYPE_PRE_YEAR_PAPER = 1036;
    int TYPE_IMPORTANT_INFO = 1037;
    int CATEGORY_TYPE_CATEGORY_TABS = 1035;

    int CATEGORY_TYPE_ARTICLE = 8;
    int CATEGORY_TYPE_MOCK = 7;
    /**
     * A clicked category of type 10 is rewritten to CATEGORY_TYPE_BOOK_PDF (1008) before the books
     * screen opens.
     */
    int CATEGORY_TYPE_PDF = 10;
    int CATEGORY_TYPE_SUB_CATEGORY = 21;
    int CATEGORY_TYPE_PAID = 31;
    int LATEST_BOOKS = 1001;
    int CATEGORY_TYPE_QUOTES = 37;

    int CATEGORY_TYPE_MOCK_ARTICLE_ONLY = 16;

    int SLIDER_PACKAGE = 1;
    int SLIDER_SUBSCRIPTION_PLAN_ALL = 2;
    int SLIDER_SUBSCRIPTION_PLAN_SINGLE = 3;
    /**
     * onCategoryClicked has a literal case 4, the same value as SLIDER_EXAM_PAGE, which opens the
     * paid module with id 0.
     */
    int SLIDER_EXAM_PAGE = 4;
    int SLIDER_PLAY_STORE = 5;
    int SLIDER_WEB_URL = 6;
    int CATEGORY_TYPE_CALENDER = 12;
    /**
     * Treated exactly like CATEGORY_TYPE_CLASSES_NCERT (1017) in both StudyUtil switches.
     */
    int CATEGORY_TYPE_NCERT_CLASS = 13;
    int CATEGORY_TYPE_NEWS = 14;
    int CATEGORY_TYPE_MOCK_ARTICLE_PDF = 11;
    int CATEGORY_TYPE_MOCK_ARTICLE = 9;
    int CATEGORY_TYPE_CATEGORY_GRID = 15;
    int CATEGORY_TYPE_CATEGORY_LIST = 17;
    int CATEGORY_TYPE_TOOL_DICTIONARY = 32;
    int CATEGORY_TYPE_TOOL_TRANSLATOR = 33;
    int CATEGORY_TYPE_TOOL_SPELL_CHECKER = 34;
    int CATEGORY_TYPE_TOOL_PRONUNCIATION = 35;
    int CATEGORY_TYPE_WORD_POWER = 36;

}
