// Stand-in for AndroidX WorkManager: what enqueuing unique work does to earlier work of that name
// (REPLACE: drops it).
package androidx.work;

public enum ExistingWorkPolicy {
    REPLACE
}
