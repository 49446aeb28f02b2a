/*
 * String keys that StudyNetworkManager passes to ConfigManager.getData. Host keys select the
 * configured host, and endpoint keys name the path. TOP_COACHING_LOGIN_ID is sent as the value of
 * the "server" parameter.
 */
package com.study.network;

public interface StudyApiConstants {
    String HOST_STUDY = "host_study";
    String HOST_SOCIAL = "social_host";
    String HOST_STUDY_LOGIN = "host_study_login";
    String HOST_FAST_RESULT = "host_fastresult";
    String HOST_VIDEO_OTHER = "host_video_other";

    String GET_STUDY_CATEGORIES = "get-study-categories";
    String GET_STUDY_MAPPING_CATEGORIES = "get-study-mapping-categories";

    String GET_STUDY_WITH_MAPPING_CATEGORIES = "get-study-with-mapping-categories";
    String GET_SUB_CAT_TREE = "get-subcategories-tree";
    String LOGIN_SIGNUP = "login-signup";
    String ADD_SERVER_UID = "add-server-uid";

    String HOST_TEST = "host_test";

    String TOP_COACHING_LOGIN_ID = "top_coaching_login_id";
}
