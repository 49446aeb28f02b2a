package com.gallanor.network;

/**
 * Holds string constants for two host entries and for the endpoint names used by the timeline
 * network code. As interface fields, each one is implicitly public, static and final.
 */
public interface TLApiConstants {

    String HOST_SOCIAL = "social_host";
    String HOST_SOCIAL_V1 = "social_host_v1";
    String PATH_PREFIX = "";

    /**
     * These are compile-time constants, so their values are inlined into the classes that use
     * them. Changing one requires recompiling those classes too.
     */
    String GET_POSTS = "get-posts";
    String UPVOTE_POST = "upvote-post";
    String REPORT_POST = "report-post";
    String BOOKMARK_POST = "bookmark-post";
    String DELETE_POST = "delete-post";
    String CREATE_USER_POST = "create-user-post";
    String GET_POST = "get-post";
    String POST_MCQ_SURVEY_ANSWER = "post-mcq-survey-answer";

    String GET_COMMENTS = "get-comments";
    String POST_USER_COMMENT = "post-user-comment";
    String UPVOTE_COMMENT = "upvote-comment";
    String DELETE_COMMENT = "delete-comment";
    String REPORT_COMMENT = "report-comment";

    String GET_TIMELINE = "get-timeline";
    String GET_SUBJECTS = "get-subjects";
    String FOLLOW_USER = "follow-user";
    String GET_OTHER_USER_LIST = "get-follower-following-list";
    String GET_OTHER_USER_PROFILE = "get-other-user-profile";

    String POST_NOTIFICATION = "post-notification";
}
