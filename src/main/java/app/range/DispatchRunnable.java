/*
 * Runs one deferred action picked by an integer kind, using three untyped captured arguments that
 * each branch casts to the types it needs. The caller must pair each kind with arguments of the
 * right types, or run throws ClassCastException. Kind 0 is a self-rescheduling visibility poll,
 * where the detector holds both the counter and the runnable to repost. Kinds 10 and 11 forward to
 * a chat web view and a Unity event delegate. Most other kinds pass all three arguments, in order,
 * to a static helper.
 */
package app.range;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsSession;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.room.QueryInterceptorDatabase;
import androidx.work.WorkRequest;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.futures.SettableFuture;

import com.applovin.impl.a1_2;
import com.applovin.impl.f2_2;
import com.applovin.impl.g2_2;
import com.applovin.impl.h1_2;
import com.applovin.impl.h4_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.w0;
import com.helpshift.log.HSLogger;
import com.helpshift.unityproxy.HelpshiftUnityAPI;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.C3;
import com.inmobi.media.Ca;
import com.inmobi.media.Kj;
import com.inmobi.media.Mo;
import com.inmobi.media.Nj;
import com.inmobi.media.Uk;
import com.inmobi.media.core.config.models.AdConfig;
import com.inmobi.media.fl;
import com.inmobi.media.g1_2;
import com.inmobi.media.l1_2;
import com.inmobi.media.pi;
import com.inmobi.media.qa_2;
import com.inmobi.media.to;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bridge2.MultiBridge;
import detector.VisibilityCallback;
import json.JsonUtils;
import unity.UnityEventListener;
import app.webchat.ChatFragment;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import org.json.JSONObject;

// Runs one of several deferred actions, selected by kind, with up to three captured arguments.
public final class DispatchRunnable implements Runnable {
   /**
    * Selects the branch in run; any value outside 0 to 28, negatives included, reaches the default
    * branch.
    */
   public final int kind;
   /**
    * Generic slots whose meaning depends on kind; they are fixed at construction and only cast
    * when run executes.
    */
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * Argument order is first, second, third and then kind, so kind comes last even though it is
    * tested first.
    */
   public DispatchRunnable(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final void run() {
      // Each case reads only the fields it needs and does nothing more after its call returns.
      switch(this.kind) {
         case 0:
            // The view is held weakly; once it has been collected the tick does nothing and does
            // not repost, which ends the polling.
            View view = (View)((WeakReference)this.first).get();
            if (view != null) {
               ViewDetector detector = (ViewDetector)this.second;
               VisibilityCallback callback = (VisibilityCallback)this.third;
               Handler handler = (Handler)detector.handler;
               boolean visible;
               // A view counts as visible only if it is shown and its global visible rect overlaps
               // the full screen rect taken from the system display metrics.
               if (view.isShown()) {
                  Rect rect = new Rect();
                  view.getGlobalVisibleRect(rect);
                  visible = rect.intersect(new Rect(0, 0, Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels));
               } else {
                  visible = false;
               }

               if (visible) {
                  Log.d("ViewDetector", "isViewVisible true");
                  // visibleTicks is never reset here, so hidden ticks pause the count rather than
                  // restart it: visible, hidden, visible completes on the third tick.
                  ++detector.visibleTicks;
               } else {
                  Log.d("ViewDetector", "isViewVisible false");
               }

               // Two visible ticks are needed. For example, the first visible tick makes the count
               // 1 and reposts, and the second makes it 2 and fires the callback.
               if (detector.visibleTicks >= 2) {
                  Log.d("ViewDetector", "completed");
                  callback.invoke();
                  // Removing the pending runnable and clearing tickRunnable stops further polling
                  // after the callback fires.
                  DispatchRunnable pending = (DispatchRunnable)detector.tickRunnable;
                  if (pending != null) {
                     handler.removeCallbacks(pending);
                  }

                  detector.tickRunnable = null;
               } else {
                  Log.d("ViewDetector", "Tick: " + detector.visibleTicks);
                  // The repost uses whatever runnable the detector holds now; if tickRunnable was
                  // cleared, the poll stops quietly.
                  DispatchRunnable next = (DispatchRunnable)detector.tickRunnable;
                  if (next != null) {
                     handler.postDelayed(next, 1000L);
                  }
               }
            }
            break;
         case 1:
            // Kinds 1 through 9 pass the three fields, cast in order, to static helpers of the
            // futures, media, Room and WorkManager libraries.
            Util.c((ListenableFuture)this.first, (com.google.common.util.concurrent.SettableFuture)this.second, (AsyncFunction)this.third);
            break;
         case 2:
            Util.a((com.google.common.util.concurrent.SettableFuture)this.first, (Runnable)this.second, this.third);
            break;
         case 3:
            AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher)this.first, (Format)this.second, (DecoderReuseEvaluation)this.third);
            break;
         case 4:
            DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher)this.first, (DrmSessionEventListener)this.second, (Exception)this.third);
            break;
         case 5:
            MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher)this.first, (MediaSourceEventListener)this.second, (MediaLoadData)this.third);
            break;
         case 6:
            QueryInterceptorDatabase.k((QueryInterceptorDatabase)this.first, (String)this.second, (Object[])this.third);
            break;
         case 7:
            QueryInterceptorDatabase.b((QueryInterceptorDatabase)this.first, (String)this.second, (ArrayList)this.third);
            break;
         case 8:
            Processor.c((Processor)this.first, (ListenableFuture)this.second, (WorkerWrapper)this.third);
            break;
         case 9:
            WorkerUpdater.b((SettableFuture)this.first, (WorkManagerImpl)this.second, (WorkRequest)this.third);
            break;
         case 10:
            ChatFragment chatFragment = (ChatFragment)this.first;
            String command = (String)this.second;
            ValueCallback resultCallback = (ValueCallback)this.third;
            // With no web view the command is only logged and dropped, and resultCallback is never
            // called.
            if (chatFragment.webView == null) {
               HSLogger.d("HSChatFragment", "error callWebchatApi, webview is null");
            } else {
               HSLogger.d("HSChatFragment", "Executing command: " + command);
               // The script result is delivered to resultCallback asynchronously by the WebView,
               // not during this run.
               chatFragment.webView.evaluateJavascript(command, resultCallback);
            }
            break;
         case 11:
            MultiBridge bridge = (MultiBridge)this.first;
            Map data = (Map)this.second;
            String eventName = (String)this.third;
            // The event is sent only when the bridge has a primary listener and the static
            // Helpshift delegate is set; otherwise it is silently dropped.
            if ((UnityEventListener)bridge.primary != null) {
               // Copies data into a fresh map so that a null data map becomes an empty JSON
               // object.
               HashMap eventData = new HashMap();
               if (data != null) {
                  eventData.putAll(data);
               }

               if (HelpshiftUnityAPI.helpshiftEventDelegate != null) {
                  HelpshiftUnityAPI.helpshiftEventDelegate.onEventOccurred(eventName, JsonUtils.toJson(eventData));
               }
            }
            break;
         case 12:
            // Kinds 12 through 28 pass the three fields, cast in order, to static helpers of the
            // ad SDK classes.
            C3.a((C3)this.first, (ViewGroup)this.second, (Mo)this.third);
            break;
         case 13:
            Ca.a((pi)this.first, (Ca)this.second, (String)this.third);
            break;
         case 14:
            Kj.a((Nj)this.first, (ImageView)this.second, (kotlin.Pair)this.third);
            break;
         case 15:
            Uk.a((l1_2)this.first, (Uk)this.second, (InMobiAdRequestStatus)this.third);
            break;
         case 16:
            fl.b((InMobiUnifiedIdInterface)this.first, (JSONObject)this.second, (Error)this.third);
            break;
         case 17:
            l1_2.a((l1_2)this.first, (kotlin.jvm.functions.Function0)this.second, (kotlin.jvm.functions.Function1)this.third);
            break;
         case 18:
            l1_2.a((l1_2)this.first, (pi)this.second, (String)this.third);
            break;
         case 19:
            qa_2.a((qa_2)this.first, (g1_2)this.second, (Context)this.third);
            break;
         case 20:
            qa_2.a((qa_2)this.first, (pi)this.second, (Context)this.third);
            break;
         case 21:
            to.a((AdConfig.WebAssetCacheConfig)this.first, (to)this.second, (Context)this.third);
            break;
         case 22:
            a1_2.b((a1_2)this.first, (w0)this.second, (Activity)this.third);
            break;
         case 23:
            com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2)this.first, (String)this.second, (String)this.third);
            break;
         case 24:
            com.applovin.impl.g1_2.b((com.applovin.impl.g1_2)this.first, (h1_2)this.second, (CustomTabsSession)this.third);
            break;
         case 25:
            com.applovin.impl.g1_2.a((com.applovin.impl.g1_2)this.first, (List)this.second, (CustomTabsSession)this.third);
            break;
         case 26:
            g2_2.b((g2_2)this.first, (f2_2)this.second, (List)this.third);
            break;
         case 27:
            h4_2.d((h4_2)this.first, (String)this.second, (Runnable)this.third);
            break;
         case 28:
            h4_2.a((h4_2)this.first, (View)this.second, (List)this.third);
            break;
         default:
            // Any unmatched kind is treated as this MaxAdViewImpl call, so a wrong kind fails here
            // with a ClassCastException.
            MaxAdViewImpl.l((MaxAdViewImpl)this.first, (com.applovin.impl.mediation.ads.a_2.a_3)this.second, (com.applovin.impl.i_2)this.third);
      }

   }
}
