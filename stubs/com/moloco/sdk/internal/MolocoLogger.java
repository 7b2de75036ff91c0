// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal;

public class MolocoLogger {
    public static void info(String tag, String msg) {}
    public static void info(String tag, String msg, Throwable t) {}
    public static void debug(String tag, String msg) {}
    public static void warn(String tag, String msg) {}
    public static void warn(String tag, String msg, Throwable t) {}
    public static void error(String tag, String msg) {}
    public static void error(String tag, String msg, Throwable t) {}
    public static void debugBuildLog(String tag, String msg) {}
}
