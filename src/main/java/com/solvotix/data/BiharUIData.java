/*
 * Builds UI data whose result image name and both titles embed headerTitle; "10" gives
 * "result_board_image_bihar_10.png" and the header "Class 10th".
 */
package com.solvotix.data;

public class BiharUIData extends BasicUIData {
    public BiharUIData(String headerTitle) {
        super("roll_number_board_image_bseb.png", "result_board_image_bihar_" + headerTitle + ".png", "Class " + headerTitle + "th Exam Result", "Class " + headerTitle + "th");
        setSecondInputTitle("Roll Code");
        setBoardImageTitle("Bihar School Examination Board");
    }
}
