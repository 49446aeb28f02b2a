/*
 * Collects the app's shared constants as fields of an interface and its nested interfaces, where
 * Java makes every field implicitly public, static and final. The fields fall into integer codes
 * that tell kinds of notifications, fragments, pages, categories and items apart, and string keys
 * for stored preferences, notification data, result fields, request identifiers and analytics
 * event names. Most values are compile-time constants, so the compiler copies them into each class
 * that reads them, and a changed value takes effect there only after those classes are recompiled.
 * Several nested interfaces reuse member names such as SUCCESS, BOARD_ID, SharedPref and
 * ContentTypesList, so code must qualify them with the enclosing interface name.
 */
package indian.education.system.constant;

public interface AppConstant {

    String URL_PDF_OPEN = "";


    /**
     * Codes run from 1 to 10 without gaps and none is 0, so a 0 read from missing data matches no
     * notification type.
     */
    interface NotificationType {
        int OPEN_RESULT_PAGE = 1;
        int OPEN_POST_RESULT = 2;
        int OPEN_STUDY_PAGE = 3;
        int OPEN_TIMELINE_PROFILE = 4;
        int OPEN_WEB_URL = 5;
        int OPEN_WEB_VIEW_URL = 6;
        int OPEN_POST_STUDY = 7;
        int OPEN_EDITORIAL_ARTICLE = 8;
        int OPEN_WEB_VIEW_URL_OUTSIDE_APP = 9;
        int OPEN_WEB_VIEW_URL_OUTSIDE_APP_USER_RESULT = 10;
    }

    /**
     * Holds the same text as PHPSuccessResponse and BoardResult.SUCCESS, so a comparison against
     * any of them gives the same result.
     */
    String SUCCESS = "success";
    int IS_ADS_ENABLED_TOO_MUCH = 3;
    int ADS_POSITION_HOME_PAGE = 2;
    int YOUTUBE_MAX_RESULTS_COUNT = 50;

    String PHPSuccessResponse = "success";
    String PHPFailureResponse = "failure";
    /**
     * ACTIVE/DE_ACTIVE and INT_TRUE/INT_FALSE both encode a flag as 1 or 0, so an int read from
     * stored data can be compared with either pair.
     */
    int ACTIVE = 1;
    int DE_ACTIVE = 0;
    int INT_TRUE = 1;
    int INT_FALSE = 0;
    int MAX_VALUE = 0;
    String DATA = "data";
    /**
     * Same text as AuthConstant.OTHER_USER_ID, so both names address one key.
     */
    String OTHER_USER_ID = "otherUserId";
    String IS_BOOKMARKED_POST = "isBookmarkedPost";
    String FAST_RESULT_HOME_PAGE = "https://www.edu-portal.example/";
    String PRIVACY_POLICY_URL = "https://www.edu-portal.example/app-privacy-policy/app";
    String PRIVACY_POLICY_URL_OLD = "https://www.edu-portal.example/privacy";
    String FACEBOOK_PAGE_URL = "https://www.facebook.com/example-page/";
    String FROM_ACTIVITY = "from_activity";
    String HOME_PYP_DATA = "home_pyp_data";
    /**
     * A compile-time false is inlined, so code guarded by it is compiled into callers but never
     * runs until the value changes and they are rebuilt.
     */
    boolean IS_REMOVE_DATE_SHEET_TIME_TABLE = false;
    String WEB_VIEW_URL = "webViewUrl";
    String POST_PAGE_TYPE = "postPageType";
    String GO_TO_OTHER_FRAGMENT = "goToOtherFragment";
    String QUERY = "query";
    String WEB_SETTING = "web_setting";

    String NO_INTERNET_CONNECTION = "No internet connection.";
    String UPDATE_LATER = "Update later.";

    String CATEGORY = "Category";
    String NO_DATA = "No data";
    String MCQ = "MCQ";
    /**
     * Same text as AuthConstant.SharedPref.BOARD_ID and Notification.BOARD_ID.
     */
    String BOARD_ID = "board_id";
    String ADS_TYPE = "ads_type";

    String CAT_ID = "cat_id";
    String BOARD_TITLE = "board_title";

    String SHOULD_LOAD = "should_load";
    String POSITION = "position";

    String CAT_DATA = "cat_data";

    String BoardIcon = "board_icon";
    String TYPE = "type";
    String TITLE = "Title";
    String DEFAULT_USER_NAME = "User";
    String CLICK_ITEM_ARTICLE = "_Click_Article";


    int PAID_QUE_NOT_VISIT = 6;
    int PAID_QUE_VISIT = 7;
    int PAID_QUE_REVIEW = 10;


    /**
     * Declared as an annotation type, whose fields are still implicitly public static final
     * constants. FRAGMENT_ID_NO_FRAGMENT is 0 and sits below the real ids 1 to 6.
     */
    @interface FragmentIds {
        int FRAGMENT_ID_NO_FRAGMENT = 0;
        int FRAGMENT_ID_HOME = 1;
        int FRAGMENT_ID_POSTS = 2;
        int FRAGMENT_ID_LOGIN = 3;
        int FRAGMENT_ID_PROFILE = 4;
        int FRAGMENT_ID_STUDY = 5;
        int FRAGMENT_ID_DOUBTS = 6;
    }


    /**
     * Page codes 1 to 5 sit beside APP_PAGE_NUMBER, the string key that goes with them.
     */
    interface AppPages {
        int APP_PAGE_ALL_DOUBTS_POSTS = 1;
        int APP_PAGE_MY_BOOKMARKED_POST = 2;
        int APP_PAGE_MY_DOUBTS = 3;
        int APP_PAGE_POST_ASK_QUESTION = 4;
        int APP_PAGE_POST_SHARE_INFO = 5;

        String APP_PAGE_NUMBER = "appPageNumber";
    }


    // Shared Preference Key Variables
    interface AuthConstant {
        String OTHER_USER_ID = "otherUserId";
        /**
         * This key goes with the two int values below, 1 for followers and 2 for followings.
         */
        String SHOW_FOLLOWERS_OR_FOLLOWINGS = "showFollowersOrFollowings";
        int SHOW_FOLLOWERS = 1;
        int SHOW_FOLLOWINGS = 2;

        /**
         * Lower-case provider names, one for each sign-in method the constants name.
         */
        String FIREBASE_PROVIDER_GPLUS = "google";
        String FIREBASE_PROVIDER_PHONE = "phone";
        String FIREBASE_PROVIDER_PASSWORD = "password";
        String FIREBASE_PROVIDER_FACEBOOK = "facebook";

        interface OneSignalTagValue {
            /**
             * The two values for TAG_USER_TYPE, which separate registered from unregistered users.
             */
            String TAG_USER_TYPE_REGISTERED = "registered";
            String TAG_USER_TYPE_UNREGISTERED = "unregistered";
        }

        interface OneSignalTag {
            String TAG_USER_TYPE = "user_type";
            String TAG_USER_ID = "user_id";
            String TAG_NAME = "name";
            String TAG_BIRTHDATE = "birthdate";
            String TAG_GENDER = "gender";
            String TAG_POSTCODE = "postcode";
        }

        /**
         * Nested inside AuthConstant, so it differs from the top-level SharedPref below. An
         * unqualified SharedPref inside AppConstant resolves to the top-level one, and this one
         * needs AuthConstant.SharedPref.
         */
        interface SharedPref {
            String IS_LOGIN_SKIPPED = "is_login_skipped";
            String USER_ID = "user_id";
            String UUID_RESULT_NATIVE = "uuid_result_native";
            String USER_NAME = "user_name";
            String BOARD_NAME = "board_name";
            String BOARD_IMAGE = "board_image";
            String PLAYER_ID = "player_id";
            String IS_SKIP_ENABLE = "is_skip_enable";
            String CLASS_ID = "class_id";
            String CLASS_SELECTED = "class_selected";
            String CLASS_ALIAS = "class_alias";
            String BOARD_ID = "board_id";
            String BOARD_RESULT_ID = "board_result_id";
            String BOARD_LIST_LOADED = "board_list_loaded";
            String YEAR = "year";
            String USER_RESULT_UNIQUE_ID = "user_result_unique_id";
            String IS_SCHOOL_RANKING_AVAILABLE = "is_school_ranking_available";


            /**
             * A separate key from USER_RESULT_UNIQUE_ID, so the two values are stored
             * independently.
             */
            String USER_RESULT_UNIQUE_ID_SINC = "user_result_unique_id_sinc";
        }

        interface SettingKey {
            /**
             * The key text differs from the field name, and it is the text that is stored.
             */
            String NOTIFICATION_SOUND = "notifications_vibrate";
            /**
             * Same text as AuthConstant.SharedPref.USER_NAME, so both names address one entry.
             */
            String USER_NAME = "user_name";
        }
    }

    interface SharedPref {
        String IS_HOME_BANNER_DISABLE = "is_home_banner_disable";
        /**
         * The stored key is "appUser", not a name derived from the field.
         */
        String FCM_TOKEN = "appUser";
        String WEB_VIEW_FONT_SIZE = "webViewFontSize";
        String IS_EXTRA_CALL_DISABLE = "isExtraCallDisable";
        String IS_NIGHT_MODE_ENABLE = "isNightModeEnable";

        /**
         * The two ad id entries differ only in their suffix, 1 for banner and 2 for full.
         */
        String AD_ID_BANNER = "ad1";
        String AD_ID_FULL = "ad2";

        String USER_RESULT_TIMELINE = "isExtraCallDisable";
        String USER_UID = "userUid";
        String USER_EMAIL = "userEmail";
        String USER_PHOTO_URL = "photoUrl";
        String APP_CURRENT_VERSION = "appCurrentVersion";
        String CURRENT_PLAY_STORE_VERSION = "play_store_version";
        String USER_ML_DATA = "user_ml_data";
        String URL_PDF_OPEN = "url_pdf_open";
        String HOST_APP = "host_app";
        String HOST_CONFIG = "host_config";
        String HOST_JOBS = "host_jobs";
        String HOST_BOARD = "host_board";
        String HOST_BOARD_RESULT = "host_board_result";
    }

    interface ErrorMessages {

        String SERVER_ISSUES = "Server issue";
    }


    interface HttpRequestVarNames {
        String ITEM_TYPE = "item_type";
        String ITEM_CAT_ID = "item_cat_id";
        String ITEM_ID = "item_id";


    }


    // Firebase Deeplinking Variables
    interface DeepLinking {

        String DEEPLINK_TYPE_POST = "post";
        String DEEPLINK_TYPE_CATEGORY = "category";
        String DEEPLINK_TYPE_OTHER_BOARD = "other-board";
        String DEEPLINK_TYPE_OTHER_BOARD_CLASS_RESULT = "other-board-class-result";
    }

    /**
     * Codes are scoped to each interface, so one number means different things in different
     * groups: 4 is HAVE_CONTENT here, HAVE_ARTICLE in HomeTypes and TEST_CATEGORY in ItemTypes.
     */
    interface CategoryTypes {
        int HAVE_SUB_CATEGORIES = 1;
        int WILL_TEST_CATEGORIES = 2;
        int HAVE_TEST_CATEGORIES = 3;
        int HAVE_CONTENT = 4;
    }

    interface ContentTypes {
        /**
         * With the list below, HAVE_PDF (3) reads "PDF" and VIDEO_LINK (5) reads "VIDEO".
         */
        int HAVE_Notes_Article = 1;
        int HAVE_IMAGE = 2;
        int HAVE_PDF = 3;
        int MCQ_TEST = 4;
        int VIDEO_LINK = 5;

        /**
         * Indexed by the content type codes above, with 0 as "Undefined"; the array has 6 entries.
         * Being final fixes only the reference, so elements can still be reassigned.
         */
        String[] ContentTypesList = new String[]{"Undefined", "ARTICLE", "IMAGE", "PDF", "MCQ TEST", "VIDEO"};
    }

    interface HomeTypes {
        int HAVE_SUB_CATEGORIES = 1;
        int HAVE_CONTENT_LIST = 2;
        int HAVE_PDF = 3;
        int HAVE_ARTICLE = 4;
        int HAVE_TEST_CATEGORY = 5;
        int HAVE_SURVEY = 6;
        int HAVE_VIDEO = 7;
        int HAVE_STORE_APP_ID = 8;
        int HAVE_WEB_URL = 9;
        int HAVE_TESTS_LIST = 10;

        /**
         * Holds 11 entries with "Undefined" at index 0, so each code from 1 to 10 indexes its own
         * label, for example HAVE_VIDEO (7) gives "VIDEO". Any code outside 0 to 10 throws
         * ArrayIndexOutOfBoundsException, and the elements can be reassigned at run time.
         */
        String[] ContentTypesList = new String[]{"Undefined", "SUB CATEGORY", "CONTENT LIST", "PDF", "ARTICLE", "TEST CATEGORY", "SURVEY", "VIDEO", "STORE_APP_ID", "WEB URL", "TESTS LIST"};
    }

    interface ItemTypes {
        /**
         * Codes run 1 to 18 without gaps. Admin content kinds take 9 to 13 and user content kinds
         * take 14 to 17.
         */
        int HAVE_SIMPLE_SUB_CATEGORIES = 1;
        int HAVE_TEST_CATEGORIES = 2;
        int HAVE_SIMPLE_CONTENTS = 3;
        int TEST_CATEGORY = 4;
        int STORE_APP_ID = 5;
        int VIDEO_LINK = 6;
        int WEB_URL = 7;
        int WEB_VIEW_URL = 8;
        int ADMIN_NOTES_ARTICLE = 9;
        int ADMIN_IMAGE = 10;
        int ADMIN_PDF = 11;
        int ADMIN_MCQ = 12;
        int ADMIN_SURVEY = 13;
        int USER_ARTICLE = 14;
        int USER_IMAGE = 15;
        int USER_MCQ = 16;
        int USER_SURVEY = 17;
        int APP_ID_ANDROID = 18;
    }

    interface Notification {
        // all extra data for notifications
        String CAT_ID = "cat_id";
        String TYPE = "type";
        String POST_ID = "post_id";
        String STUDY_CATEGORY_ID = "study_category_id";
        String BOARD_CATEGORY_ID = "board_category_id";
        String BOARD_CONTENT_ID = "board_content_id";
        String BOARD_ID = "board_id";
        String BOARD_MY_RESULT = "board_my_result";
        String ARTICLE_ID = "article_id";
        String APP_ID = "app_id";
        String VERSION = "version";
        String USER_ID = "user_id";
        String POST_ID_FOR_COMMENTS = "post_id_for_comments";
        String WEB_URL = "web_url";
        String IS_WEB_VIEW = "is_web_view";
        String BOARD_CATEGORY_NAME = "boardCategoryName";
        String BOARD_CATEGORY_IMAGE = "boardCategoryImage";
        String NOTIFICATION_JSON_DATA = "notificationJsonData";
        String COMMENT_ID = "comment_id";
    }

    interface BoardNotification {
        /**
         * The category marker is -1, below the content codes 1 to 4, so it cannot be mistaken for
         * one of them.
         */
        int BoardNotificationCategory = -1;

        int HAVE_Board_notification_Notes_Article = 1;
        int HAVE_Board_notification_Notes_SIMPLE = 2;
        int HAVE_Board_notification_URL = 3;
        int HAVE_Board_notification_PDF = 4;
    }

    interface CareerGuide {
        String ShortMessage = "short_message";
        String LongMessage = "long_message";
        String PredictionMarks = "prediction_marks";
        String MESSAGE = "message";
        String ID = "id";
        /**
         * The key text "check_school" differs from the field name.
         */
        String IS_SCHOOL_DISPLAY = "check_school";
        /**
         * Two int source codes, 1 and 2, that are told apart only by their names.
         */
        int SCHOOL_FROM_PYTHON = 2;
        int SCHOOL_FROM_PHP = 1;

        String SCHOOL_INFO_TARGET = "school_info_target";

    }

    interface SchoolProfile {
        String SchoolProfileBaseModel = "SchoolProfileBase";
        String SchoolAdmissionInfo = "SchoolAdmissionInfo";
        String SchoolAddress = "SchoolAddress";
        String SchoolDistrict = "SchoolDistrict";
        String SchoolState = "SchoolState";
        String SchoolContact = "SchoolContact";
        String SchoolSocialMedia = "SchoolSocialMedia";
        String classType = "classType";
    }

    interface BoardResult {
        /**
         * serverSuccess and SUCCESS hold the same text, so either can be used to test a response.
         */
        String serverSuccess = "success";
        String SUCCESS = "success";
        String DISTRICT = "district";
        String SCHOOL_NAME = "SchoolName";
        String SCHOOL = "school";
        String NAME = "name";
        String COMBINATION_SUBJECT = "subject";
        String COMBINATION_CLASS10_ANALYSIS = "manual";
        String OverAllOnlyAnalysis = "OverAllOnlyAnalysis";


        String COMBINATION_CLASS12_ANALYSIS = "core_stream";
        String SR_FILTER_SELECTED_SCHOOL_MD_5 = "sr_filter_selected_school_md_5";
        String SR_FILTER_SELECTED_CLASS = "srFilterSelectedClass";
        String SR_FILTER_SELECTED_STATE = "srFilterSelectedState";
        String SR_FILTER_SELECTED_DISTRICT = "srFilterSelectedDistrict";
        String SR_FILTER_SELECTED_STATE_NAME = "srFilterSelectedStateName";
        String SR_FILTER_SELECTED_STREAM = "srFilterSelectedStream";
        String STATE = "state";
        /**
         * WINNING, LOSING and TIE are three distinct outcome strings.
         */
        String WINNING = "winning";
        String LOSING = "losing";
        String TIE = "tie";
        String TYPE_FILTER = "type_filter";
        /**
         * The field names here mix cases, but only the string values are used as keys.
         */
        String registration_number = "registration_number";
        String from = "from";
        String Practical = "Practical";
        String Theory = "Theory";
        String Total = "Total";
        String Cce = "Cce";
        String IS_PASS = "isPass";
        String boardResultConfig = "boardResultConfig";
        String subjectMarks = "subjectMarks";
        String subjectGetTotalMarks = "subjectGetTotalMarks";
        String subjectTheoryTotalMarks = "subjectTheoryTotalMarks";
        String subjectGetTheoryTotalMarks = "subjectGetTheoryTotalMarks";
        String subjectPracticalTotalMarks = "subjectPracticalTotalMarks";
        String subjectGetPracticalTotalMarks = "subjectGetPracticalTotalMarks";
        String subjectTotalMarks = "subjectTotalMarks";
        String subjectCCETotalMarks = "subjectCCETotalMarks";
        String subjectGetCCETotalMarks = "subjectGetCCETotalMarks";
        String compulsorySubjectsData = "compulsorySubjectsData";
        String compulsorySubjects = "compulsorySubjects";
        String PunjabAnalyticsDescriptions = "PunjabAnalyticsDescriptions";

        String subjectAnalysis = "subjectAnalysis";
        String subjectBoardInfo = "subjectBoardInfo";
        String combinationAnalysisData = "combinationAnalysisData";
        String boardInternal = "boardInternal";
        String RawMarkSheet = "RawMarkSheet";


        String GETMARKS = "getMarks";
        String PERCENTAGE = "percentage";

        String TITLE = "title";
    }

    interface DownloadPdf {
        String PDF_FILE_NAME = "pdf_file_name";
        String PDF_FILE_URL = "pdf_file_url";
        String PDF_FILE_CATEGORY = "pdf_file_category";
        String isAdvanced = "isadvanced";

        /**
         * A directory name rather than a key, kept in the same group as the PDF keys.
         */
        String downloadDirectory = "PDFViewer";
    }

    interface ItemType {
    }

    interface AskDoubt {
        String Image = "image";
        /**
         * The five option keys differ only in their final digit, from option1 to option5.
         */
        String Option1 = "option1";
        String Option2 = "option2";
        String Option3 = "option3";
        String Option4 = "option4";
        String Option5 = "option5";
        String Description = "description";
        String ANS = "ans";
        String from = "from";
    }

    // interface for api calling flags
    interface NetworkAPIsIds {
        /**
         * Each value spells its own constant name, so an id that is logged or compared maps
         * straight back to its constant.
         */
        String RankingFragment = "RankingFragment";
        String CareerFurtherStudyActivity = "CareerFurtherStudyActivity";
        String SchoolProfile = "SchoolProfile";
        String MAIN_ACTIVITY = "MAIN_ACTIVITY";
        String CAREER_GUIDE_FRAGMENT = "CAREER_GUIDE_FRAGMENT";
        String CAREER_OPTIONS_FRAGMENT = "CAREER_OPTIONS_FRAGMENT";
        String FOLLOW_USER = "FOLLOW_USER";
        String CREATE_USER_POST = "CREATE_USER_POST";
        String UPVOTE_POST = "UPVOTE_POST";
        String UPVOTE_COMMENT = "UPVOTE_COMMENT";
        String GET_POSTS = "GET_POSTS";
        String GET_COMMENTS = "GET_COMMENTS";
        String POST_COMMENT = "POST_COMMENT";
        String POST_NOTIFICATION = "POST_NOTIFICATION";
        String REPORT_POST = "REPORT_POST";
        String DELETE_POST = "DELETE_POST";
        String GET_OTHER_USER_PROFILE = "GET_OTHER_USER_PROFILE";
        String REPORT_COMMENT = "REPORT_COMMENT";
        String DELETE_COMMENT = "DELETE_COMMENT";
        String UPDATE_PROFILE = "UPDATE_PROFILE";
        String GET_LIST_DATA = "GET_LIST_DATA";
        String GET_RESULT_TIMELINE = "GET_RESULT_TIMELINE";
        String POST_MCQ_ANSWER = "POST_MCQ_ANSWER";
        String GET_BOARD_RESULT_CONTENT = "GET_BOARD_RESULT_CONTENT";
        String GET_SUBJECTS = "GET_SUBJECTS";
    }


    // Firebase analytics event names
    interface FBAnalyticsEvent {
        /**
         * Values are lower-case words joined by underscores, and the event names run through the
         * end of this group.
         */
        String CHECK_RESULT_CLICK = "check_result_click";
        String BOARD_ICON_CLICK = "board_icon_click";
        String TAB_VISIT = "tab_visit";
        String HOME_BOX_CLICK = "home_box_click";

        String RESULT_PAGE_SHARE = "result_page_share";

        /**
         * The value is shortened to "s_paper_sub_click", so searching by the field name will not
         * find it in logged data.
         */
        String SAMPLE_PAPER_SUBJECT_CLICK = "s_paper_sub_click";

        String NOTIFICATION_SUBSCRIBE = "notification_subscribe";
        String NOTIFICATION_UNSUBSCRIBE = "notification_unsubscribe";

        String HOME_RATE_US = "home_rate_us_click";
        String ANNOUNCEMENT_CLICK = "announcement_click";
        String HOME_SHARE = "home_share_click";
        String APP_NOTIFICATION_CLICK = "app_notification_click";
        String PROFILE_EDIT_CLICK = "profile_edit_click";
        String PROFILE_PAGE_ERROR = "profile_page_error";
        String SETTING_BTN_CLICK = "setting_btn_click";

        String STATE_LINK_CLICK = "state_link_click";
        String JOB_APP_DETAILS_PAGE = "job_app_detail_page";
        String JOB_SHARE_TITLE = "job_share_title";
        String JOB_CATEGORY_CLICK = "job_category_click";
        /**
         * The value is shortened to "job_quali_click", unlike the field name.
         */
        String JOB_QUALIFICATION_CLICK = "job_quali_click";
        String JOB_STATE_CLICK = "job_state_click";
        String JOB_DETAILS_PAGE = "job_detail_page";
        String JOB_URL_VISIT = "job_url_visit";

        /**
         * The last three names cover sharing or creating a PDF and sharing a bitmap.
         */
        String SHARE_PDF = "share_pdf";
        String CREATE_PDF = "create_pdf";
        String SHARE_BITMAP = "share_bitmap";

    }

}
