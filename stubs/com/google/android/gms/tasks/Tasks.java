// Stand-in for Play services' Tasks: a task complete with the given result; whenAll of tasks that are already complete.
package com.google.android.gms.tasks;

import java.util.Collection;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result);
    }

    public static Task<Void> whenAll(Collection<? extends Task<?>> tasks) {
        return new Task<>(null);
    }

    public static Task<Void> whenAll(Task<?>... tasks) {
        return new Task<>(null);
    }
}
