/*
 * Runs the Assam setup first, then relabels both inputs and resets the spinner to 0.
 */
package com.solvotix.data;

public class UIDataAssam12 extends UIDataAssam {

    public UIDataAssam12(String headerTitle) {
        super(headerTitle);
        setFirstInputTitle("Roll Code");
        setSecondInputTitle("Roll No.");
        setSpinnerResArr(0);
    }
}
