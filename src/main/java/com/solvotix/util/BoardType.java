/*
 * Integer board identifiers, with 0 for no match, plus endpoint names for the class 8, 10 and 12
 * result requests.
 */
package com.solvotix.util;

public interface BoardType {
    int NOT_FOUND = 0;
    int UP = 1;
    int HP = 2;
    int RAJASTHAN = 3;
    int MP = 4;
    int UTTARAKHAND = 5;
    int WB = 6;
    int KERALA = 7;
    int AP = 8;
    int BIHAR = 9;
    int ASSAM = 10;
    int NAGALAND = 11;

    /**
     * These are plain endpoint-name strings.
     */
    String END_POINT_10 = "get-10th-result";
    String END_POINT_12 = "get-12th-result";
    String END_POINT_8 = "get-8th-result";
}
