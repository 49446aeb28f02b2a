/*
 * Two integer constants, 0 and 1, that tell class choices from language choices.
 */
package com.study.Listeners;

public interface ExamClassType {
    int TYPE_CLASS = 0;
    int TYPE_LANGUAGE = 1;
}
