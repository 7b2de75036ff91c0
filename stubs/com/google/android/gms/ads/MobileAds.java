// Stand-in for the Google Mobile Ads SDK: initialize answers through its listener, the request configuration
// is kept, the ad inspector answers closed. Loads of the ids in failingAdUnitIds fail with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MobileAds {
    /** Stand-in only: the ad unit ids whose loads fail (no fill); a test fills it. */
    public static final Set<String> failingAdUnitIds = ConcurrentHashMap.newKeySet();
    /** Stand-in only: the context the ad inspector was last opened from. */
    public static volatile Context adInspectorContext;

    private static volatile RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** The version of the SDK the code was built against. */
    public static VersionInfo getVersion() { return new VersionInfo(23, 6, 0); }

    public static RequestConfiguration getRequestConfiguration() { return requestConfiguration; }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        adInspectorContext = context;
        post(() -> listener.onAdInspectorClosed(null));
    }

    /** Stand-in only: the SDK answers on the main thread. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Stand-in only: the answer to a request for the ad unit, null when it fails. */
    public static ResponseInfo fill(String adUnitId) {
        return failingAdUnitIds.contains(adUnitId) ? null : new ResponseInfo(AdMobAdapter.class.getName(), new AdapterResponseInfo(adUnitId));
    }

    /** Stand-in only: the error of a request that got no ad. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads", null, new ResponseInfo(null, null));
    }

    /** Stand-in only: what each impression earns (1 USD per thousand). */
    public static AdValue impressionValue() {
        return new AdValue("USD", 1000L);
    }
}
