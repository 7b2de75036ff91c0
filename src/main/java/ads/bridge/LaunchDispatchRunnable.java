/*
 * Gathers many deferred calls into a single Runnable, spanning the InMobi, AppLovin, Facebook and
 * Firebase packages. The constructor stores a kind, a target and an argument as plain Objects, and
 * run casts both to the types that kind expects before calling a static method. Because the fields
 * are untyped, the caller must pair each kind with matching objects, and a wrong pairing only
 * fails when run executes. Most branches just forward, but kind 11 wraps its argument in a t_2,
 * runs it on the Android main thread and logs any exception.
 */
package ads.bridge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.p2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.SessionEventsState;
import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.codeless.ViewIndexer$schedule$indexingTask$1;
import com.helpshift.log.HSLogger;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Uk;
import com.inmobi.media.V2;
import com.inmobi.media.W1;
import com.inmobi.media.ak;
import com.inmobi.media.m3_2;
import com.inmobi.media.nh;
import com.inmobi.media.oh;
import com.inmobi.media.pi;
import com.inmobi.media.xk;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import l4.t_2;

public final class LaunchDispatchRunnable implements Runnable {
    public final int kind;
    /**
     * Receiver or first argument of the forwarded call. Its type depends on kind: Uk for kinds 0
     * to 3, for example, and Context for kind 21.
     */
    public final Object target;
    /**
     * Second argument of the forwarded call. Kinds 0 to 3 each cast it to a different type, and
     * that cast decides which Uk.a overload is called.
     */
    public final Object argument;

    public LaunchDispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Handler handler;
        switch (this.kind) {
            // Kinds 0 to 3 all call Uk.a but reach different overloads by argument type:
            // AdMetaInfo, xk, InMobiAdRequestStatus or String.
            case 0:
                Uk.a((Uk) this.target, (AdMetaInfo) this.argument);
                return;
            case 1:
                Uk.a((Uk) this.target, (xk) this.argument);
                return;
            case 2:
                Uk.a((Uk) this.target, (InMobiAdRequestStatus) this.argument);
                return;
            case 3:
                Uk.a((Uk) this.target, (String) this.argument);
                return;
            case 4:
                W1.a((W1) this.target, (RelativeLayout) this.argument);
                return;
            // Kind 5 expects an Intent as the target and a Context as the argument, and passes
            // both to ak.a.
            case 5:
                ak.a((Intent) this.target, (Context) this.argument);
                return;
            case 6:
                com.inmobi.media.l1_2.a((com.inmobi.media.l1_2) this.target, (xk) this.argument);
                return;
            case 7:
                com.inmobi.media.l1_2.a((com.inmobi.media.l1_2) this.target, (pi) this.argument);
                return;
            // Here the target is a V2, and the argument is the m3_2 whose static a is called.
            case 8:
                m3_2.a((V2) this.target, (m3_2) this.argument);
                return;
            case 9:
                oh.a((nb.k_2) this.target, (nh) this.argument);
                return;
            case 10:
                pi.d((pi) this.target, (String) this.argument);
                return;
            // Kind 11 expects a firebase messaging v_2 target and a Runnable argument. The
            // getClass call on owner.d runs outside the try, so it throws there if that field is
            // null or not an m5.d_2.
            case 11:
                com.google.firebase.messaging.v_2 owner = (com.google.firebase.messaging.v_2) this.target;
                Runnable runnable = (Runnable) this.argument;
                ((m5.d_2) owner.d).getClass();
                // An exception from building the t_2 or running it inline is caught and logged
                // under the "HSUIThreader" tag. A posted task runs after this method returns, so
                // an exception thrown inside it is not caught here.
                try {
                    // Runs directly on the main thread, otherwise posts to it.
                    t_2 task = new t_2(runnable);
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        task.run();
                    } else {
                        Looper looper = Looper.getMainLooper();
                        handler = new Handler(looper);
                        handler.post(task);
                    }
                    return;
                } catch (Exception e) {
                    HSLogger.e("HSUIThreader", "Error executing task in UI threader", e);
                    new AtomicBoolean(false);
                    return;
                }
            // Kind 12 passes an SdkInitializationListener and a String to InMobiSdk.b.
            case 12:
                InMobiSdk.b((SdkInitializationListener) this.target, (String) this.argument);
                return;
            // Kinds 13 and 14 call static AppLovinFullscreenActivity methods on the activity, with
            // a boxed Long or a p2_2 as the argument.
            case 13:
                AppLovinFullscreenActivity.e((AppLovinFullscreenActivity) this.target, (Long) this.argument);
                return;
            case 14:
                AppLovinFullscreenActivity.f((AppLovinFullscreenActivity) this.target, (p2_2) this.argument);
                return;
            // Kinds 15 to 17 go to static methods of com.applovin.impl.adview.a_2, with a
            // MotionEvent, a WebView or an AppLovinAd respectively.
            case 15:
                com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) this.target, (MotionEvent) this.argument);
                return;
            case 16:
                com.applovin.impl.adview.a_2.s((com.applovin.impl.adview.a_2) this.target, (WebView) this.argument);
                return;
            case 17:
                com.applovin.impl.adview.a_2.o((com.applovin.impl.adview.a_2) this.target, (AppLovinAd) this.argument);
                return;
            case 18:
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) this.target, (AppLovinNativeAdImpl) this.argument);
                return;
            case 19:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) this.target, (AppLovinAd) this.argument);
                return;
            // Kinds 20 to 29 call into the Facebook SDK. Kind 22, for example, expects an
            // ArrayList target and a GraphRequestBatch argument.
            case 20:
                AccessTokenManager.e((AccessTokenManager) this.target, (AccessToken.AccessTokenRefreshCallback) this.argument);
                return;
            case 21:
                FacebookSdk.d((Context) this.target, (String) this.argument);
                return;
            case 22:
                GraphRequest.Companion.a((ArrayList) this.target, (GraphRequestBatch) this.argument);
                return;
            // Kinds 24 and 25 both use AppEventQueue with an AccessTokenAppIdPair target, paired
            // with either an AppEvent or a SessionEventsState.
            case 23:
                ProgressOutputStream.b((GraphRequestBatch.OnProgressCallback) this.target, (ProgressOutputStream) this.argument);
                return;
            case 24:
                AppEventQueue.d((AccessTokenAppIdPair) this.target, (AppEvent) this.argument);
                return;
            case 25:
                AppEventQueue.a((AccessTokenAppIdPair) this.target, (SessionEventsState) this.argument);
                return;
            case 26:
                AppEventsLoggerImpl.Companion.b((Context) this.target, (AppEventsLoggerImpl) this.argument);
                return;
            case 27:
                CodelessLoggingEventListener.a((String) this.target, (Bundle) this.argument);
                return;
            case 28:
                ViewIndexer.b((ViewIndexer) this.target, (ViewIndexer$schedule$indexingTask$1) this.argument);
                return;
            // Any kind above 28, and any negative kind, lands here. The target must then be a
            // String and the argument a ViewIndexer, or the casts throw ClassCastException.
            default:
                ViewIndexer.a((String) this.target, (ViewIndexer) this.argument);
                return;
        }
    }
}
