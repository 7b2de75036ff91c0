/*
 * Each method matches an SDK listener method with adFormatId added first, so one callback object
 * serves all four formats. onAdRewarded comes from the rewarded listener interface, and expand and
 * collapse come from the banner listener interface. The wrapper drops events while no callback is
 * set.
 */
package com.velsavio.madsunityplugin

import com.velsavio.madsandroidsdk.base.ImpressionData
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.Reward

/**
 * Ad events of MAdsAdsManagementWrapper, implemented on the Unity (C#) side. adFormatId is the id
 * from MAdsSDKWrapperUtils.getAdFormatIdFromAdFormat.
 */
interface MAdsAdsManagementCallback {
    fun onAdLoaded(adFormatId: Int, adInfo: MediationAdInfo)
    fun onAdLoadFailed(adFormatId: Int, adInfo: MediationAdInfo, error: String)
    fun onAdShown(adFormatId: Int, adInfo: MediationAdInfo, entryPointId: String)
    fun onAdShowFailed(adFormatId: Int, adInfo: MediationAdInfo, error: String, entryPointId: String)
    fun onAdClicked(adFormatId: Int, adInfo: MediationAdInfo, entryPointId: String)
    fun onAdDismissed(adFormatId: Int, adInfo: MediationAdInfo, entryPointId: String)
    fun onAdImpressionRegistered(adFormatId: Int, adInfo: MediationAdInfo, impressionData: ImpressionData, entryPointId: String)
    fun onAdRewarded(adFormatId: Int, adInfo: MediationAdInfo, reward: Reward, entryPointId: String)
    fun onAdExpanded(adFormatId: Int, adInfo: MediationAdInfo, entryPointId: String)
    fun onAdCollapsed(adFormatId: Int, adInfo: MediationAdInfo, entryPointId: String)
}
