package com.velsavio.madsandroidsdk.base

import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdRewardedVideo
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener

/**
 * Base of the adapters' rewarded video ads; the reward goes to the listener with the entry point
 * of the show.
 */
abstract class AMediationAdRewardedVideo(adUnitId: String, private val rewardedVideoEventListener: IMediationAdRewardedVideoEventListener) :
    ABaseMediationAd(adUnitId, rewardedVideoEventListener), IMediationAdRewardedVideo {

    open fun onAdRewarded(mediationAdInfo: MediationAdInfo, reward: Reward) {
        rewardedVideoEventListener.onAdRewarded(mediationAdInfo, reward, currentEntryPointId)
    }
}
