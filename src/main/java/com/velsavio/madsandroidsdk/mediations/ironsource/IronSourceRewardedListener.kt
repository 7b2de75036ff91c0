/*
 * Relays LevelPlay rewarded-ad callbacks to the IronSourceRewardedAd it was built with, in the
 * same way as the interstitial listener, and adds a reward event. On the ad, closed becomes
 * dismissed and displayed becomes shown. Most callbacks wrap the network, ad unit name and revenue
 * from LevelPlayAdInfo in a MediationAdInfo tied to that ad. Load failures with code 627 are only
 * logged.
 */
package com.velsavio.madsandroidsdk.mediations.ironsource

import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.Reward
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayReward
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener
import app.tasks.StringUtils

internal class IronSourceRewardedListener(
    private val ad: IronSourceRewardedAd
): LevelPlayRewardedAdListener {

    override fun onAdClicked(info: LevelPlayAdInfo) {
        ad.onAdClicked(
            MediationAdInfo(ad, info.adNetwork, info.adUnitName, info.revenue)
        )
    }

    override fun onAdClosed(info: LevelPlayAdInfo) {
        ad.onAdDismissed(
            MediationAdInfo(ad, info.adNetwork, info.adUnitName, info.revenue)
        )
    }

    /**
     * Both the ad info and the error come from StringUtils helpers rather than from a
     * MediationAdInfo built here.
     */
    override fun onAdDisplayFailed(
        error: LevelPlayAdError,
        info: LevelPlayAdInfo
    ) {
        ad.onAdShowFailed(
            StringUtils.createAdInfo(ad, info),
            StringUtils.createError(error)
        )
    }

    override fun onAdDisplayed(info: LevelPlayAdInfo) {
        ad.onAdShown(
            MediationAdInfo(ad, info.adNetwork, info.adUnitName, info.revenue)
        )
    }

    override fun onAdInfoChanged(info: LevelPlayAdInfo) {
        ad.onAdInfoChanged(
            MediationAdInfo(ad, info.adNetwork, info.adUnitName, info.revenue)
        )
    }

    /**
     * A load failure has no LevelPlayAdInfo, so the ad gets a MediationAdInfo built from the ad
     * alone. Code 627 is logged at DEBUG and never forwarded.
     */
    override fun onAdLoadFailed(error: LevelPlayAdError) {
        // 627: a load is still in progress
        if (error.errorCode == 627) {
            MediationUtils.log(LogLevel.DEBUG,"${ad.adFormat} - " +
                    "IronSource - Ignoring Load Failed callback while it is still loading - "+
                    "Error Code: ${error.errorCode} - Error: ${error.errorMessage}"
            )
        } else {
            ad.onAdLoadFailed(MediationAdInfo(ad), StringUtils.createError(error))
        }
    }

    override fun onAdLoaded(info: LevelPlayAdInfo) {
        ad.onAdLoaded(MediationAdInfo(ad, info.adNetwork, info.adUnitName, info.revenue))
    }

    /**
     * The reward comes with its own LevelPlayAdInfo, so the MediationAdInfo passed beside the
     * Reward describes the ad that granted it.
     */
    override fun onAdRewarded(
        reward: LevelPlayReward,
        info: LevelPlayAdInfo
    ) {
        // The reward name and amount are passed on as LevelPlay gives them, the amount as a Double.
        ad.onAdRewarded(
            MediationAdInfo(ad, info.adNetwork, info.adUnitName, info.revenue),
            Reward(reward.name, reward.amount.toDouble())
        )
    }
}
