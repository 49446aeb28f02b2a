/*
 * Derives the result image name from headerTitle, then branches on headerTitle and overrides the
 * board title that the super call just set.
 */
package com.solvotix.data;

public class UIDataWB extends BasicUIData {
    public UIDataWB(String headerTitle) {
        super("roll_number_board_image_2022_wb.png", "result_board_image_wb_" + headerTitle + ".png",
                "Class " + headerTitle + "th Exam Result",
                "Class " + headerTitle + "th");
        String boardTitle;
        // Only "12", in any letter case, takes this branch; any other value, such as "10", takes
        // the else branch. A null headerTitle throws NullPointerException here.
        if (headerTitle.equalsIgnoreCase("12")) {
            setSecondInputTitle("Number");
            setFirstInputTitle("Roll");
            setBoardTitle("Higher Secondary Examination Result");
            boardTitle = "West Bengal Board of\n Higher Secondary Education";
        } else {
            setFirstInputTitle("Roll No");
            setSecondInputTitle("DOB");
            setBoardTitle("Madhyamik Pariksha Results");
            boardTitle = "West Bengal Council of\n Secondary Education";
        }
        setBoardImageTitle(boardTitle);
    }
}
