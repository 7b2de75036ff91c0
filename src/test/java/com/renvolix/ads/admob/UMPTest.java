/*
 * Drives UMP under Robolectric and records each load and present callback as a string in events,
 * so each test asserts the exact order and payload of the callbacks. Callbacks posted to the main
 * looper arrive only when it is idled.
 */
package com.renvolix.ads.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.velsavio.oneringandroid.privacy.CommonVendorIds;
import com.velsavio.oneringandroid.privacy.PrivacyHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UMPTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private final UMP.LoadListener loadListener = new UMP.LoadListener() {
        public void OnSuccess(String purposesFlags) { events.add("success " + purposesFlags); }
        public void OnNeedUpdate() { events.add("need update"); }
        public void OnFailed(String msg, int errorCode) { events.add("failed " + msg); }
    };
    private final UMP.PresentListener presentListener = new UMP.PresentListener() {
        public void OnSuccess(String purposesFlags) { events.add("presented " + purposesFlags); }
        public void OnFailed(String msg, int errorCode) { events.add("failed " + msg); }
    };

    @Test
    public void consentNotRequiredSucceedsWithoutForm() {
        UMP ump = new UMP();
        // With false and no device string, the test expects no form: load and present both report
        // success with an empty flags string.
        ump.initModule(false, null);
        ump.loadConsent(activity, loadListener);
        ump.presentScreen(false, activity, presentListener);
        // Both calls are made before idling, so the expected order shows that load is reported
        // before present.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("success ", "presented "), events);
    }

    @Test
    public void requiredConsentIsPresentedAndStored() {
        UMP ump = new UMP();
        ump.initModule(true, "TEST-DEVICE");
        ump.loadConsent(activity, loadListener);
        shadowOf(Looper.getMainLooper()).idle();
        ump.presentScreen(false, activity, presentListener);
        shadowOf(Looper.getMainLooper()).idle();
        ump.loadConsent(activity, loadListener);
        shadowOf(Looper.getMainLooper()).idle();

        // The first load reports that an update is needed; presenting then reports an
        // eleven-character flags string, and a second load succeeds with that same string.
        assertEquals(List.of("need update", "presented 11111111111", "success 11111111111"), events);
        // The test expects consent for the Google vendor ID 755 to be readable afterwards through
        // PrivacyHelper.
        assertTrue(PrivacyHelper.INSTANCE.getVendorConsentStatus(CommonVendorIds.GoogleAdvertisingProducts.ID, activity));
    }

    @Test
    public void infoUpdateWithoutNetworkFails() {
        // Removing the active network makes the load fail with the message "No network
        // connection."; initModule is not called in this test.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        UMP ump = new UMP();
        ump.loadConsent(activity, loadListener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed No network connection."), events);
    }
}
