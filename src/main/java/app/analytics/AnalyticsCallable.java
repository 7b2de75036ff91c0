/*
 * Wraps one of two calls on the analytics instance's zza() result as a Callable, so either can be
 * run later, for example on an executor: mode 0 returns zzG() and any other mode returns zzH().
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AnalyticsCallable implements Callable {
    public final int mode;

    public final FirebaseAnalytics analytics;

    public AnalyticsCallable(FirebaseAnalytics firebaseAnalytics, int mode) {
        this.mode = mode;
        this.analytics = firebaseAnalytics;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                return this.analytics.zza().zzG();
            // Every mode except 0, negatives included, lands here.
            default:
                return this.analytics.zza().zzH();
        }
    }
}
