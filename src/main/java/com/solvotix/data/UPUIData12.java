/*
 * Supplies UPUIData with its fixed class 12 board and header titles.
 */
package com.solvotix.data;

public class UPUIData12 extends UPUIData {

    public UPUIData12() {
        super("Intermediate (12th) Examination Result", "Intermediate (12th)");
    }

}
