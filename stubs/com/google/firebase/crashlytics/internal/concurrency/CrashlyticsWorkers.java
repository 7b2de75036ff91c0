// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package com.google.firebase.crashlytics.internal.concurrency;

public class CrashlyticsWorkers {
    public CrashlyticsWorker b;
    public CrashlyticsWorker c;
    public static void b() {}
}
