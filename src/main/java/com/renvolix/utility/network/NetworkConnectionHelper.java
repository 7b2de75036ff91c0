/*
 * Keeps one shared helper that registers a default-network callback with the system connectivity
 * service and passes status codes to one caller-supplied listener. CreateInstance builds the
 * shared instance once. Each later call swaps the listener and registers a fresh
 * NetworkAvailabilityCallback, unregistering the previous one first. Callback events arrive at
 * OnNetworkStatusReceived, which reads the listener under the object lock and drops the event when
 * no listener is set. ShutDown clears the listener and unregisters.
 */
package com.renvolix.utility.network;

import android.content.Context;
import android.net.ConnectivityManager;

import com.unity3d.player.UnityPlayer;

public class NetworkConnectionHelper {

    public static abstract interface NetworkStatusCallback {
        public void OnReceivedNetworkStatus(int networkStatus);
    }

    public static abstract interface InternetCheckCallback {
        public void OnInternetStatusReceived(boolean hasInternet, int httpStatusCode);
    }

    public static NetworkConnectionHelper Instance;

    private ConnectivityManager connectivityManager;
    private NetworkStatusCallback networkStatusCallback;
    /**
     * Stored as Object and cast back to NetworkAvailabilityCallback wherever it is registered or
     * unregistered.
     */
    private Object networkCallback;

    static final String TAG = "NetworkConnectionHelper";

    /**
     * Reuses one shared instance. Each call replaces the status callback and the registered
     * default-network callback.
     */
    public static NetworkConnectionHelper CreateInstance(NetworkStatusCallback callback) {

        if (Instance == null) {
            Instance = new NetworkConnectionHelper();
        }

        Instance.RegisterForNetwork(callback);
        return Instance;
    }

    private void RegisterForNetwork(NetworkStatusCallback callback) {
        setNetworkStatusCallback(callback);
        // Throws if UnityPlayer.currentActivity is null, after the new listener has already been
        // stored.
        final Context context = UnityPlayer.currentActivity.getApplicationContext();

        // Unregistering first keeps this helper from holding two registered callbacks, so repeated
        // CreateInstance calls do not deliver each event twice.
        unregisterNetworkCallback();
        networkCallback = new NetworkAvailabilityCallback(this);

        connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.registerDefaultNetworkCallback((NetworkAvailabilityCallback)networkCallback);
    }

    private void unregisterNetworkCallback() {
        if (networkCallback != null && connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback((NetworkAvailabilityCallback)networkCallback);
        }
        // Cleared even when no manager exists, so a second ShutDown does not unregister again.
        networkCallback = null;
    }

    public static ConnectivityManager getConnectivityManager(NetworkConnectionHelper inst) {
        return inst.connectivityManager;
    }

    private synchronized NetworkStatusCallback getNetworkStatusCallback() {
        return networkStatusCallback;
    }

    private synchronized void setNetworkStatusCallback(NetworkStatusCallback callback) {
        this.networkStatusCallback = callback;
    }

    public void OnNetworkStatusReceived(int networkStatus) {
        NetworkStatusCallback callback = getNetworkStatusCallback();
        if (callback != null) {
            callback.OnReceivedNetworkStatus(networkStatus);
        }
    }

    /**
     * Clears the callback and unregisters the default-network callback.
     */
    public void ShutDown() {
        setNetworkStatusCallback(null);
        unregisterNetworkCallback();
    }
}
