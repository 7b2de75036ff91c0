// Stand-in for AndroidX WorkManager: the base of synchronous work, run by the WorkManager stand-in
// on its background thread.
package androidx.work;

import android.content.Context;

public abstract class Worker {
    public static final class Result {
        final boolean retry;

        private Result(boolean retry) {
            this.retry = retry;
        }

        public static Result success() {
            return new Result(false);
        }

        public static Result retry() {
            return new Result(true);
        }
    }

    private final Data inputData;

    public Worker(Context context, WorkerParameters workerParams) {
        this.inputData = workerParams.inputData;
    }

    public final Data getInputData() {
        return inputData;
    }

    public abstract Result doWork();
}
