/*
 * Counts activity starts and stops to tell whether any activity of the app is visible, and passes
 * lifecycle events to the dispatcher's executor as queued tasks. The first start after a
 * background period registers this object with the state monitor, whose availability callback asks
 * the notification handler to refresh. The stop that balances the counts, unless it comes from a
 * configuration change, unregisters it and queues a background task. The change flag recorded on
 * stop goes to the next resume task, and the orientation field is shared with the orientation
 * listener.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.monitor.StateListener;
import app.monitor.StateMonitor;
import app.multi.VariantHolder;
import app.support.NotificationHandler;
import com.google.firebase.messaging.v_2;
import com.moloco.sdk.internal.publisher.f0_2;
import com.unity3d.player.UnityPlayer;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks, StateListener {
    public final VariantHolder dispatcher;
    public final StateMonitor receiverRegistry;
    public boolean configChanging = false;
    /**
     * Both counts only grow; they are equal exactly when every started activity has stopped, e.g.
     * 3 starts and 3 stops.
     */
    public int startedCount = 0;
    public int stoppedCount = 0;
    public boolean foregroundNotified = false;
    public final OrientationListener configListener;
    /**
     * -1 means no orientation is known yet, and the orientation listener skips its dispatch until
     * a real value is stored.
     */
    public int orientation = -1;

    public ActivityTracker(VariantHolder dispatcher, StateMonitor receiverRegistry) {
        this.dispatcher = dispatcher;
        this.receiverRegistry = receiverRegistry;
        if (f0_2.a_5 != null) {
            Context currentActivity = UnityPlayer.currentActivity;
            if (currentActivity != null) {
                // An activity already current at construction counts as started, so its later stop
                // brings the counts to 1 and 1 rather than 0 and 1.
                this.startedCount = 1;
                if (f0_2.a_5 == null) {
                    currentActivity = null;
                }
                if (currentActivity != null && currentActivity.getResources() != null) {
                    this.orientation = currentActivity.getResources().getConfiguration().orientation;
                }
            }
        }
        this.configListener = new OrientationListener(this);
    }

    @Override
    public final void onUnavailable() {
    }

    @Override
    public final void onAvailable() {
        ((NotificationHandler) this.dispatcher.handler).refresh(true);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // No-op
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // No-op
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // No-op
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        boolean changing = this.configChanging;
        VariantHolder dispatcher = this.dispatcher;
        ((v_2) dispatcher.executor).y(new androidx.work.impl.a_2(dispatcher, activity, changing, 8));
        // Cleared after queuing, so a later resume without a fresh stop reports no configuration
        // change.
        this.configChanging = false;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // No-op
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.startedCount++;
        if (!this.foregroundNotified) {
            this.receiverRegistry.register(activity.getApplicationContext(), this);
        }
        this.foregroundNotified = true;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        this.stoppedCount++;
        this.configChanging = activity.isChangingConfigurations();
        if (!this.configChanging && this.startedCount == this.stoppedCount) {
            this.foregroundNotified = false;
            this.receiverRegistry.unregister(this);
            VariantHolder dispatcher = this.dispatcher;
            ((v_2) dispatcher.executor).y(new com.vungle.ads.internal.b_2(dispatcher, 16));
        }
    }
}
