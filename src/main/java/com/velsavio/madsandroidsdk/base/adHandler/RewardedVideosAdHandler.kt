/*
 * Singleton handler for rewarded video ads. It registers itself as the event listener of each ad
 * it obtains, then relays reward events to the app's listener.
 */
package com.velsavio.madsandroidsdk.base.adHandler

import com.velsavio.madsandroidsdk.base.AMediationAdRewardedVideo
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.Reward
import com.velsavio.madsandroidsdk.base.interfaces.ABaseAdHandler
import com.velsavio.madsandroidsdk.base.interfaces.IRewardedVideoAdHandler
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener
import com.velsavio.madsandroidsdk.base.manager.AMediationManager

object RewardedVideosAdHandler :
    ABaseAdHandler<AMediationAdRewardedVideo>(),
    IRewardedVideoAdHandler,
    IMediationAdRewardedVideoEventListener {

    /**
     * Passes this object as the listener, so ad events come back here; the result is cast to the
     * rewarded type.
     */
    override fun getAdUnitInternal(mediationManager: AMediationManager, adUnitId: String): AMediationAdRewardedVideo =
        mediationManager.getRewardedVideoAd(adUnitId, this) as AMediationAdRewardedVideo

    override fun onAdRewarded(adInfo: MediationAdInfo, reward: Reward, entryPointId: String) {
        // Forwarded only if the stored listener is a rewarded listener; any other listener type
        // drops the reward without notice.
        sendCallback { (adEventListener as? IMediationAdRewardedVideoEventListener)?.onAdRewarded(adInfo, reward, entryPointId) }
    }

}
