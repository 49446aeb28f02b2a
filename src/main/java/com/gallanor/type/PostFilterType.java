/*
 * Integer codes for the ways a list of posts can be filtered.
 */
package com.gallanor.type;

public interface PostFilterType {
    int TYPE_ALL_POST = 1;
    int TYPE_ADMIN_POST = 2;
    int TYPE_STUDY_POST = 3;
    int TYPE_BOARD_RESULT = 4;
    int TYPE_BOOKMARK = 5;
    int TYPE_OTHER_USER_POST = 6;
}
