/*
 * Integer codes for post categories, split into admin-authored kinds, user-authored kinds, an app
 * store id and online tests.
 */
package com.gallanor.type;

public interface PostCategoryType {
    int ADMIN_ARTICLE = 1;
    int ADMIN_PDF = 2;
    int ADMIN_WEB_URL = 3;
    int ADMIN_VIDEO = 4;
    int APP_STORE_ID = 5;
    int ADMIN_SURVEY = 6;
    int ADMIN_MCQ = 7;
    int USER_ARTICLE = 8;
    int USER_MCQ = 9;
    int ONLINE_TEST= 10;
    int USER_SURVEY = 11;
}
