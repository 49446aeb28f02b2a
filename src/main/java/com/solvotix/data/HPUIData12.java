/*
 * Fixes HpUIData's two titles to the class 12 strings and changes nothing else.
 */
package com.solvotix.data;

public class HPUIData12 extends HpUIData {

    public HPUIData12() {
        super("Class 12th Exam Result", "Class 12th");
    }
}
