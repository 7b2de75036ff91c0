// Stand-in for the Google Mobile Ads SDK: an interstitial. load answers its callback (loaded, or
// failed for the failing ids); show answers shown, impression, paid event, dismissed, once per ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public final class InterstitialAd {
    private final ResponseInfo responseInfo;
    private final AdRequest adRequest;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    InterstitialAd(ResponseInfo responseInfo, AdRequest adRequest) {
        this.responseInfo = responseInfo;
        this.adRequest = adRequest;
    }

    /**
     * The context is not used here, unlike the SDK, which makes a real ad request with it.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        MobileAds.post(() -> {
            ResponseInfo answer = MobileAds.fill(adUnitId);
            if (answer == null) callback.onAdFailedToLoad(MobileAds.noFill());
            else callback.onAdLoaded(new InterstitialAd(answer, request));
        });
    }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    /** Stand-in only: the request that loaded this ad. */
    public AdRequest getAdRequest() { return adRequest; }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    /**
     * The activity is not used and nothing appears on screen. Dismissal follows at once after the
     * impression and paid event, whereas the SDK reports dismissal only when the user closes the
     * ad.
     */
    public void show(Activity activity) {
        MobileAds.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (shown) {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                return;
            }
            shown = true;
            if (callback != null) callback.onAdShowedFullScreenContent();
            if (callback != null) callback.onAdImpression();
            if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(MobileAds.impressionValue());
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
