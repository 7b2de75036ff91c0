/*
 * Entry point for heartbeat work. It holds a lazily built PreferenceStore together with the
 * executor and the user-agent provider that HeartBeatTask reads. getHeartBeatCode checks on the
 * calling thread whether the global heartbeat is due and, if so, submits an edit carrying today's
 * formatted date. The other two methods pass a HeartBeatTask to the executor: mode 0 builds the
 * header string, and mode 1 stores today's date under the current user agent. Both async paths
 * skip the work while the user is still locked.
 */
package app.heartbeat;

import android.content.Context;

import androidx.core.os.UserManagerCompat;

import ads.bridge.CallbackDispatcher;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartBeatRecorder implements HeartBeatHeaderSource, HeartBeatCodeSource {

    public final Set components;
    public final Context context;

    /**
     * Built from a factory over the context and storeKey, and created on its first get().
     */
    public final Lazy store;
    public final Executor executor;
    /**
     * Supplies the UserAgentSource; HeartBeatTask mode 1 reads it on each run.
     */
    public final Provider storageProvider;

    public HeartBeatRecorder(Context context, String storeKey, Set set, Provider provider, Executor executor) {
        com.google.firebase.c storeFactory = new com.google.firebase.c(context, storeKey);
        this.store = new Lazy(storeFactory);
        this.components = set;
        this.executor = executor;
        this.storageProvider = provider;
        this.context = context;
    }

    public final synchronized int getHeartBeatCode() {
        long currentTimeMillis = System.currentTimeMillis();
        PreferenceStore preferenceStore = (PreferenceStore) this.store.get();
        boolean shouldSend;
        synchronized (preferenceStore) {
            shouldSend = preferenceStore.shouldSendHeartBeat(PreferenceStore.GLOBAL_KEY, currentTimeMillis);
        }
        // Returns 3 when a heartbeat was due and its edit was submitted, and 1 when nothing was
        // due.
        if (shouldSend) {
            synchronized (preferenceStore) {
                preferenceStore.dataStore.edit(new CallbackDispatcher(12, preferenceStore, preferenceStore.getFormattedDate(System.currentTimeMillis())));
            }
            return 3;
        }
        return 1;
    }

    public final Task getHeartBeatsHeaderAsync() {
        // Before the user unlocks, an empty header is returned and storage is not touched.
        if (!UserManagerCompat.isUserUnlocked(this.context)) {
            return Tasks.forResult("");
        }
        HeartBeatTask heartBeatTask = new HeartBeatTask(this, 0);
        return Tasks.call(this.executor, heartBeatTask);
    }

    public final void cleanUpHeartBeats() {
        // An empty component set means nothing is recorded; the completed task is simply
        // discarded.
        if (this.components.size() <= 0) {
            Tasks.forResult(null);
            return;
        }
        if (!UserManagerCompat.isUserUnlocked(this.context)) {
            Tasks.forResult(null);
            return;
        }
        // Mode 1 records today's date for the current user agent; the returned task is not kept.
        HeartBeatTask heartBeatTask = new HeartBeatTask(this, 1);
        Tasks.call(this.executor, heartBeatTask);
    }
}
