/*
 * Logging entry points with empty bodies; every call outputs nothing.
 */
package indian.education.system.utils;

public final class Logger {

    public static void e(String tag, String message){
    }

    public static void e(String message){
    }

}
