/*
 * Fixes HpUIData's two titles to the class 10 strings and changes nothing else.
 */
package com.solvotix.data;

public class HPUIData10 extends HpUIData {

    public HPUIData10() {
        super("Class 10th Exam Result", "Class 10th");
    }
}
