// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package runnables;

public class ReportTask implements Runnable {
    public ReportTask(Object queue, Object report, Object completion, int kind) {}
    public void run() {}
}
