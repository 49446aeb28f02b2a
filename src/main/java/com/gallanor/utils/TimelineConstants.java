/*
 * Holds shared string keys and integer codes; interface fields are implicitly public static final.
 * Nested interfaces group them by use: intent extras, network request ids, activity request codes,
 * deep-link types and notification payload fields. The navigation helpers read keys such as DATA,
 * POST_FILTER_TYPE, AuthConstant.OTHER_USER_ID and Notification.POST_ID from here, so sender and
 * receiver stay matched only while both use the same constant.
 */
package com.gallanor.utils;

public interface TimelineConstants {
    /**
     * Same value as AuthConstant.OTHER_USER_ID, so an extra stored under either key is found with
     * the other.
     */
    String OTHER_USER_ID = "otherUserId";
    String TITLE = "Title";
    String NO_DATA = "No data";
    String DATA = "data";
    String GO_TO_OTHER_FRAGMENT = "goToOtherFragment";
    String TYPE = "type";
    // Post filter type
    String POST_FILTER_TYPE = "postPageType";
    String NO_INTERNET_CONNECTION = "No internet connection.";
    String downloadDirectory = "downloadDirectory";
    int MAX_RESULTS_COUNT = 5;
    String MCQ = "MCQ";
    String MCQ_ANSWER_USER = "User";
    String WEB_VIEW_URL = "webViewUrl";
    /**
     * Same text as MCQ_ANSWER_USER, but the two are separate constants: changing one leaves the
     * other as it is.
     */
    String DEFAULT_USER_NAME = "User";
    String BOARD_TITLE = "board_title";
    String BOARD_ID = "board_id";

    /**
     * Each id string equals its field name, so the ids stay distinct as long as the field names
     * do.
     */
    interface NetworkAPIsIds {
        String CREATE_USER_POST = "CREATE_USER_POST";
        String GET_SUBJECTS = "GET_SUBJECTS";
        String GET_POSTS = "GET_POSTS";

        String POST_COMMENT = "POST_COMMENT";
        String DELETE_COMMENT = "DELETE_COMMENT";
        String DELETE_POST = "DELETE_POST";
        String REPORT_POST = "REPORT_POST";
        String POST_MCQ_ANSWER = "POST_MCQ_ANSWER";
        String REPORT_COMMENT = "REPORT_COMMENT";
        String UPVOTE_POST = "UPVOTE_POST";
        String UPVOTE_COMMENT = "UPVOTE_COMMENT";
        String GET_COMMENTS = "GET_COMMENTS";
        String GET_OTHER_USER_PROFILE = "GET_OTHER_USER_PROFILE";
        String POST_NOTIFICATION = "POST_NOTIFICATION";
        String FOLLOW_USER = "FOLLOW_USER";
    }

    interface AppPages {

        String APP_PAGE_NUMBER = "appPageNumber";
        int APP_PAGE_ALL_DOUBTS_POSTS = 1;
        int APP_PAGE_MY_BOOKMARKED_POST = 2;
        int APP_PAGE_MY_DOUBTS = 3;
        int APP_PAGE_POST_ASK_QUESTION = 4;
        int APP_PAGE_POST_SHARE_INFO = 5;
    }

    /**
     * Request codes run consecutively from 121 to 131 with no repeats, so a result handler can
     * tell which request returned.
     */
    interface StartActivityForResult {
        int START_LOGIN_ACTIVITY_FOR_CREATE_POST = 121;
        int START_LOGIN_ACTIVITY_FOR_DELETE_POST = 122;
        int START_LOGIN_ACTIVITY_FOR_BOOKMARK_POST = 123;
        int START_LOGIN_ACTIVITY_FOR_REPORT_POST = 124;
        int START_LOGIN_ACTIVITY_FOR_LIKE_POST = 125;
        int START_LOGIN_ACTIVITY_FOR_NOTIFICATION_POST = 126;
        int START_LOGIN_ACTIVITY_FOR_CREATE_COMMENT = 127;
        int START_LOGIN_ACTIVITY_FOR_DELETE_COMMENT = 128;
        int START_LOGIN_ACTIVITY_FOR_REPORT_COMMENT = 129;
        int START_LOGIN_ACTIVITY_FOR_LIKE_COMMENT = 130;
        int START_LOGIN_ACTIVITY_FOR_FOLLOW_USER = 131;
    }

    /**
     * SHOW_FOLLOWERS and SHOW_FOLLOWINGS hold the distinct values 1 and 2 for the extra keyed by
     * SHOW_FOLLOWERS_OR_FOLLOWINGS.
     */
    interface AuthConstant {
        String OTHER_USER_ID = "otherUserId";
        int SHOW_FOLLOWERS = 1;
        String SHOW_FOLLOWERS_OR_FOLLOWINGS = "showFollowersOrFollowings";
        int SHOW_FOLLOWINGS = 2;

        interface SharedPref {
            String SUBJECT_TITLE = "subject_title";
        }
    }

    interface AppLanguage {
        String appLanguage = "appLanguage";
    }

    /**
     * Three distinct codes, 1 to 3, one per invite channel.
     */
    interface InviteToFollow {
        int INVITE_FRIEND_TO_FOLLOW_ON_FACEBOOK = 1;
        int INVITE_FRIEND_TO_FOLLOW_ON_WHATS_APP = 2;
        int INVITE_FRIEND_TO_FOLLOW_ON_EMAIL = 3;
    }

    interface DeepLinking {
        String DEEPLINK_TYPE_POST = "post";
        String DEEPLINK_TYPE_CATEGORY = "category";
        String DEEPLINK_TYPE_PROFILE = "profile";
        String DEEPLINK_TYPE_CONTENT = "content";
        String DEEPLINK_TYPE_OTHER_BOARD = "other-board";
        String DEEPLINK_TYPE_OTHER_BOARD_CLASS_RESULT = "other-board-class-result";
    }

    /**
     * These are field names for notification payloads; NOTIFICATION_TYPE shares the value "type"
     * with the top-level TYPE.
     */
    interface Notification {
        String VERSION = "version";
        String NOTIFICATION_TYPE = "type";
        String POST_ID = "post_id";
        String COMMENT_ID = "comment_id";
        String USER_ID = "user_id";
        String WEB_URL = "web_url";


        /**
         * Codes run from 1 to 7 and continue with 9 and 10; each value is distinct.
         */
        interface Type {
            int OPEN_RESULT_PAGE = 1; //open result page
            int OPEN_POST_RESULT = 2; //open post result page
            int OPEN_STUDY_PAGE = 3;  //open study page
            int OPEN_TIMELINE_PROFILE = 4; //open timeline profile page
            int OPEN_WEB_URL = 5; //open web url
            int OPEN_WEB_VIEW_URL = 6; //open web url in web view
            int OPEN_POST_STUDY = 7; //open post study page
            int OPEN_WEB_VIEW_URL_OUTSIDE_APP = 9; //open web url in web view outside app
            int OPEN_WEB_VIEW_URL_OUTSIDE_APP_USER_RESULT = 10; //open web url outside app with user result

        }
    }
}
