/*
 * Collects the relative endpoint paths and host keys that the network layer uses, as interface
 * fields that are implicitly public static final. Each path joins one of two prefixes to a fixed
 * hyphenated name, so changing a prefix moves a whole group at once. All values are compile-time
 * constants, so the compiler inlines them into code that reads them, and changing a value here
 * means recompiling those users too.
 */
package indian.education.system.network;

public interface ApiConstants {

    /**
     * The general endpoints share this prefix, and so do the two result-status paths placed after
     * the fast result block.
     */
    String PATH_PREFIX = "";
    /**
     * Only the fast result block below uses this prefix, so that group can be routed apart from
     * the paths built on PATH_PREFIX.
     */
    String PREFIX_FAST_RESULT = "";

    /**
     * No slash is inserted between the prefix and the name, so a non-empty prefix must carry its
     * own trailing separator.
     */
    String GET_STUDY_PAGE_CATEGORY_DATA = PATH_PREFIX + "get-study-page-category-data";
    String GET_CAREER_GUIDE_CATEGORIES_BY_ID = PATH_PREFIX + "get-career-guide-categories-by-id";
    String GET_CAREER_GUIDE_BY_COURSE_ID = PATH_PREFIX + "get-career-guide-by-course-id";
    String GET_HOME_PAGE_DATA = PATH_PREFIX + "get-home-page-data";
    String GET_FURTHER_STUDY_NODE_WITH_CHILDREN = PATH_PREFIX + "get-further-study-node-with-children";
    String GET_SCHOOLS_BY_CAREER_GUIDE_ID = PATH_PREFIX + "get-schools-by-career-guide-id";
    String GET_CONTENT_BY_WB_CATEGORY_ID = PATH_PREFIX + "get-content-by-wb-category-id";

    String GET_STUDY_PAGELAYOUT = PATH_PREFIX + "get-study-pagelayout";
    String GET_CONTENTS = PATH_PREFIX + "get-contents";
    String GET_SCHOOL_PROFILE_BY_HASH = PATH_PREFIX + "get-school-profile-by-hash";
    /**
     * This group covers social and testing endpoints: follows, posts, comments, reports,
     * notifications, mock tests and leaderboards, all on the general prefix.
     */
    String FOLLOW_USER = PATH_PREFIX + "follow-user";
    /**
     * Unlike every other path, this one ends in a query-parameter name after '?', so any text
     * appended to it becomes part of the query string.
     */
    String GET_SCHOOL_BY_HASH_SCHOOL_HASH = PATH_PREFIX + "get-school-by-hash?school_hash";
    String GET_OTHER_USER_LIST = PATH_PREFIX + "get-other-user-list";
    String GET_OTHER_USER_PROFILE = PATH_PREFIX + "get-other-user-profile";
    String REPORT_POST = PATH_PREFIX + "report-post";
    String GET_BOARDS_AND_CLASSES = PATH_PREFIX + "get-boards-and-classes";
    String GET_SUBJECTS = PATH_PREFIX + "get-subjects";
    String POST_USER_BOARD_CLASS = PATH_PREFIX + "post-user-board-class";
    String SEND_ERROR = PATH_PREFIX + "send-error";
    String GET_BOARDS_FOR_POST = PATH_PREFIX + "get-boards-for-post";
    String CREATE_USER_POST = PATH_PREFIX + "create-user-post";
    String GET_POSTS = PATH_PREFIX + "get-posts";
    String GET_POST = PATH_PREFIX + "get-post";
    String MARK_POST_FAVOURITE = PATH_PREFIX + "mark-post-favourite";
    String UPVOTE_POST = PATH_PREFIX + "upvote-post";
    String POST_USER_COMMENT = PATH_PREFIX + "post-user-comment";
    String GET_COMMENTS = PATH_PREFIX + "get-comments";
    String DELETE_COMMENT = PATH_PREFIX + "delete-comment";
    String REPORT_COMMENT = PATH_PREFIX + "report-comment";
    String UPVOTE_COMMENT = PATH_PREFIX + "upvote-comment";
    String DELETE_POST = PATH_PREFIX + "delete-post";
    String GET_ANNOUNCEMENTS = PATH_PREFIX + "get-announcements";
    String GET_BOARD_NOTIFICATION = PATH_PREFIX + "get-board-notification";
    String POST_NOTIFICATION = PATH_PREFIX + "post-notification";
    String GET_MY_MOCKTEST = PATH_PREFIX + "get-my-mocktest";
    String GET_MOCK_TEST_LIST_BY_CAT_ID = PATH_PREFIX + "get-mock-test-list-by-cat-id";
    String POST_MCQ_USER_ANSWER = PATH_PREFIX + "post-mcq-user-answer";
    String DOWNLOAD_MOCK_TEST = PATH_PREFIX + "download-mock-test";
    String GET_LEADERBOARD_DATA = PATH_PREFIX + "get-leaderboard-data";
    String GET_LEADERBOARD_COMPARE = PATH_PREFIX + "get-leaderboard-compare";
    String SAVE_USER_TEST_RESULT = PATH_PREFIX + "save-user-test-result";
    String GET_RESULT_BY_USER_AND_PAPER_ID = PATH_PREFIX + "get-result-by-user-and-paper-id";
    String GET_TIMELINE = PATH_PREFIX + "get-timeline";
    String SET_USER_RESULT_UNIQUE_ID = PATH_PREFIX + "set-user-result-unique-id";
    String GET_TIMELINE_UNIQUE_ID = PATH_PREFIX + "get-timeline-unique-id";
    String UPDATE_MOBILE_USER_PROFILE = PATH_PREFIX + "update-mobile-user-profile";
    String POST_SURVEY_ANSWER = PATH_PREFIX + "post-survey-answer";
    String GET_RESULT_BOARD_CATEGORIES = PATH_PREFIX + "get-result-board-categories";
    String GET_BOARD_CONFIG = PATH_PREFIX + "get-board-config";

    String LOGIN_SIGNUP_MOBILE_USER = PATH_PREFIX + "login-signup-mobile-user";


/************************       fast result ******************/

    String GET_BOARD_RESULT_CONFIGS = PREFIX_FAST_RESULT + "get-board-result-configs";
    /**
     * The fast result group covers board result configs, roll-number lookups, unique-id records
     * and school rankings, all built on PREFIX_FAST_RESULT.
     */
    String GET_BOARD_RESULT_CONFIG_BY_ID = PREFIX_FAST_RESULT + "get-board-result-config-by-id";
    String GET_COMBINATION_RESULT_ROLL_NO = PREFIX_FAST_RESULT + "get-combination-result-roll-no";
    String GET_OVERALL_RESULT_ROLL_NO = PREFIX_FAST_RESULT + "get-overall-result-roll-no";
    String GET_SUBJECT_RESULT_ROLL_NO = PREFIX_FAST_RESULT + "get-subject-result-roll-no";
    String ADD_RESULT_UNIQUE_ID = PREFIX_FAST_RESULT + "add-result-unique-id";
    String GET_RESULT_UNIQUE_ID = PREFIX_FAST_RESULT + "get-result-unique-id";
    String GET_BOARD_RESULT_CONTENT_BY_ID = PREFIX_FAST_RESULT + "get-board-result-content-by-id";
    String GET_SCHOOL_RANKING_BY_STATE_TOTAL = PREFIX_FAST_RESULT + "get-school-ranking-by-state-total";
    String GET_SCHOOL_RANKING_BY_DISTRICT_TOTAL = PREFIX_FAST_RESULT + "get-school-ranking-by-district-total";

    /**
     * These two are result-related but use PATH_PREFIX, not PREFIX_FAST_RESULT, so they move with
     * the general group if the two prefixes diverge.
     */
    String GET_RESULT_STATUS_BY_BOARD = PATH_PREFIX + "get-result-status-by-board";
    String GET_BOARD_RESULTS = PATH_PREFIX + "get-board-results";

    /**
     * These are host keys rather than paths; neither prefix is applied, so changing a prefix
     * leaves them as written.
     */
    String HOST_BOARD_PARSER = "board_parser_host";
    String HOST_SOCIAL = "social_host";
    String HOST_FAST_RESULT = "host_fastresult";
}
