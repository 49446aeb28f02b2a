/*
 * Uses one fixed pair of image names for every instance, so only the two titles passed in differ.
 */
package com.solvotix.data;

public class HpUIData extends BasicUIData {

    public HpUIData(String boardTitle, String headerTitle) {
        super("roll_number_board_image_hp.png", "result_board_image_hp.jpg", boardTitle, headerTitle);
        setBoardImageTitle("Himachal Pradesh\n Board of School Education");
    }
}
