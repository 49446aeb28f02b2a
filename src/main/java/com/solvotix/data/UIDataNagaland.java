/*
 * Places headerTitle between "NBSE " and " Exam Result" with no "th" suffix and uses that text for
 * both titles; the image names are fixed.
 */
package com.solvotix.data;

public class UIDataNagaland extends BasicUIData {

    public UIDataNagaland(String headerTitle) {
        super("roll_number_board_image_2022_nagaland.png", "result_board_image_nagaland.jpg",
                "NBSE " + headerTitle + " Exam Result", "NBSE " + headerTitle + " Exam Result");
        setSecondInputTitle("DOB");
        setBoardImageTitle("Nagaland Board of \nSecondary Education");
    }
}
