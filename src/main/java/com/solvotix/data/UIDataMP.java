/*
 * Builds "Class Nth" titles from headerTitle and labels only the second input, so the first input
 * label stays null.
 */
package com.solvotix.data;

public class UIDataMP extends BasicUIData {

    public UIDataMP(String headerTitle) {
        super("roll_number_board_image_mp.png", "result_board_image_mp.jpg", "Class " + headerTitle+"th Exam Result", "Class " + headerTitle + "th");
        setSecondInputTitle("APP No.");
        setBoardImageTitle("Board of Secondary Education\n Madhya Pradesh");
    }
}
