// Stand-in for the AppLovin MAX SDK: the SDK handle. initialize keeps the configuration and answers
// success through the listener on the main thread; the ads answer their loads from the values a
// test puts here (ad unit ids to fail, the network name, revenue and reward served).
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxReward;

import java.util.HashSet;
import java.util.Set;

public final class AppLovinSdk {
    public static final Set<String> failingAdUnitIds = new HashSet<>();
    public static String networkName = "AppLovin";
    public static double revenue;
    public static MaxReward reward = new MaxReward("", 0);
    public static Context applicationContext;
    private static AppLovinSdk instance;

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    public AppLovinSdkInitializationConfiguration initializationConfiguration;
    public int mediationDebuggerShown;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        applicationContext = context.getApplicationContext();
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        initializationConfiguration = configuration;
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    public void showMediationDebugger() {
        mediationDebuggerShown++;
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
