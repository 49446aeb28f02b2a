package com.gallanor.utils;

/**
 * A class to have all log related loggers
 */

public final class Logger {
    /*
        ES => error string
     */
    public static void e(String es) {
    }
    /*
        ES => error string
     */
    public static void e(String tag, String es) {
    }
}
