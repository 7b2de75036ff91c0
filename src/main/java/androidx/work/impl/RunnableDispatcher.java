/*
 * Runs one of several operations as a Runnable, selected by kind, on a stored target with one
 * extra argument and a boolean flag. The three constructors set the same four fields and differ
 * only in parameter order. Kind 5 updates the app's notification delegate and completes a
 * TaskCompletionSource on every exit. The default branch, reached with kind 8 from
 * WorkerSetupRunnable, stores a resumed activity in the in-app watcher's view manager and acts on
 * the flag and on whether the activity changed.
 */
package androidx.work.impl;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import androidx.work.impl.model.WorkGenerationalId;

import appstate.DisplayedInApp;

import com.applovin.impl.i0;
import com.applovin.impl.v2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.d0_2;
import com.google.firebase.messaging.t_2;
import com.helpshift.log.HSLogger;
import com.inmobi.media.Qi;
import com.inmobi.media.wi;
import com.inmobi.media.xi;
import com.ironsource.sdk.controller.v_2;
import com.ironsource.za_2;
import com.unity3d.mediation.LevelPlayAdInfo;

import inapp.InAppActivityWatcher;

import strings.StringChecks;

public final class RunnableDispatcher implements Runnable {
    public final Object target;
    public final Object arg;
    public final int kind;
    /**
     * Passed unchanged to the delegate for most kinds; in kind 5 it chooses between the two
     * delegate calls, and in the default branch it requests a reset.
     */
    public final boolean flag;

    public RunnableDispatcher(Object target, Object arg, boolean flag, int kind) {
        this.target = target;
        this.arg = arg;
        this.flag = flag;
        this.kind = kind;
    }

    /**
     * The boolean's position picks the constructor; all three store identical fields, so the
     * choice never changes behaviour.
     */
    public RunnableDispatcher(boolean flag, Object target, Object arg, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.arg = arg;
    }

    public RunnableDispatcher(Object target, boolean flag, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Processor.b((Processor) target, (WorkGenerationalId) arg, flag);
                return;
            case 1:
                wi.a((xi) target, (Qi) arg, flag);
                return;
            case 2:
                i0.a((i0) target, flag, (Runnable) arg);
                return;
            case 3:
                MaxAdRevenueListener listener = (MaxAdRevenueListener) target;
                MaxAd ad = (MaxAd) arg;
                boolean enabled = flag;
                v2_2.m(enabled, listener, ad);
                return;
            case 4:
                v2_2.u(flag, (MaxAdRequestListener) target, (String) arg);
                return;
            case 5:
                Context context = (Context) target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) arg;
                try {
                    // Outside an incoming binder call getCallingUid returns this process's uid, so
                    // local calls pass; a mismatch logs and returns, still completing the task in
                    // finally.
                    if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                        return;
                    }
                    // The initialized marker is written with apply, which saves asynchronously,
                    // before the delegate is touched.
                    SharedPreferences.Editor editor = d0_2.d(context).edit();
                    editor.putBoolean("proxy_notification_initialized", true);
                    editor.apply();
                    NotificationManager systemService = context.getSystemService(NotificationManager.class);
                    if (flag) {
                        com.google.android.gms.common.stats.a_2.l(systemService);
                        return;
                    } else if ("com.google.android.gms".equals(systemService.getNotificationDelegate())) {
                        com.google.android.gms.common.stats.a_2.B(systemService);
                        return;
                    } else {
                        return;
                    }
                } finally {
                    taskCompletionSource.trySetResult(null);
                }
            case 6:
                v_2.s_2.c((v_2.s_2) target, flag, (String) arg);
                return;
            case 7:
                za_2.k(flag, (LevelPlayAdInfo) target, (za_2) arg);
                return;
            default:
                InAppActivityWatcher watcher = (InAppActivityWatcher) target;
                Activity activity = (Activity) arg;
                boolean reset = flag;
                t_2 viewManager = (t_2) watcher.viewManager;
                viewManager.getClass();
                try {
                    Activity previous = (Activity) viewManager.a_5;
                    // False on the first resume, when nothing was stored yet, and when the same
                    // activity resumes again; identity comparison, not equals, is used.
                    boolean activityChanged = previous != null && previous != activity;
                    viewManager.a_5 = activity;
                    // The new activity is stored even when this early return is taken.
                    if (viewManager.g == null) {
                        return;
                    }
                    // A reset takes priority over an activity change; c(6) runs only for a
                    // different, non-null previous activity without reset.
                    if (reset) {
                        viewManager.a(false);
                        viewManager.k();
                    } else if (activityChanged) {
                        viewManager.c(6);
                    }
                    // g is read again after those calls, and the log line is written only if it is
                    // still non-null.
                    DisplayedInApp displayed = (DisplayedInApp) viewManager.g;
                    if (displayed != null) {
                        String message = "In-app is currently displayed, id ".concat(StringChecks.formatId(displayed.id));
                        HSLogger.d("InAppViewMngr", message);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    HSLogger.e("InAppViewMngr", "Error on activity resumed", e);
                    return;
                }
        }
    }
}
