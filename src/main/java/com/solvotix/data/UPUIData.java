/*
 * Fixes both image names and a Devanagari caption, so subclasses supply only the two titles.
 */
package com.solvotix.data;

public class UPUIData extends BasicUIData {

    public UPUIData( String boardTitle, String headerTitle) {
        super("roll_number_board_image_2022_up.png",
                "result_board_image_up.jpg", boardTitle, headerTitle);
        setBoardImageTitle("माध्यमिक शिक्षा परिषद् \n उत्तर प्रदेश, प्रयागराज");
    }

}
