package com.velsavio.madsandroidsdk.base.listener

import com.velsavio.madsandroidsdk.base.ImpressionData
import com.velsavio.madsandroidsdk.base.MediationAdInfo

/**
 * Ad events as the game receives them; entryPointId is the one given to the show.
 */
interface IMediationAdEventListener {
    fun onAdLoaded(adInfo: MediationAdInfo)
    fun onAdLoadFailed(adInfo: MediationAdInfo, error: String)
    fun onAdShown(adInfo: MediationAdInfo, entryPointId: String)
    fun onAdShowFailed(adInfo: MediationAdInfo, error: String, entryPointId: String)
    fun onAdClicked(adInfo: MediationAdInfo, entryPointId: String)
    fun onAdDismissed(adInfo: MediationAdInfo, entryPointId: String)
    fun onAdImpressionRegistered(adInfo: MediationAdInfo, impressionData: ImpressionData, entryPointId: String)
}
