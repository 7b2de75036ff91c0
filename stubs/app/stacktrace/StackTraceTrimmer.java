// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package app.stacktrace;

public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] elements);
}
