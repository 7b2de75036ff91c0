/*
 * Runs the whole plugin path as a Unity host would and prints each result instead of asserting. It
 * creates the SDK content provider, sets UnityPlayer.currentActivity, serves a sample config for
 * key k1, and sets the privacy choice and the user id. It then calls initialize and spins the main
 * looper until the callback answers or ten seconds pass. After that it sets one callback on the
 * ads wrapper and loads and shows an interstitial and a banner, idling the looper for two seconds
 * after each call. Finally it changes the privacy choice, opens the mediation debugger and lists
 * every request the server saw.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.velsavio.madsandroidsdk.base.ImpressionData;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.base.Reward;
import com.velsavio.madsandroidsdk.config.MAdsContentProvider;
import com.velsavio.madsunityplugin.MAdsAdsManagementCallback;
import com.velsavio.madsunityplugin.MAdsAdsManagementWrapper;
import com.velsavio.madsunityplugin.MAdsSDKInitialisationCallback;
import com.velsavio.madsunityplugin.MAdsSDKWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ConfigServer;

/**
 * The start: plays Unity's part on Robolectric. It starts the app (the content provider Android
 * starts, an Activity that Unity hands the plugins), points the SDK at the stand-in config server,
 * then calls the plugin's C#-facing statics and prints what comes back.
 * Run: mvn -B -q test -Dtest=UnityStartExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityStartExample {

    @Test
    public void run() throws Exception {
        Robolectric.buildContentProvider(MAdsContentProvider.class).create();
        // The plugin finds its Activity through this static, as it would under Unity.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigServer server = new ConfigServer().install().serve("k1", ConfigServer.sampleConfig());

        // A one-element array, since the anonymous callback can only capture effectively final
        // locals but must hand back its text.
        final String[] outcome = new String[1];
        // Both are set before initialize, so they are in place when it runs; the GDPR choice is
        // replaced by a Do Not Sell choice later.
        MAdsSDKWrapper.setGDPRDataProtection(true);
        MAdsSDKWrapper.setUserId("player-1");
        MAdsSDKWrapper.initialize(new MAdsSDKInitialisationCallback() {
            @Override
            public void onInitialisationCompleted() {
                outcome[0] = "onInitialisationCompleted";
            }

            @Override
            public void onInitialisationFailed(String reason) {
                outcome[0] = "onInitialisationFailed(" + reason + ")";
            }
        }, "k1", 0, false, 0, null, null, true, false, null, "android-id", null);
        // Robolectric runs main-looper work only when the looper is idled, so the loop idles it
        // every 10 ms. If no callback comes within ten seconds, outcome stays null and "null" is
        // printed.
        long end = System.currentTimeMillis() + 10_000;
        while (outcome[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("initialize -> " + outcome[0]);
        System.out.println("isInitialized -> " + MAdsSDKWrapper.isInitialized());
        System.out.println("getMediationName -> " + MAdsSDKWrapper.getMediationName());

        // getInstance returns the shared wrapper, and setCallback routes every ad event below to
        // print.
        MAdsAdsManagementWrapper ads = MAdsAdsManagementWrapper.getInstance();
        ads.setCallback(new MAdsAdsManagementCallback() {
            public void onAdLoaded(int adFormatId, MediationAdInfo adInfo) { print("onAdLoaded", adFormatId, adInfo.getAdUnitId()); }
            public void onAdLoadFailed(int adFormatId, MediationAdInfo adInfo, String error) { print("onAdLoadFailed", adFormatId, error); }
            public void onAdShown(int adFormatId, MediationAdInfo adInfo, String entryPointId) { print("onAdShown", adFormatId, entryPointId); }
            public void onAdShowFailed(int adFormatId, MediationAdInfo adInfo, String error, String entryPointId) { print("onAdShowFailed", adFormatId, error); }
            public void onAdClicked(int adFormatId, MediationAdInfo adInfo, String entryPointId) { print("onAdClicked", adFormatId, entryPointId); }
            public void onAdDismissed(int adFormatId, MediationAdInfo adInfo, String entryPointId) { print("onAdDismissed", adFormatId, entryPointId); }
            public void onAdImpressionRegistered(int adFormatId, MediationAdInfo adInfo, ImpressionData impressionData, String entryPointId) {
                // Prints the revenue and the currency, joined by a space, as the detail.
                print("onAdImpressionRegistered", adFormatId, impressionData.getRevenue() + " " + impressionData.getCurrency());
            }
            public void onAdRewarded(int adFormatId, MediationAdInfo adInfo, Reward reward, String entryPointId) { print("onAdRewarded", adFormatId, reward.getLabel()); }
            public void onAdExpanded(int adFormatId, MediationAdInfo adInfo, String entryPointId) { print("onAdExpanded", adFormatId, entryPointId); }
            public void onAdCollapsed(int adFormatId, MediationAdInfo adInfo, String entryPointId) { print("onAdCollapsed", adFormatId, entryPointId); }
        });
        ads.loadInterstitial();
        // Each step waits a fixed two seconds rather than for its callback, so an event that comes
        // later prints after the next step or not at all.
        idle(2_000);
        ads.showInterstitial("main-menu");
        idle(2_000);
        ads.loadBanner(0);
        idle(2_000);
        ads.showBanner("game-hud", 5, 0f, 0f);
        idle(2_000);

        // Called after initialize, this changes the choice on an SDK that is already running.
        MAdsSDKWrapper.setDoNotSellDataProtection(true);
        MAdsSDKWrapper.showMediationDebugger();
        // One idle runs whatever the debugger call posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("requests to the stand-in server:");
        // requests holds every request the server received, in the order recorded.
        for (ConfigServer.Request request : server.requests) {
            System.out.println("  " + request.method + " " + request.path);
        }
        server.stop();
    }

    private static void print(String callback, int adFormatId, String detail) {
        // Prints lines such as "Unity <- onAdLoaded(2, sample-interstitial)".
        System.out.println("  Unity <- " + callback + "(" + adFormatId + ", " + detail + ")");
    }

    private static void idle(long millis) throws InterruptedException {
        // Unlike the initialize loop, this has no early exit and always idles for the full time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
