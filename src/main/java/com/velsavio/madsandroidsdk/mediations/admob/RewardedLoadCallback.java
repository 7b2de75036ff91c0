/*
 * Receives rewarded-ad load results from the Google Mobile Ads SDK and routes them by callbackMode
 * to the owner held in callbackTarget: 0 means an AdMobRewardedVideo, 1 an m9.g_2, and any other
 * value a q9.e. In mode 0, the video's rewardedAd field is cleared on failure or set on success,
 * and a MediationAdInfo built from the response info is reported. In the other modes, the owner's
 * c is told the outcome. On success, the owner's f is also attached as the full-screen callback,
 * the ad is stored in b.b, and the pending a is run if one is set.
 */
package com.velsavio.madsandroidsdk.mediations.admob;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final int callbackMode;
    /**
     * Must be of the type the mode expects, or the casts below throw ClassCastException.
     */
    public final Object callbackTarget;

    public RewardedLoadCallback(Object callbackTarget, int callbackMode) {
        this.callbackMode = callbackMode;
        this.callbackTarget = callbackTarget;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (this.callbackMode) {
            case 0:
                AdMobRewardedVideo video = (AdMobRewardedVideo) this.callbackTarget;
                // Cleared before the failure is reported, so after a failed load the video holds
                // no ad from an earlier one.
                video.rewardedAd = null;
                video.onAdLoadFailed(app.serial.AbstractSerialEncoder.createMediationAdInfo(video, error.getResponseInfo()), app.serial.AbstractSerialEncoder.describeAdError(error));
                break;
            case 1:
                // Modes other than 0 pass on the numeric error code and the error's full text
                // form.
                super.onAdFailedToLoad(error);
                m9.g_2 rewardedWrapper = (m9.g_2) this.callbackTarget;
                rewardedWrapper.c.onAdFailedToLoad(error.getCode(), error.toString());
                break;
            default:
                super.onAdFailedToLoad(error);
                q9.e rewardedHandler = (q9.e) this.callbackTarget;
                rewardedHandler.c.onAdFailedToLoad(error.getCode(), error.toString());
                break;
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        AdapterResponseInfo loadedAdapterResponseInfo;
        switch (this.callbackMode) {
            case 0:
                RewardedAd loadedAd = rewardedAd;
                AdMobRewardedVideo adMobRewardedVideo = (AdMobRewardedVideo) this.callbackTarget;
                adMobRewardedVideo.rewardedAd = loadedAd;
                ResponseInfo responseInfo = loadedAd.getResponseInfo();
                MediationAdInfo adInfo;
                if (responseInfo != null) {
                    String adapterClassName = responseInfo.getMediationAdapterClassName();
                    // A non-empty adapter name that contains "amazon" (any case) loses "admob".
                    // Every other name passes through unchanged, null included.
                    String mediationId = adapterClassName != null && adapterClassName.length() != 0 && kotlin.text.StringsKt.contains(adapterClassName, "amazon", true) ? kotlin.text.StringsKt.replace(adapterClassName, "admob", "", false) : adapterClassName;
                    // The ad source id comes from the adapter that loaded the ad and is null when
                    // there is none. The last argument is always null here.
                    adInfo = new MediationAdInfo(adMobRewardedVideo, mediationId, (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) != null ? loadedAdapterResponseInfo.getAdSourceId() : null, null);
                } else {
                    // Without response info, both identifiers are null.
                    adInfo = new MediationAdInfo(adMobRewardedVideo, null, null, null);
                }
                adMobRewardedVideo.onAdLoaded(adInfo);
                break;
            case 1:
                RewardedAd loadedRewardedAd = rewardedAd;
                super.onAdLoaded(loadedRewardedAd);
                m9.g_2 rewardedWrapper = (m9.g_2) this.callbackTarget;
                rewardedWrapper.c.onAdLoaded();
                // Order matters here: c hears of the load first, then the callback is attached and
                // the ad stored, and only then is a's p called.
                loadedRewardedAd.setFullScreenContentCallback(rewardedWrapper.f);
                rewardedWrapper.b.b = loadedRewardedAd;
                i7.c pendingAction = rewardedWrapper.a;
                if (pendingAction != null) {
                    pendingAction.p();
                }
                break;
            default:
                RewardedAd receivedAd = rewardedAd;
                super.onAdLoaded(receivedAd);
                q9.e rewardedHandler = (q9.e) this.callbackTarget;
                rewardedHandler.c.onAdLoaded();
                receivedAd.setFullScreenContentCallback(rewardedHandler.f);
                rewardedHandler.b.b = receivedAd;
                i7.c handlerAction = rewardedHandler.a;
                if (handlerAction != null) {
                    handlerAction.p();
                }
                break;
        }
    }
}
