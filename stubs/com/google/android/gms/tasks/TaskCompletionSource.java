// Stand-in for Play services' TaskCompletionSource: keeps the first result set; its task is complete with it.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private TResult result;
    private boolean set;

    public Task<TResult> getTask() {
        return new Task<>(result);
    }

    public boolean trySetResult(TResult value) {
        if (set) {
            return false;
        }
        set = true;
        result = value;
        return true;
    }
}
