/*
 * Collects shared integer codes and request-path strings: content types that key the home
 * sections, category types, endpoint names and home slider actions.
 */
package indian.education.system.utils;

public interface Constants {

    /**
     * This is the only negative WB_ code, so it sorts first among the keys of AppHomeData's
     * SparseArray.
     */
    int WB_CONTENT_TYPE_ANNOUNCEMENT = -1000;
    int WB_CONTENT_TYPE_RESULT = 1021;
    int WB_CONTENT_TYPE_DATE_SHEET = 1022;
    /**
     * The personal result and timetable codes map back to 1021 and 1022 through
     * AppHomeData.getItemType.
     */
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
    int WB_RESULT_SCHOOL_RANKING = 1038;
    int WB_RESULT_RANKING = 1042;

       String GET_HOME_PAGE_EXTRA_DATA_V2 = "get-home-page-extra-data-v2";

    /* Category types */
    int CATEGORY_TYPE_UNKNOWN = -1;
    /**
     * The category codes are all distinct. The four-digit ones (1007, 1035, 1036, 1037, 1100)
     * share a range with the WB_ codes but repeat none of them.
     */
    int CATEGORY_TYPE_DEFAULT = 0;
    int CATEGORY_TYPE_MOCK = 7;
    int CATEGORY_TYPE_ARTICLE = 8;
    int CATEGORY_TYPE_MOCK_ARTICLE = 9;
    int CATEGORY_TYPE_PDF = 10;
    int CATEGORY_TYPE_MOCK_ARTICLE_PDF = 11;
    int CATEGORY_TYPE_CALENDER = 12;
    int CATEGORY_TYPE_NCERT_CLASS = 13;
    int CATEGORY_TYPE_NEWS = 14;
    int CATEGORY_TYPE_CATEGORY_GRID = 15;
    int CATEGORY_TYPE_MOCK_ARTICLE_ONLY = 16;
    int CATEGORY_TYPE_CATEGORY_LIST = 17;
    int CATEGORY_TYPE_IMPORTANT_UPDATES = 18;
    int CATEGORY_TYPE_MOCK_HEADER = 19;
    int CATEGORY_TYPE_ARTICLE_HEADER = 20;
    int CATEGORY_TYPE_SUB_CATEGORY = 21;
    int CATEGORY_TYPE_PAID = 31;
    int CATEGORY_TYPE_TOOL_DICTIONARY = 32;
    int CATEGORY_TYPE_TOOL_TRANSLATOR = 33;
    int CATEGORY_TYPE_TOOL_SPELL_CHECKER = 34;
    int CATEGORY_TYPE_TOOL_PRONUNCIATION = 35;
    int CATEGORY_TYPE_WORD_POWER = 36;
    int CATEGORY_TYPE_QUOTES = 37;
    int CATEGORY_TYPE_PDF_BOOKS_LIST = 38;
    int CATEGORY_TYPE_URL_OUTSIDE = 1100;
    int CATEGORY_TYPE_MOCK_WITH_SUBCATS = 1007;
    int CATEGORY_TYPE_CATEGORY_TABS = 1035;
    int TYPE_PRE_YEAR_PAPER = 1036;
    int TYPE_IMPORTANT_INFO = 1037;
    /* Category types*/

    /* Urls */
    String GET_SUB_CAT_TREE = "get-subcategories-tree";
    String DOWNLOAD_MOCK_TEST = "download-mock-test";

    /* Home Slider */
    int SLIDER_PACKAGE = 1;
    /**
     * The slider action codes run from SLIDER_PACKAGE = 1 in steps of one up to 6.
     */
    int SLIDER_SUBSCRIPTION_PLAN_ALL = 2;
    int SLIDER_SUBSCRIPTION_PLAN_SINGLE = 3;
    int SLIDER_EXAM_PAGE = 4;
    int SLIDER_PLAY_STORE = 5;
    int SLIDER_WEB_URL = 6;
}
