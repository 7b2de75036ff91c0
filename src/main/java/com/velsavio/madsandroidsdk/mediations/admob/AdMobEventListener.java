/*
 * Turns AdMob paid and reward callbacks for a rewarded ad into calls on the AdMobRewardedVideo it
 * holds. Both callbacks build a MediationAdInfo from the loaded ad's ResponseInfo, using the same
 * rule as the banner events. An Amazon-backed adapter name loses "admob", and a missing ad or
 * missing info gives null details. Paid events report revenue converted from micros; reward events
 * report the reward's type and amount.
 */
package com.velsavio.madsandroidsdk.mediations.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.base.Reward;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class AdMobEventListener implements OnPaidEventListener, OnUserEarnedRewardListener {
    public final AdMobRewardedVideo adapter;

    public AdMobEventListener(AdMobRewardedVideo _adapter) { adapter = _adapter; }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // Throws NullPointerException on a null value before any work is done.
        adValue.getClass();
        final AdMobRewardedVideo adapter = AdMobEventListener.this.adapter;
        // A rewarded ad that is not set yet gives null response info, so the info falls back to
        // null details.
        final ResponseInfo responseInfo = adapter.rewardedAd != null ? adapter.rewardedAd.getResponseInfo() : null;
        final MediationAdInfo adInfo = responseInfo != null ? new MediationAdInfo(
                adapter,
                (responseInfo.getMediationAdapterClassName() == null || responseInfo.getMediationAdapterClassName().length() == 0)
                        || (!StringsKt.contains(responseInfo.getMediationAdapterClassName(), "amazon", true))
                        ? responseInfo.getMediationAdapterClassName() :
                        StringsKt.replace(responseInfo.getMediationAdapterClassName(), "admob", "", false),
                (responseInfo.getLoadedAdapterResponseInfo() != null ? responseInfo.getLoadedAdapterResponseInfo().getAdSourceId() : null),
                null)
                : new MediationAdInfo(adapter, null, null, null);

        String currencyCode = adValue.getCurrencyCode();
        // A null currency code throws here, so no impression is reported without a currency.
        currencyCode.getClass();
        // Micros become currency units, and the cast to double keeps fractions: 1,500,000 becomes
        // 1.5, and 250 becomes 0.00025.
        adapter.onAdImpressionRegistered(adInfo, currencyCode, (double)adValue.getValueMicros() / 1000000.0d);
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        item.getClass();
        final AdMobRewardedVideo adapter = AdMobEventListener.this.adapter;
        final ResponseInfo responseInfo = adapter.rewardedAd != null ? adapter.rewardedAd.getResponseInfo() : null;
        final MediationAdInfo adInfo = responseInfo != null ? new MediationAdInfo(
                adapter,
                (responseInfo.getMediationAdapterClassName() == null || responseInfo.getMediationAdapterClassName().length() == 0)
                        || (!StringsKt.contains(responseInfo.getMediationAdapterClassName(), "amazon", true))
                        ? responseInfo.getMediationAdapterClassName() :
                        StringsKt.replace(responseInfo.getMediationAdapterClassName(), "admob", "", false),
                (responseInfo.getLoadedAdapterResponseInfo() != null ? responseInfo.getLoadedAdapterResponseInfo().getAdSourceId() : null),
                null)
                : new MediationAdInfo(adapter, null, null, null);
        // A null reward type throws before onAdRewarded runs; the amount is passed through
        // unchanged.
        adapter.onAdRewarded(adInfo, new Reward(Objects.requireNonNull(item.getType()), item.getAmount()));
    }
}
