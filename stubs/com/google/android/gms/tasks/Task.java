// Stand-in for Play services' Task: a task that is already complete with its result; continuations run at once.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class Task<TResult> {
    final TResult result;

    Task(TResult result) {
        this.result = result;
    }

    public <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation) {
        try {
            return new Task<>(continuation.then(this));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TResult, R> continuation) {
        try {
            return continuation.then(result);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
