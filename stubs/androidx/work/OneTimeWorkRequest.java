// Stand-in for AndroidX WorkManager: a request to run a worker once (again on retry).
package androidx.work;

import java.util.concurrent.TimeUnit;

public final class OneTimeWorkRequest extends WorkRequest {
    private OneTimeWorkRequest(Builder builder) {
        super(builder.workerClass, builder.constraints, builder.inputData, builder.initialDelayMillis, builder.backoffDelayMillis);
    }

    public static final class Builder {
        private final Class<? extends Worker> workerClass;
        private Constraints constraints;
        private Data inputData = new Data.Builder().build();
        private long initialDelayMillis;
        /**
         * Defaults to 10 s, not WorkManager's 30 s.
         */
        private long backoffDelayMillis = MIN_BACKOFF_MILLIS;

        public Builder(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
        }

        public Builder setConstraints(Constraints constraints) {
            this.constraints = constraints;
            return this;
        }

        public Builder setInputData(Data inputData) {
            this.inputData = inputData;
            return this;
        }

        public Builder setInitialDelay(long duration, TimeUnit unit) {
            this.initialDelayMillis = unit.toMillis(duration);
            return this;
        }

        /**
         * Ignores the policy and clamps only from below; WorkManager keeps the policy and caps at
         * five hours.
         */
        public Builder setBackoffCriteria(BackoffPolicy policy, long delay, TimeUnit unit) {
            this.backoffDelayMillis = Math.max(unit.toMillis(delay), MIN_BACKOFF_MILLIS);
            return this;
        }

        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(this);
        }
    }
}
