package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.velsavio.madsandroidsdk.config.MAdsContentProvider;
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
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigServer server = new ConfigServer().install().serve("k1", ConfigServer.sampleConfig());

        final String[] outcome = new String[1];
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
        long end = System.currentTimeMillis() + 10_000;
        while (outcome[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("initialize -> " + outcome[0]);
        System.out.println("isInitialized -> " + MAdsSDKWrapper.isInitialized());
        System.out.println("getMediationName -> " + MAdsSDKWrapper.getMediationName());
        MAdsSDKWrapper.setDoNotSellDataProtection(true);
        MAdsSDKWrapper.showMediationDebugger();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("requests to the stand-in server:");
        for (ConfigServer.Request request : server.requests) {
            System.out.println("  " + request.method + " " + request.path);
        }
        server.stop();
    }
}
