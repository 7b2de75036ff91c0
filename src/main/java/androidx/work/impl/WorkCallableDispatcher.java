/*
 * Runs one of two operations as a Callable, selected by kind, with a target and two arguments.
 * Kind 0 returns Processor.a's result. Any other kind wraps the callable and completer together in
 * a CallableRunner and submits it to the wrapper's executor.
 */
package androidx.work.impl;

import concurrent.FutureCompleter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import tasks.CallableRunner;
import tasks.ExecutorWrapper;

public final class WorkCallableDispatcher implements Callable {
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final int kind;

    public WorkCallableDispatcher(Object target, Object arg1, Object arg2, int kind) {
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return Processor.a((Processor) target, (ArrayList) arg1, (String) arg2);
            default:
                ExecutorWrapper wrapper = (ExecutorWrapper) target;
                Callable callable = (Callable) arg1;
                FutureCompleter completer = (FutureCompleter) arg2;
                // The returned value is the Future from submit, so call() ends once the work is
                // queued, not when it finishes.
                return wrapper.executor.submit(new CallableRunner(0, callable, completer));
        }
    }
}
