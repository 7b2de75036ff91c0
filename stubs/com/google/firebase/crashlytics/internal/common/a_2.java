// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package com.google.firebase.crashlytics.internal.common;

public class a_2 {
    public final model.CrashlyticsReport a;
    public final String b;
    public final java.io.File c;
    public a_2(model.CrashlyticsReport report, String sessionId, java.io.File file) { a = report; b = sessionId; c = file; }
}
