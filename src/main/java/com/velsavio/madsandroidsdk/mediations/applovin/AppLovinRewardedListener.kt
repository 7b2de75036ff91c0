/*
 * Forwards AppLovin MAX rewarded-ad callbacks to an AppLovinRewardedVideoAd, wrapping each MaxAd's
 * network name, placement and revenue in a MediationAdInfo. Clicks also build a click report from
 * the wrapped ad's requestId, adFormat and currentLoadedAdInfo and launch it on
 * AppLovinSdkState.appScope. Reward callbacks convert the MAX reward into the SDK's Reward type.
 */
package com.velsavio.madsandroidsdk.mediations.applovin

import app.flows.BackgroundTask
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.Reward
import kotlinx.coroutines.launch

class AppLovinRewardedListener(
    val ad: AppLovinRewardedVideoAd,
    val adUnitId: String
) : MaxRewardedAdListener {

    /**
     * The MaxAd parameter shadows the ad property, so the wrapped ad is reached as this.ad here
     * and in every other callback.
     */
    override fun onAdClicked(ad: MaxAd) {
        val adapterName = ad.networkName
        val adapterPlacement = ad.networkPlacement
        val revenue = ad.revenue

        this.ad.onAdClicked(MediationAdInfo(this.ad, adapterName, adapterPlacement, revenue))

        AmsReport(
            eventId = AMS_EVENT_ID_CLICK,
            traceId = this.ad.requestId,
            timestamp = System.currentTimeMillis(),
            adScene = this.ad.adFormat,
            adUnitId = adUnitId
        ).run {
            // Inside run, this is the report, so the wrapped ad needs the labelled
            // this@AppLovinRewardedListener qualifier; a bare ad would resolve to the MaxAd
            // parameter.
            this.networkName = this@AppLovinRewardedListener.ad.currentLoadedAdInfo.networkName
            this.placementId = this@AppLovinRewardedListener.ad.currentLoadedAdInfo.networkPlacement
            this.revenue = this@AppLovinRewardedListener.ad.currentLoadedAdInfo.revenue

            AppLovinSdkState.appScope.launch {
                BackgroundTask(3, this@run).run()
            }
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, e: MaxError) {
        val adapterName = ad.networkName
        val adapterPlacement = ad.networkPlacement
        val revenue = ad.revenue

        this.ad.onAdShowFailed(MediationAdInfo(this.ad, adapterName, adapterPlacement, revenue), e.message)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        val adapterName = ad.networkName
        val adapterPlacement = ad.networkPlacement
        val revenue = ad.revenue

        this.ad.onAdShown(MediationAdInfo(this.ad, adapterName, adapterPlacement, revenue))
    }

    override fun onAdHidden(ad: MaxAd) {
        val adapterName = ad.networkName
        val adapterPlacement = ad.networkPlacement
        val revenue = ad.revenue

        this.ad.onAdDismissed(MediationAdInfo(this.ad, adapterName, adapterPlacement, revenue))
    }

    override fun onAdLoadFailed(adUnitId: String, errorObject: MaxError) {
        val errorMessage = errorObject.message

        // No MaxAd is passed on load failure, so the info holds only the wrapped ad, beside the
        // error message.
        this.ad.onAdLoadFailed(MediationAdInfo(this.ad), errorMessage)
    }

    override fun onAdLoaded(ad: MaxAd) {
        val adapterName = ad.networkName
        val adapterPlacement = ad.networkPlacement
        val revenue = ad.revenue

        this.ad.onAdLoaded(MediationAdInfo(this.ad, adapterName, adapterPlacement, revenue))
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        val adapterName = ad.networkName
        val adapterPlacement = ad.networkPlacement
        val revenue = ad.revenue

        // The reward amount is widened to Double, so an amount of 10 becomes 10.0, and the label
        // is passed unchanged.
        this.ad.onAdRewarded(
            mediationAdInfo = MediationAdInfo(this.ad, adapterName, adapterPlacement, revenue),
            reward = Reward(reward.label, reward.amount.toDouble())
        )
    }
}
