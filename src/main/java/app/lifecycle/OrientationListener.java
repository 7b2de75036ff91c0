/*
 * Watches configuration changes on the shared tracker. When the orientation differs from the
 * stored one, it queues the same task the tracker queues on resume, for the current activity, with
 * the change flag set to true.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import app.multi.VariantHolder;
import com.google.firebase.messaging.v_2;
import com.moloco.sdk.internal.publisher.f0_2;
import com.unity3d.player.UnityPlayer;

public final class OrientationListener implements ComponentCallbacks2 {
    public final ActivityTracker tracker;

    public OrientationListener(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        Activity currentActivity = f0_2.a_5 != null ? UnityPlayer.currentActivity : null;
        ActivityTracker tracker = this.tracker;
        int orientation = tracker.orientation;
        // Skipped when no orientation is known yet (-1), when the orientation is unchanged, or
        // when there is no current activity.
        if (orientation != -1 && configuration.orientation != orientation && currentActivity != null) {
            VariantHolder dispatcher = tracker.dispatcher;
            ((v_2) dispatcher.executor).y(new androidx.work.impl.a_2(dispatcher, currentActivity, true, 8));
            tracker.configChanging = false;
        }
        // Stored on every call, so a first change from -1 only records the value and a later
        // change can dispatch.
        tracker.orientation = configuration.orientation;
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public final void onTrimMemory(int i) {
    }
}
