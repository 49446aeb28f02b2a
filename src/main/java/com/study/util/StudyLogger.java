/*
 * Static logging hook that takes one message and has a fixed tag.
 */
package com.study.util;

public class StudyLogger {
    private final static String TAG = "study-sdk";
    public static void log(String message) {
    }
 }
