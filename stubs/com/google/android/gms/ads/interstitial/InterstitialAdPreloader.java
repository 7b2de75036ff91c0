// Stand-in for the Google Mobile Ads SDK: keeps up to the buffer size of interstitial ads loaded per
// ad unit; each poll takes one and loads another. Failing ids answer onAdFailedToPreload.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.preload.PreloadCallback;
import com.google.android.gms.ads.preload.PreloadConfiguration;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public final class InterstitialAdPreloader {
    private static final Map<String, PreloadConfiguration> configurations = new HashMap<>();
    private static final Map<String, PreloadCallback> callbacks = new HashMap<>();
    private static final Map<String, ArrayDeque<InterstitialAd>> buffers = new HashMap<>();

    private InterstitialAdPreloader() {}

    public static synchronized boolean start(String preloadId, PreloadConfiguration configuration, PreloadCallback callback) {
        configurations.put(preloadId, configuration);
        callbacks.put(preloadId, callback);
        buffers.put(preloadId, new ArrayDeque<>());
        for (int i = 0; i < configuration.getBufferSize(); i++) preloadOne(preloadId);
        return true;
    }

    public static synchronized boolean isAdAvailable(String preloadId) {
        ArrayDeque<InterstitialAd> buffer = buffers.get(preloadId);
        return buffer != null && !buffer.isEmpty();
    }

    /**
     * Taking the last buffered ad never calls onAdsExhausted here. The SDK calls it once a preload
     * id has no preloaded ads left.
     */
    public static synchronized InterstitialAd pollAd(String preloadId) {
        ArrayDeque<InterstitialAd> buffer = buffers.get(preloadId);
        InterstitialAd ad = buffer != null ? buffer.poll() : null;
        if (ad != null) preloadOne(preloadId);
        return ad;
    }

    private static void preloadOne(String preloadId) {
        MobileAds.post(() -> {
            PreloadCallback callback;
            ResponseInfo answer = MobileAds.fill(preloadId);
            synchronized (InterstitialAdPreloader.class) {
                callback = callbacks.get(preloadId);
                if (answer != null) buffers.get(preloadId).add(new InterstitialAd(answer, configurations.get(preloadId).getAdRequest()));
            }
            if (answer == null) callback.onAdFailedToPreload(preloadId, MobileAds.noFill());
            else callback.onAdPreloaded(preloadId, answer);
        });
    }
}
