/*
 * Supplies UPUIData with its fixed class 10 board and header titles.
 */
package com.solvotix.data;

public class UPUIData10 extends UPUIData {
    public UPUIData10() {
        super("High School (10th) Examination Result", "High School (10th)");
    }
}
