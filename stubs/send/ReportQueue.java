// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package send;

public class ReportQueue {
    public java.util.concurrent.BlockingQueue<Object> queue;
    public com.google.firebase.crashlytics.internal.common.OnDemandCounter onDemandCounter;
    public int capacity;
    public java.util.concurrent.Executor executor;
    public ReportQueue(Object transport, Object settings, Object counter) {}
    public void calcStep() {}
    public void sendReport(Object report, com.google.android.gms.tasks.TaskCompletionSource<Object> completion) {}
}
