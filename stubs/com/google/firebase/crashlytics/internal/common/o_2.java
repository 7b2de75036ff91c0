// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package com.google.firebase.crashlytics.internal.common;

/**
 * The constructor keeps none of its arguments, so both fields stay null, and every method returns
 * null.
 */
public class o_2 {
    public android.content.Context a;
    public app.stacktrace.StackTraceTrimmer d;
    public o_2(android.content.Context context, IdManager idManager, AppData appData, Object trimmingStrategy, com.google.firebase.crashlytics.internal.settings.SettingsProvider settingsProvider) {}
    public Object a() { return null; }
    public Object b(int orientation) { return null; }
    public static Object c(com.google.firebase.crashlytics.internal.stacktrace.TrimmedThrowableData throwable, int depth) { return null; }
    public static Object d(StackTraceElement[] frames, int importance) { return null; }
    public static Object e() { return null; }
}
