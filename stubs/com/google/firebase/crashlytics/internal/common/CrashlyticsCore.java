// Compile-only stand-in for Firebase Crashlytics internals: only the member the code names, with an empty body.
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsCore {
    public static Object b(CrashlyticsCore core) { return null; }
}
