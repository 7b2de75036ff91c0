/*
 * Checks the statuses NetworkConnectionHelper reports by calling the ConnectivityManager callback
 * it registered by hand, after setting the active network the shadow returns.
 */
package com.renvolix.utility.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkConnectionHelperTest {
    @Test
    public void reportsMeteredUnmeteredAndLostUntilShutDown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        List<Integer> statuses = new ArrayList<>();
        NetworkConnectionHelper helper = NetworkConnectionHelper.CreateInstance(statuses::add);
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The callback CreateInstance registered is taken from the shadow and invoked directly;
        // the network argument is null.
        ConnectivityManager.NetworkCallback callback = connectivity.getNetworkCallbacks().iterator().next();

        // A connected mobile network is expected to report 2, a connected Wi-Fi network 1 and a
        // lost network 0.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        callback.onAvailable(null);
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        callback.onAvailable(null);
        callback.onLost(null);
        helper.ShutDown();
        // After ShutDown this loss is expected to report nothing, so the list ends at the first 0.
        callback.onLost(null);

        assertEquals(List.of(2, 1, 0), statuses);
    }

    @Test
    public void aSecondCreateInstanceReplacesTheNetworkCallbackAndShutDownRemovesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));

        NetworkConnectionHelper.CreateInstance(status -> { });
        NetworkConnectionHelper helper = NetworkConnectionHelper.CreateInstance(status -> { });
        // Creating a second instance is expected to leave one registered callback, not two.
        assertEquals(1, connectivity.getNetworkCallbacks().size());

        helper.ShutDown();
        // ShutDown on the second helper is expected to leave no callback registered.
        assertEquals(0, connectivity.getNetworkCallbacks().size());
    }
}
