/*
 * Takes every string from isClass12 instead of from a title argument; true gives
 * "result_board_image_kerala_12.png" and the same DHSE text for both titles.
 */
package com.solvotix.data;

public class UIDataKerala extends BasicUIData {

    public UIDataKerala(boolean isClass12) {
        super("roll_number_board_image_2022_kerala.png",
                "result_board_image_kerala_" + (isClass12 ? "12" : "10") + ".png",
                isClass12 ? "DHSE Examination Result 2022" : "SSLC (10th) Exam Result 2022",
                isClass12 ? "DHSE Examination Result 2022" : "SSLC (10th) Exam Result 2022");
        // Both variants share these two input labels; only the images, titles and caption change.
        setFirstInputTitle("Roll No");
        setSecondInputTitle("DOB");
        setBoardImageTitle(isClass12 ? "Kerala Department of Higher Secondary Education" : "KERALA BOARD OF PUBLIC EXAMINATIONS");
    }
}
