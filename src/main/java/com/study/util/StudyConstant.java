/*
 * Shared string keys, user messages and integer codes used in intents, bundles and preferences,
 * with nested interfaces for errors, analytics and notification fields.
 */
package com.study.util;

import com.study.R;

public interface StudyConstant {
    int ACTIVE = 1;
    int ADS_POSITION_HOME_PAGE = 2;
    String SUCCESS = "success";
    String TYPE = "type";
    String TITLE = "title";
    String HOST = "host";
    String IS_STUDY_LOGIN = "is_study_login";
    /**
     * showNoData shows this text whenever the device is offline, overriding any message from the
     * caller.
     */
    String NO_INTERNET_CONNECTION = "No Internet Connection";
    String NO_DATA = "No data";
    String SAMPLE_YOUTUBE_MULTIPLE_PLAYLIST_IDS = "PL2Qkn8bZBwEvaJcF0iykvY2ES5Ofs9tuB, PL2Qkn8bZBwEu2IYKortWcARO10ns2CmEQ";
    String RESULT_DATA = "result_data";
    /**
     * handlePaidMCQUrl forwards a URL only when it contains this substring.
     */
    String KEY_ADVANCE_MCQ = "advance-mcq";
    /**
     * Extra and argument key under which StudyUtil passes every category model or property;
     * getFragmentByType also writes the same literal directly.
     */
    String CAT_DATA = "cat_property";
    int DEFAULT_IMAGE_PLACE_HOLDER_FOR_MCQ_SDK = R.drawable.exam_place_holder;

    interface ERROR{
        String MSG_ERROR = "Error, please try later.";
        /**
         * Toasted by onCategoryClicked for an unhandled item type, while DATA_NOT_FOUND is toasted
         * when the category is null.
         */
        String CATEGORY_NOT_FOUND = "Error, This is not supported. Please update";
        String DATA_NOT_FOUND = "Error, Data not found";
    }

    interface Analytics{
        String STUDY_EXAM_SELECT = "Study_Exam_Select";
        String CATEGORY = "Study_Category";
    }
    interface Notification {
        String USER_ID = "user_id";
        String POST_ID="post_id";
        String COMMENT_ID="comment_id";
        String CAT_ID="cat_id";
        String WEB_URL="web_url";
        String ARTICLE_ID = "article_id";
        String IS_WEB_VIEW="is_web_view";
        /**
         * Same key string as the top-level TYPE constant.
         */
        String NOTIFICATION_TYPE="type";
        String VERSION="version";

        interface Type{
            int OPEN_RESULT_PAGE = 1;
            int OPEN_POST_RESULT = 2;
            int OPEN_STUDY_PAGE = 3;
            int OPEN_TIMELINE_PROFILE = 4;
            int OPEN_WEB_URL = 5;
            int OPEN_WEB_VIEW_URL = 6;
            int OPEN_POST_STUDY = 7;
            int OPEN_EDITORIAL_ARTICLE = 8;
        }
    }
}
