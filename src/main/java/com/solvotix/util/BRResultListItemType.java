/*
 * Integer codes naming result-list row layouts, grouped into headers, normal rows and
 * board-specific variants. Every value differs from all the others, so each code maps back to
 * exactly one name.
 */
package com.solvotix.util;

public interface BRResultListItemType {
    int ZERO = 0;

    /**
     * The "SINGLE", "TWO", "FIVE" and "EIGHT" codes in the 1000s use digits that repeat the count
     * in their own names, for example 1005 for FIVE_SUBJECT_HEADER.
     */
    int SINGLE_HEADER = 1001;
    int TWO_CANDID_DETAILS = 1002;
    int FIVE_SUBJECT_HEADER = 1005;
    int EIGHT_SUBJECT_HEADER = 1008;
    int SCROLL_LIST_HOLDER = 1010;

    int SINGLE_NORMAL = 1011;

    int TWO_RESULT = 1022;

    int FIVE_SUBJECT_ROW = 1055;
    int EIGHT_SUBJECT_ROW = 1088;

    /**
     * Within each DEFAULT family, the header code is listed before its normal variant, for example
     * 70001 and 70002.
     */
    int DEFAULT_SINGLE_BOLD = 20002;

    int DEFAULT_TWO_HEADER = 20001;
    int DEFAULT_SIX_HEADER = 60001;
    int DEFAULT_SIX_HEADER_EQUAL = 60011;

    int DEFAULT_SIX_NORMAL_EQUAL = 60012;
    int DEFAULT_SIX_NORMAL_EQUAL_ASSAM = 60013;
    int DEFAULT_SIX_NORMAL_EQUAL_ASSAM_SUBJECT = 60014;
    int DEFAULT_SIX_NORMAL = 60002;

    int DEFAULT_SEVEN_HEADER = 70001;
    int DEFAULT_SEVEN_NORMAL = 70002;

    int DEFAULT_THREE_HEADER = 30001;
    int DEFAULT_THREE_NORMAL = 30002;
    int THREE_SUBJECT_NORMAL_ASSAM = 30003;

    int SINGLE_HEADER_ADVANCE = 10001;

    /**
     * The HP codes sit in the 2000s, apart from the other families.
     */
    int HP_SINGLE_HEADER = 2001;
    int HP_TWO_BOLD = 2002;
    int HP_FOUR_SUBJECT_HEADER = 2004;

    int HP_SINGLE_NORMAL = 2011;
    int HP_TWO_NORMAL = 2022;
    int HP_FOUR_SUBJECT_NORMAL = 2044;

}
