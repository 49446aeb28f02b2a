/*
 * Uses headerTitle unchanged as both titles, labels the two inputs, and sets the spinner array
 * from the Android R resources.
 */
package com.solvotix.data;

import com.solvotix.R;

public class UIDataAssam extends BasicUIData {

    public UIDataAssam(String headerTitle) {
        super("roll_number_board_image_assam_2022.png", "result_board_image_assam.png", headerTitle, headerTitle);
        setFirstInputTitle("Roll");
        setSecondInputTitle("No.");
        setBoardImageTitle("Board of Secondary Education\n Assam");
        setSpinnerResArr(R.array.spinner_assam_board_select);
    }
}
