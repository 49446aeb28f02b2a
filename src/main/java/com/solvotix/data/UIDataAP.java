/*
 * Follows the same title pattern: headerTitle "10" gives the header "Class 10th", and both image
 * names stay fixed whatever is passed.
 */
package com.solvotix.data;

public class UIDataAP extends BasicUIData {

    public UIDataAP(String headerTitle) {
        super("roll_number_board_image_2022_ap.png", "result_board_image_ap.png", "Class " + headerTitle + "th Exam Result", "Class " + headerTitle + "th");
        setBoardImageTitle("Andhra Pradesh \n Board of Secondary Education");
    }
}
