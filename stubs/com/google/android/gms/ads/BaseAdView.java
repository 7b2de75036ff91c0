// Stand-in for the Google Mobile Ads SDK: a banner view, a plain FrameLayout; loadAd answers its
// AdListener (loaded, impression, paid event, or failed) and draws nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;
    private AdRequest adRequest;
    private boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdSize getAdSize() { return adSize; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public AdListener getAdListener() { return adListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    /** Stand-in only: the request of the last load. */
    public AdRequest getAdRequest() { return adRequest; }

    /**
     * Nothing is fetched or drawn: MobileAds.fill answers, and loaded, impression and paid event
     * fire in one main-thread task.
     */
    public void loadAd(AdRequest request) {
        adRequest = request;
        MobileAds.post(() -> {
            if (destroyed) return;
            responseInfo = MobileAds.fill(adUnitId);
            if (adListener == null) return;
            if (responseInfo == null) {
                adListener.onAdFailedToLoad(MobileAds.noFill());
                return;
            }
            adListener.onAdLoaded();
            adListener.onAdImpression();
            if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(MobileAds.impressionValue());
        });
    }

    /**
     * Only sets the flag that silences a pending load; nothing is released.
     */
    public void destroy() {
        destroyed = true;
    }
}
