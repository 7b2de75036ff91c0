// Stand-in for AndroidX WorkManager: what a request holds for the WorkManager stand-in.
package androidx.work;

/**
 * Carries no UUID id or tags, unlike WorkManager's WorkRequest.
 */
public abstract class WorkRequest {
    public static final long MIN_BACKOFF_MILLIS = 10_000L;

    final Class<? extends Worker> workerClass;
    final Constraints constraints;
    final Data inputData;
    final long initialDelayMillis;
    final long backoffDelayMillis;

    WorkRequest(Class<? extends Worker> workerClass, Constraints constraints, Data inputData,
                long initialDelayMillis, long backoffDelayMillis) {
        this.workerClass = workerClass;
        this.constraints = constraints;
        this.inputData = inputData;
        this.initialDelayMillis = initialDelayMillis;
        this.backoffDelayMillis = backoffDelayMillis;
    }
}
