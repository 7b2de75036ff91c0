// Compile-only stand-in for Helpshift SDK internals: HSLogger.
package com.helpshift.log;

/**
 * Every method discards its arguments and logs nothing.
 */
public final class HSLogger {
    public static void d(String tag, String message) {}

    public static void d(String tag, String message, Throwable throwable) {}

    public static void e(String tag, String message) {}

    public static void e(String tag, String message, Throwable throwable) {}
}
