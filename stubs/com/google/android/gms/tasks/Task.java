// Stand-in for Play services' Task: a task that is already complete with its result.
package com.google.android.gms.tasks;

public class Task<TResult> {
    final TResult result;

    Task(TResult result) {
        this.result = result;
    }
}
