/*
 * Logging helpers whose calls all end in log, which has an empty body, so logError and logInfo
 * produce no output.
 */
package com.talvira.util;

public class Logger {
    enum LogLevel {E,V,I,D,W,A};

    public static void logError(String className, String error) {
        log(className, error, LogLevel.E);
    }

    public static void logInfo(String className, String info) {
        log(className, info, LogLevel.I);
    }

    public static void log(String className, String log, LogLevel level) {
        // Logging is disabled.
    }
}
