/*
 * Adapts AdMob ad callbacks to three kinds of ad, chosen by type. Type 0 is a banner: it builds a
 * MediationAdInfo from the banner view's ResponseInfo and calls the banner's own event methods.
 * Type 1 forwards to an interstitial wrapper's listener, and any other type forwards to a rewarded
 * wrapper's listener, in both cases after calling the AdListener super method. target must match
 * type, or each cast fails with ClassCastException.
 */
package com.velsavio.madsandroidsdk.mediations.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;

import app.serial.AbstractSerialEncoder;

import interstitial.AdMobInterstitialWrapper;

import rewarded.AdMobRewardedWrapper;

import kotlin.text.StringsKt;

public final class AdListenerAdapter extends AdListener {
    /**
     * Cast on every event to the class that type selects.
     */
    public final Object target;
    /**
     * 0 means banner, 1 means interstitial, and any other value means rewarded.
     */
    public final int type;

    public AdListenerAdapter(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAdClicked() {
        switch (this.type) {
            case 0:
                AdMobBannerAd targetAd = (AdMobBannerAd) this.target;
                final com.google.android.gms.ads.BaseAdView adView = (AdView) targetAd.getBannerView();
                // A banner whose view is null yields null response info, so the info below carries
                // null network details.
                final ResponseInfo responseInfo = adView != null ? adView.getResponseInfo() : null;
                MediationAdInfo ret;
                if (responseInfo != null) {
                    // The adapter name is used as is when it is null, empty or lacks "amazon" (in
                    // any case). Otherwise every lowercase "admob" is removed, so
                    // "x.amazon.admob.A" becomes "x.amazon..A". The ad source id comes from the
                    // loaded adapter's response info, or is null when there is none.
                    ret = new MediationAdInfo(
                            targetAd,
                            (responseInfo.getMediationAdapterClassName() == null || responseInfo.getMediationAdapterClassName().length() == 0)
                                    || (!StringsKt.contains(responseInfo.getMediationAdapterClassName(), "amazon", true))
                                    ? responseInfo.getMediationAdapterClassName() :
                                    StringsKt.replace(responseInfo.getMediationAdapterClassName(), "admob", "", false),
                            (responseInfo.getLoadedAdapterResponseInfo() != null ? responseInfo.getLoadedAdapterResponseInfo().getAdSourceId() : null),
                            null);
                } else {
                    // Without response info, only the ad itself is set; the other three fields are
                    // null.
                    ret = new MediationAdInfo(targetAd, null, null, null);
                }

                // A banner click goes to the banner's own handler, and the AdListener super method
                // is not called.
                targetAd.onAdClicked(ret);
                return;
            case 1:
                // Wrappers call the AdListener default first, then forward with no arguments.
                super.onAdClicked();
                ((AdMobInterstitialWrapper) this.target).listener.onAdClicked();
                return;
            default:
                // Every type other than 0 and 1 lands here, so an unexpected type is treated as
                // rewarded.
                super.onAdClicked();
                ((AdMobRewardedWrapper) this.target).listener.onAdClicked();
        }
    }

    @Override
    public final void onAdClosed() {
        switch (this.type) {
            case 0: {
                AdMobBannerAd targetAd = (AdMobBannerAd) this.target;
                final com.google.android.gms.ads.BaseAdView adView = (AdView) targetAd.getBannerView();
                final ResponseInfo responseInfo = adView != null ? adView.getResponseInfo() : null;
                MediationAdInfo ret;
                if (responseInfo != null) {
                    ret = new MediationAdInfo(
                            targetAd,
                            (responseInfo.getMediationAdapterClassName() == null || responseInfo.getMediationAdapterClassName().length() == 0)
                                    || (!StringsKt.contains(responseInfo.getMediationAdapterClassName(), "amazon", true))
                                    ? responseInfo.getMediationAdapterClassName() :
                                    StringsKt.replace(responseInfo.getMediationAdapterClassName(), "admob", "", false),
                            (responseInfo.getLoadedAdapterResponseInfo() != null ? responseInfo.getLoadedAdapterResponseInfo().getAdSourceId() : null),
                            null);
                } else {
                    ret = new MediationAdInfo(targetAd, null, null, null);
                }

                // A banner close is reported as a dismissal, with info built by the same
                // adapter-name rule.
                targetAd.onAdDismissed(ret);
                return;
            } case 1: {
                super.onAdClosed();
                ((AdMobInterstitialWrapper) this.target).listener.onAdClosed();
                return;
            } default: {
                super.onAdClosed();
                ((AdMobRewardedWrapper) this.target).listener.onAdClosed();
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError error) {
        switch (this.type) {
            case 0:
                // Only the banner branch checks error for null up front; the others reach
                // error.getCode(), which also throws on null.
                error.getClass();
                AdMobBannerAd targetAd = (AdMobBannerAd) this.target;
                final com.google.android.gms.ads.BaseAdView adView = (AdView) targetAd.getBannerView();
                // Unlike the other banner events, a load failure builds its info through
                // createMediationAdInfo rather than the adapter-name rule written out inline here.
                final MediationAdInfo adInfo = AbstractSerialEncoder.createMediationAdInfo(targetAd, adView != null ? adView.getResponseInfo() : null);
                // The error is turned into a description before it is passed on, instead of being
                // sent as a code and a message.
                targetAd.onAdLoadFailed(adInfo, AbstractSerialEncoder.describeAdError(error));
                return;
            case 1: {
                super.onAdFailedToLoad(error);
                AdMobInterstitialWrapper mobRewardedWrapper = (AdMobInterstitialWrapper) this.target;
                // The ad view is detached from its container only when both exist, and before the
                // listener hears of the failure.
                if (mobRewardedWrapper.views.container != null && mobRewardedWrapper.views.adView != null) {
                    mobRewardedWrapper.views.container.removeView(mobRewardedWrapper.views.adView);
                }

                // Wrappers receive the raw AdMob error code and message.
                mobRewardedWrapper.listener.onAdFailedToLoad(error.getCode(), error.getMessage());
                return;
            }
            default: {
                super.onAdFailedToLoad(error);
                AdMobRewardedWrapper mobRewardedWrapper = (AdMobRewardedWrapper) this.target;
                // Same detach step as for the interstitial, applied to the rewarded wrapper's
                // views.
                if (mobRewardedWrapper.views.container != null && mobRewardedWrapper.views.adView != null) {
                    mobRewardedWrapper.views.container.removeView(mobRewardedWrapper.views.adView);
                }

                mobRewardedWrapper.listener.onAdFailedToLoad(error.getCode(), error.getMessage());
            }
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.type) {
            case 0:
                // Banner impressions are dropped: neither the super method nor any banner callback
                // is called.
                break;
            case 1:
                super.onAdImpression();
                ((AdMobInterstitialWrapper) this.target).listener.onAdImpression();
                break;
            default:
                super.onAdImpression();
                ((AdMobRewardedWrapper) this.target).listener.onAdImpression();
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (this.type) {
            case 0: {
                AdMobBannerAd targetAd = (AdMobBannerAd) this.target;
                final com.google.android.gms.ads.BaseAdView adView = (AdView) targetAd.getBannerView();
                final ResponseInfo responseInfo = adView != null ? adView.getResponseInfo() : null;
                MediationAdInfo ret;
                if (responseInfo != null) {
                    ret = new MediationAdInfo(
                            targetAd,
                            (responseInfo.getMediationAdapterClassName() == null || responseInfo.getMediationAdapterClassName().length() == 0)
                                    || (!StringsKt.contains(responseInfo.getMediationAdapterClassName(), "amazon", true))
                                    ? responseInfo.getMediationAdapterClassName() :
                                    StringsKt.replace(responseInfo.getMediationAdapterClassName(), "admob", "", false),
                            (responseInfo.getLoadedAdapterResponseInfo() != null ? responseInfo.getLoadedAdapterResponseInfo().getAdSourceId() : null),
                            null);
                } else {
                    ret = new MediationAdInfo(targetAd, null, null, null);
                }

                // Load success is reported with info built by the same adapter-name rule used for
                // clicks.
                targetAd.onAdLoaded(ret);
                return;
            }
            case 1: {
                super.onAdLoaded();
                ((AdMobInterstitialWrapper) this.target).listener.onAdLoaded();
                return;
            }
            default: {
                super.onAdLoaded();
                ((AdMobRewardedWrapper) this.target).listener.onAdLoaded();
            }
        }
    }

    @Override
    public final void onAdOpened() {
        switch (this.type) {
            case 0:
                AdMobBannerAd targetAd = (AdMobBannerAd) this.target;
                final com.google.android.gms.ads.BaseAdView adView = (AdView) targetAd.getBannerView();
                final ResponseInfo responseInfo = adView != null ? adView.getResponseInfo() : null;
                MediationAdInfo ret;
                if (responseInfo != null) {
                    ret = new MediationAdInfo(
                            targetAd,
                            (responseInfo.getMediationAdapterClassName() == null || responseInfo.getMediationAdapterClassName().length() == 0)
                                    || (!StringsKt.contains(responseInfo.getMediationAdapterClassName(), "amazon", true))
                                    ? responseInfo.getMediationAdapterClassName() :
                                    StringsKt.replace(responseInfo.getMediationAdapterClassName(), "admob", "", false),
                            (responseInfo.getLoadedAdapterResponseInfo() != null ? responseInfo.getLoadedAdapterResponseInfo().getAdSourceId() : null),
                            null);
                } else {
                    ret = new MediationAdInfo(targetAd, null, null, null);
                }

                // A banner open is reported to the banner as shown.
                targetAd.onAdShown(ret);
                return;
            case 1:
                super.onAdOpened();
                ((AdMobInterstitialWrapper) this.target).listener.onAdOpened();
                return;
            default:
                super.onAdOpened();
                ((AdMobRewardedWrapper) this.target).listener.onAdOpened();
        }
    }
}
