// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package com.google.firebase.crashlytics.internal.stacktrace;

public class TrimmedThrowableData {
    public StackTraceElement[] d;
    public TrimmedThrowableData(String localizedMessage, String className, StackTraceElement[] stacktrace, TrimmedThrowableData cause, int kind) {}
}
