/*
 * Adapts the AdMob interstitial load callback to one of three owners, chosen by callbackType. Type
 * 0 updates an AdMobInterstitialAd and reports through its onAdLoaded and onAdLoadFailed with a
 * MediationAdInfo. Type 1 fills an InterstitialAdHolder, and any other value fills a
 * RewardedAdHolder. Both holder paths attach the holder's full-screen callback to the ad, store
 * the ad and then notify the holder's listeners.
 */
package com.velsavio.madsandroidsdk.mediations.admob;

import app.serial.AbstractSerialEncoder;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import interstitial.InterstitialAdHolder;
import rewarded.RewardedAdHolder;

public final class InterstitialLoadCallbackAdapter extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    // 0: target is an AdMobInterstitialAd, 1: an InterstitialAdHolder, otherwise: a RewardedAdHolder
    public final int callbackType;
    /**
     * Cast according to callbackType on every callback, so a mismatched type and owner fails with
     * ClassCastException at callback time.
     */
    public final java.lang.Object target;

    public InterstitialLoadCallbackAdapter(Object owner, int type) {
        this.callbackType = type;
        this.target = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        switch (this.callbackType) {
            case 0:
                com.velsavio.madsandroidsdk.mediations.admob.AdMobInterstitialAd amobInterstitialAd = (com.velsavio.madsandroidsdk.mediations.admob.AdMobInterstitialAd)this.target;
                // Clears any earlier ad so a failed reload does not leave the previous instance in
                // place.
                amobInterstitialAd.interstitialAd = null;
                // The failure info and description are built from the error's response info by
                // AbstractSerialEncoder helpers.
                amobInterstitialAd.onAdLoadFailed(AbstractSerialEncoder.createMediationAdInfo(amobInterstitialAd, adError.getResponseInfo()), AbstractSerialEncoder.describeAdError(adError));
                return;
            case 1:
                InterstitialAdHolder interstitialAdHolder = (InterstitialAdHolder)this.target;
                // The holder paths call the base implementation first, then pass the numeric error
                // code and the error's string form to the holder's load listener.
                super.onAdFailedToLoad(adError);
                interstitialAdHolder.loadListener.onAdFailedToLoad(adError.getCode(), adError.toString());
                return;
            default:
                RewardedAdHolder rewardedAdHolder = (RewardedAdHolder)this.target;
                super.onAdFailedToLoad(adError);
                rewardedAdHolder.loadListener.onAdFailedToLoad(adError.getCode(), adError.toString());
                return;
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd loadedAd) {
        switch (this.callbackType) {
            case 0:
                com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = (InterstitialAd)loadedAd;
                com.velsavio.madsandroidsdk.mediations.admob.AdMobInterstitialAd adMobInterstitialAd = (com.velsavio.madsandroidsdk.mediations.admob.AdMobInterstitialAd)this.target;
                adMobInterstitialAd.interstitialAd = interstitialAd;
                com.velsavio.madsandroidsdk.base.MediationAdInfo mediationAdInfo;
                ResponseInfo responseInfo = interstitialAd.getResponseInfo();
                // Without response info, the ad info carries no adapter name and no ad source ID.
                if (responseInfo != null) {
                    String mediationAdapterClassName = responseInfo.getMediationAdapterClassName();
                    // Amazon adapter names get "admob" stripped
                    if (mediationAdapterClassName != null && mediationAdapterClassName.length() != 0 && kotlin.text.StringsKt.contains(mediationAdapterClassName, "amazon", true)) {
                        mediationAdapterClassName = kotlin.text.StringsKt.replace(mediationAdapterClassName, "admob", "", false);
                    }
                    com.google.android.gms.ads.AdapterResponseInfo adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
                    // The ad source ID comes from the adapter that actually served the ad, and is
                    // null if none is reported.
                    mediationAdInfo = new MediationAdInfo(adMobInterstitialAd, mediationAdapterClassName, adapterResponseInfo != null ? adapterResponseInfo.getAdSourceId() : null, null);
                } else {
                    mediationAdInfo = new MediationAdInfo(adMobInterstitialAd, null, null, null);
                }
                adMobInterstitialAd.onAdLoaded(mediationAdInfo);
                return;
            case 1:
                super.onAdLoaded((InterstitialAd)loadedAd);
                final InterstitialAdHolder interstitialAdHolder = (InterstitialAdHolder)this.target;
                ((InterstitialAd)loadedAd).setFullScreenContentCallback(interstitialAdHolder.fullScreenContentCallback);
                interstitialAdHolder.adContainer.ad = (InterstitialAd)loadedAd;
                interstitialAdHolder.loadListener.onAdLoaded();
                // The load callback is optional and runs only after the load listener.
                if (interstitialAdHolder.loadCallback != null) {
                    interstitialAdHolder.loadCallback.onLoadFinished();
                }
                return;
            default:
                super.onAdLoaded((InterstitialAd)loadedAd);
                final RewardedAdHolder rewardedAdHolder = (RewardedAdHolder)this.target;
                ((InterstitialAd)loadedAd).setFullScreenContentCallback(rewardedAdHolder.fullScreenContentCallback);
                rewardedAdHolder.adContainer.ad = (InterstitialAd)loadedAd;
                rewardedAdHolder.loadListener.onAdLoaded();
                if (rewardedAdHolder.loadCallback != null) {
                    rewardedAdHolder.loadCallback.onLoadFinished();
                }
                return;
        }
    }
}
