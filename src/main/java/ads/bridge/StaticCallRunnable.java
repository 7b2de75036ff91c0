/*
 * Wraps a no-argument static call in a Runnable keyed only by an int, so one class can stand for
 * thirty branches without capturing other state. Kinds 0 to 28 map to fixed calls spread over many
 * SDK classes, and every other value runs SuggestedEventsManager.a. Each run makes at most one
 * call and returns.
 */
package ads.bridge;

import com.applovin.impl.q7_2;
import com.facebook.AccessTokenManager;
import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.A3;
import com.inmobi.media.B5;
import com.inmobi.media.Kk;
import com.inmobi.media.Qk;
import com.inmobi.media.Sh;
import com.inmobi.sdk.InMobiSdk;
import com.vungle.ads.AnalyticsClient;

// Runs one of several static SDK calls, selected by kind; kind 10 does nothing.

public final class StaticCallRunnable implements Runnable {

    public final int kind;

    /**
     * The kind is the only state, so two instances built with the same n behave identically.
     */
    public StaticCallRunnable(int n) {
        this.kind = n;
    }

    private final void noOp() {
    }

    @Override
    public final void run() {
        // Every case returns at once, so there is no fall-through and at most one call happens per
        // run.
        switch (this.kind) {
            case 0:
                A3.a();
                return;
            // Kinds 1 to 6 each call a different static method of B5, in the order N, H, F, J, P,
            // L.
            case 1:
                B5.N();
                return;
            case 2:
                B5.H();
                return;
            case 3:
                B5.F();
                return;
            case 4:
                B5.J();
                return;
            case 5:
                B5.P();
                return;
            case 6:
                B5.L();
                return;
            case 7:
                Kk.b();
                return;
            case 8:
                Qk.d();
                return;
            case 9:
                Sh.c();
                return;
            case 10:
                return;
            case 11:
                InMobiSdk.b();
                return;
            case 12:
                q7_2.c();
                return;
            case 13:
                AccessTokenManager.c();
                return;
            case 14:
                AnalyticsUserIDStore.a();
                return;
            case 15:
                // Kinds 15 and 16 call two different AppEventQueue methods, f and then c.
                AppEventQueue.f();
                return;
            case 16:
                AppEventQueue.c();
                return;
            case 17:
                AppEventsLoggerImpl.Companion.a();
                return;
            case 18:
                UserDataStore.c();
                return;
            case 19:
                // Kinds 19 and 20 call methods a and b of the same class.
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a();
                return;
            case 20:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.b();
                return;
            case 21:
                // Kinds 21 and 22 call ActivityLifecycleTracker.e and ActivityLifecycleTracker.a
                // respectively.
                ActivityLifecycleTracker.e();
                return;
            case 22:
                ActivityLifecycleTracker.a();
                return;
            case 23:
                AnalyticsClient.b();
                return;
            case 24:
                // Only reads the static field; the value is not used.
                int value = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 25:
                MetadataIndexer.a();
                return;
            case 26:
                ModelManager.c();
                return;
            // Kinds 26 to 28 call ModelManager's c, b and a, in that order.
            case 27:
                ModelManager.b();
                return;
            case 28:
                ModelManager.a();
                return;
            // Values outside 0 to 28, negatives included, land here instead of being rejected.
            default:
                SuggestedEventsManager.a();
                return;
        }
    }
}
