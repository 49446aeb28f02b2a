/*
 * Builds both titles from headerTitle with a "th" suffix, so "10" gives "Class 10th"; neither
 * input label is set.
 */
package com.solvotix.data;

public class UIDataUttarakhand extends BasicUIData {

    public UIDataUttarakhand(String headerTitle) {
        super("roll_number_board_image_2022_uttarakhand.png", "result_board_image_uttarakhand.png",
                "Class " + headerTitle + "th Exam Result", "Class " + headerTitle + "th");
        setBoardImageTitle("UTTARAKHAND BOARD OF\n SCHOOL EDUCATION");
    }
}
