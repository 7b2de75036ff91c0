// Stand-in for AndroidX WorkManager: runs enqueued one-time work for real on its own background
// thread. Work starts after its initial delay once its constraints hold (they are checked again
// after the minimum backoff while they don't); Result.retry() runs it again after the backoff,
// doubled on each attempt up to five hours; unique work enqueued with REPLACE drops the earlier
// request of that name unless it is running. Work that throws ends as failed.
package androidx.work;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class WorkManager {
    private static final long MAX_BACKOFF_MILLIS = 5 * 60 * 60 * 1000L;
    private static WorkManager instance;

    private final Context context;
    private final Handler handler;
    private final Map<String, Runnable> uniqueWork = new HashMap<>();

    private WorkManager(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("WorkManager");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public static synchronized WorkManager getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void enqueueUniqueWork(String name, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        Runnable previous = uniqueWork.remove(name);
        if (previous != null) {
            handler.removeCallbacks(previous);
        }
        schedule(name, request, 0, request.initialDelayMillis);
    }

    private synchronized void schedule(String name, OneTimeWorkRequest request, int attempt, long delayMillis) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                runWork(name, request, attempt, this);
            }
        };
        uniqueWork.put(name, run);
        handler.postDelayed(run, delayMillis);
    }

    private void runWork(String name, OneTimeWorkRequest request, int attempt, Runnable self) {
        if (!constraintsMet(request.constraints)) {
            schedule(name, request, attempt, WorkRequest.MIN_BACKOFF_MILLIS);
            return;
        }
        Worker.Result result = null;
        try {
            Worker worker = request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(request.inputData));
            result = worker.doWork();
        } catch (Exception e) {
            Log.e("WorkManager", "Work " + name + " failed", e);
        }
        synchronized (this) {
            if (uniqueWork.get(name) != self) {
                return;
            }
            uniqueWork.remove(name);
            if (result != null && result.retry) {
                schedule(name, request, attempt + 1, Math.min(request.backoffDelayMillis << Math.min(attempt, 20), MAX_BACKOFF_MILLIS));
            }
        }
    }

    private boolean constraintsMet(Constraints constraints) {
        if (constraints == null || constraints.requiredNetworkType != NetworkType.CONNECTED) {
            return true;
        }
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
