// Stand-in for AndroidX WorkManager: how the delay grows between retries (EXPONENTIAL: doubled each time).
package androidx.work;

public enum BackoffPolicy {
    EXPONENTIAL
}
