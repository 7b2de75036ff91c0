/*
 * Offers the SDK's static entry points, callable from Java through @JvmStatic: getting the shared
 * ad handlers, starting mediation, and changing privacy and user settings. Most calls read or
 * write shared state on MediationInitializer. Calls made through the mediation manager do nothing
 * while it is null, so before setup only the stored values change.
 */
package com.velsavio.madsandroidsdk

import com.velsavio.madsandroidsdk.base.adHandler.BannersAdHandler
import com.velsavio.madsandroidsdk.base.adHandler.InterstitialsAdHandler
import com.velsavio.madsandroidsdk.base.adHandler.MRECAdHandler
import com.velsavio.madsandroidsdk.base.adHandler.RewardedVideosAdHandler
import com.velsavio.madsandroidsdk.base.listener.IMAdsInitializationListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener
import com.velsavio.madsandroidsdk.mediation.MediationInitializer
import com.velsavio.madsandroidsdk.parameters.MAdsSetup
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyGDPR

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MAdsSDK {

    /**
     * Each getter hands the listener to a single shared handler object and returns that same
     * object to every caller. The MREC getter takes the banner listener type.
     */
    @JvmStatic
    fun getBannerAdHandler(adEventLister: IMediationAdBannerEventListener): BannersAdHandler {
        BannersAdHandler.setEventListener(adEventLister)
        return BannersAdHandler
    }

    @JvmStatic
    fun getInterstitialAdHandler(adEventLister: IMediationAdEventListener): InterstitialsAdHandler {
        InterstitialsAdHandler.setEventListener(adEventLister)
        return InterstitialsAdHandler
    }

    @JvmStatic
    fun getMRECAdHandler(adEventLister: IMediationAdBannerEventListener): MRECAdHandler {
        MRECAdHandler.setEventListener(adEventLister)
        return MRECAdHandler
    }

    @JvmStatic
    fun getMediationName(): String {
        // Falls back to an empty string while no manager or mediation exists.
        return MediationInitializer.mediationManager?.mediation?.mediationName ?: ""
    }

    @JvmStatic
    fun getRewardedVideoAdHandler(adEventLister: IMediationAdRewardedVideoEventListener): RewardedVideosAdHandler {
        RewardedVideosAdHandler.setEventListener(adEventLister)
        return RewardedVideosAdHandler
    }

    @JvmStatic
    fun initialize(setup: MAdsSetup, madsInitializationListener: IMAdsInitializationListener) {
        val mediationInitializer = MediationInitializer()
        // Setup runs on a background coroutine, so this call returns before setup finishes, and
        // isInitialized may still be false right after it.
        CoroutineScope(Dispatchers.Default).launch {
            mediationInitializer.initialize(setup, madsInitializationListener)
        }
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        // False until a manager exists and reports that it is initialized.
        return MediationInitializer.mediationManager?.isInitialized ?: false
    }

    @JvmStatic
    fun setDoNotSellDataProtectionPolicy(optOut: Boolean) {
        // The current flags are read and the new policy is stored under the same lock, so a
        // concurrent setter cannot copy stale values. Switching to a do-not-sell policy keeps the
        // COPPA and family-SDK flags of the policy stored before it.
        val policy = synchronized(MediationInitializer.lock) {
            DataProtectionPolicyDoNotSell(optOut).apply {
                coppaEnabled = MediationInitializer.dataProtectionPolicy.coppaEnabled
                ironSourceGoogleFamilySDKEnabled =
                    MediationInitializer.dataProtectionPolicy.ironSourceGoogleFamilySDKEnabled
            }.also { MediationInitializer.dataProtectionPolicy = it }
        }
        // Pushed to the manager outside the lock; with no manager yet, only the stored policy
        // records the change.
        MediationInitializer.mediationManager?.dataProtectionPolicy = policy
    }

    @JvmStatic
    fun setGDPRDataProtectionPolicy(optIn: Boolean) {
        // Same steps as the do-not-sell setter, but builds a GDPR policy from the opt-in flag.
        val policy = synchronized(MediationInitializer.lock) {
            DataProtectionPolicyGDPR(optIn).apply {
                coppaEnabled = MediationInitializer.dataProtectionPolicy.coppaEnabled
                ironSourceGoogleFamilySDKEnabled =
                    MediationInitializer.dataProtectionPolicy.ironSourceGoogleFamilySDKEnabled
            }.also { MediationInitializer.dataProtectionPolicy = it }
        }
        MediationInitializer.mediationManager?.dataProtectionPolicy = policy
    }

    @JvmStatic
    fun setUserId(userId: String) {
        MediationInitializer.mediationName = userId
        MediationInitializer.mediationManager?.userId = userId
    }

    @JvmStatic
    fun showMediationDebugger() {
        // Does nothing until a manager exists.
        MediationInitializer.mediationManager?.showDebugger()
    }
}
