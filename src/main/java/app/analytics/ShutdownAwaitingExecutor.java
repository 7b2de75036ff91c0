/*
 * A ThreadPoolExecutor that can sit in try-with-resources: close() shuts the pool down and then
 * blocks until all queued and running tasks have finished.
 */
package app.analytics;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ShutdownAwaitingExecutor extends ThreadPoolExecutor implements AutoCloseable {
    /**
     * Does nothing when the pool is already terminated; otherwise it stops new submissions and
     * waits.
     */
    @Override
    public final void close() {
        if ((Object) this != ForkJoinPool.commonPool()) {
            boolean isTerminated = isTerminated();
            if (!isTerminated) {
                shutdown();
                boolean interrupted = false;
                do {
                    try {
                        // Waits in one-day slices and loops until termination is reported, so
                        // close can block for as long as a task keeps running.
                        isTerminated = awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException unused) {
                        // The first interrupt escalates to shutdownNow so running tasks are
                        // interrupted; later interrupts are absorbed and the wait goes on.
                        if (!interrupted) {
                            shutdownNow();
                            interrupted = true;
                        }
                    }
                } while (!isTerminated);
                // Restores the interrupt flag that the catch cleared, so the caller can still see
                // the interrupt after close returns.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public ShutdownAwaitingExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }
}
