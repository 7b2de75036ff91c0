// Compile-only stand-in for WorkManager internals (an AAR): only the members the code names, with empty bodies (R8 left the private lambda bodies as statics).
package androidx.work.impl;

public class WorkerUpdater {
    public static void b(androidx.work.impl.utils.futures.SettableFuture<?> future, WorkManagerImpl workManager, androidx.work.WorkRequest request) {}
}
