package com.ixretor.whosfan.common.util;

/**
 * Every method discards its arguments, so calls compile but log nothing.
 */
public class Logger {

    public static void logDebug(String tag, String message) {
    }

    public static void logInfo(String tag, String message) {
    }

    public static void log(String tag, String message) {
    }
}
