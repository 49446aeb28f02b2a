/*
 * Appends "th" to headerTitle for both titles, so "12" yields "Class 12th Exam Result"; both image
 * names are fixed.
 */
package com.solvotix.data;

public class RajasthanUIData extends BasicUIData {

    public RajasthanUIData(String headerTitle) {
        super("roll_number_board_image_2022_rajasthan.png", "result_board_image_rajasthan.jpg", "Class " + headerTitle +"th Exam Result", "Class " + headerTitle + "th");
        setBoardImageTitle("Board of Secondary Education\n Rajasthan");
    }
}
