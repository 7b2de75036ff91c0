/*
 * Passes each AdMob paid event to the ad that owns this listener, casting the owner by kind. The
 * ad info comes from AbstractSerialEncoder.createMediationAdInfo, built from the loaded view's or
 * ad's response info.
 */
package com.ironsource.adapters.applovin;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velsavio.madsandroidsdk.mediations.admob.AdMobBannerAd;
import com.velsavio.madsandroidsdk.mediations.admob.AdMobInterstitialAd;

import app.serial.AbstractSerialEncoder;

/**
 * The AdMob paid-event listener of the banner (kind 2) and of the interstitial (kind 3): each
 * paid event reaches the owner as an impression with its revenue, micros of the currency turned
 * into units.
 */
public final class b_2 implements OnPaidEventListener {
    /**
     * The runtime type must match kind, because the casts below are unchecked.
     */
    public final Object owner;
    public final int kind;

    public b_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        switch (this.kind) {
            case 2: {
                AdMobBannerAd banner = (AdMobBannerAd) this.owner;
                AdView adView = (AdView) banner.getBannerView();
                // The response info is null when no banner view is attached. Dividing valueMicros
                // by one million gives currency units, so 2,500,000 micros become 2.5.
                banner.onAdImpressionRegistered(AbstractSerialEncoder.createMediationAdInfo(banner, adView != null ? adView.getResponseInfo() : null),
                        adValue.getCurrencyCode(), adValue.getValueMicros() / 1000000.0d);
                return;
            }
            // Any kind other than 2 reaches this branch, so the owner must then be an
            // AdMobInterstitialAd or the cast throws.
            default: {
                AdMobInterstitialAd interstitial = (AdMobInterstitialAd) this.owner;
                InterstitialAd interstitialAd = interstitial.interstitialAd;
                interstitial.onAdImpressionRegistered(AbstractSerialEncoder.createMediationAdInfo(interstitial, interstitialAd != null ? interstitialAd.getResponseInfo() : null),
                        adValue.getCurrencyCode(), adValue.getValueMicros() / 1000000.0d);
            }
        }
    }
}
