// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package com.google.firebase.crashlytics.internal.concurrency;

public class CrashlyticsWorker {
    public java.util.concurrent.ExecutorService a;
    public com.google.android.gms.tasks.Task<Void> a(Runnable runnable) { return null; }
}
