// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsController {
    public static java.io.FilenameFilter t;
    public DataCollectionArbiter b;
    public com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker e;
    public com.google.firebase.crashlytics.internal.persistence.FileStore g;
    public t_2 m;
    public com.google.android.gms.tasks.TaskCompletionSource<Object> r;
    public static com.google.android.gms.tasks.Task<Object> a(CrashlyticsController controller) { return null; }
}
