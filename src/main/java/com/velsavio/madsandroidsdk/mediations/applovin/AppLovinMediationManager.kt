/*
 * Configures and starts the AppLovin SDK for the mediation layer, then forwards privacy, user id
 * and logging changes to it and creates the four ad format wrappers. initMediation optionally
 * starts an Amazon manager, applies settings and ad unit ids, and calls initialize with a callback
 * that reports success through mediationInitializationSuccess. appLovinSdk is assigned only after
 * initialize is called, so setMediationUserId, setMediationLoggingDebug and showMediationDebugger
 * have no effect before that. Privacy policies go to AppLovinPrivacySettings and, when a
 * configuration class is found by name, through reflection as well.
 */
package com.velsavio.madsandroidsdk.mediations.applovin

import android.content.Context

import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.velsavio.madsandroidsdk.base.adapters.amazon.AAmazonManager
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdBanner
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdInterstitial
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdMREC
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdRewardedVideo
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener
import com.velsavio.madsandroidsdk.base.manager.AMediationManager
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.mediation.Mediation
import com.velsavio.madsandroidsdk.parameters.MediationInitParameters
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicy
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyGDPR
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import com.velsavio.oneringandroid.privacy.CommonVendorIds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppLovinMediationManager : AMediationManager() {

    private const val version = "5.1.0.0"
    override val mediation = Mediation.AppLovin
    /**
     * Set only in initMediation, when the configured Amazon key is non-empty and getAmazonManager
     * returns an instance; otherwise it stays null.
     */
    internal var amazonManager: AAmazonManager? = null
        private set

    @JvmField
    internal var appLovinSdk: AppLovinSdk? = null

    override fun getVersion(): String {
        return version
    }

    override fun getMediationTestDeviceId(mediationInitParameters: MediationInitParameters): String {
        // Without an advertising id the test device id is an empty string.
        return mediationInitParameters.getAdvertisingId() ?: ""
    }

    override fun validateMediationInitParameters(mediationInitParameters: MediationInitParameters): Boolean {
        // initMediation passes this key to the initialization builder, so an empty key is rejected
        // here.
        return mediationInitParameters.getMediationKey().isNotEmpty()
    }

    override suspend fun initMediation(
        context: Context,
        mediationInitParameters: MediationInitParameters
    ) {
        // A null key skips Amazon silently; an empty key only logs; a non-empty key loads the
        // manager by its class name, and a null result from getAmazonManager skips Amazon without
        // stopping AppLovin init.
        val amazonMediationKey = Configs.getAmazonMediationKey(mediation)
        if (amazonMediationKey != null) {
            if (amazonMediationKey.isEmpty()) {
                MediationUtils.log(
                    LogLevel.DEBUG,
                    "MAds SDK - AppLovin - Amazon - Invalid Amazon Key - AmazonKey: $amazonMediationKey"
                )
            } else {
                AAmazonManager.getAmazonManager(
                    mediation,
                    "com.velsavio.madsandroidsdk.mediations.applovin.amazon.AppLovinAmazonManager"
                )?.also { amazonManager ->
                    this.amazonManager = amazonManager
                    MediationUtils.log(
                        LogLevel.DEBUG,
                        "MAds SDK - AppLovin - Initializing Amazon SDK - Amazon Key: $amazonMediationKey"
                    )
                    amazonManager.initialize(
                        context,
                        amazonMediationKey,
                        mediationInitParameters.isDebugLogsEnabled(),
                        mediationInitParameters.isTestModeEnabled()
                    )
                }
            }
        }
        val sdk = AppLovinSdk.getInstance(context)
        val initConfigBuilder =
            AppLovinSdkInitializationConfiguration.builder(mediationInitParameters.getMediationKey())
        sdk.settings.apply {
            // Example: post-bid ids {"banner" to "X", "inter" to "Y"} become "X,Y" in map order;
            // an empty map gives an empty string and the extra parameter is not set.
            val postBidAdUnits =
                mediationInitParameters.getPostBidAdUnitsIds().values.joinToString(",")
            if (postBidAdUnits.isNotEmpty()) {
                MediationUtils.log(
                    LogLevel.DEBUG,
                    "MAds SDK - AppLovin - Setting Extra Parameter Post-Bid AdUnitIds - Key: disable_b2b_ad_unit_ids - Value: $postBidAdUnits"
                )
                setExtraParameter("disable_b2b_ad_unit_ids", postBidAdUnits)
            }
            setVerboseLogging(mediationInitParameters.isDebugLogsEnabled())
            setCreativeDebuggerEnabled(false)
            // When the base manager's userId is null, no identifier is set here.
            userId?.also {
                setUserIdentifier(it)
            }
        }
        applyAdUnitIds(initConfigBuilder, mediationInitParameters)
        initConfigBuilder.setMediationProvider("max")
        if (mediationInitParameters.isTestModeEnabled()) {
            // Test mode registers a single test device: the advertising id, or an empty string
            // when none is available.
            val deviceId = mediationInitParameters.getAdvertisingId() ?: ""
            initConfigBuilder.setTestDeviceAdvertisingIds(listOf(deviceId))
            MediationUtils.log(
                LogLevel.DEBUG,
                "MAds SDK - AppLovin - Enabling Test Mode - DeviceId: $deviceId"
            )
        }
        // initialize returns at once, and onSdkInitialized runs later from the SDK's callback, so
        // initMediation does not wait for completion.
        sdk.initialize(initConfigBuilder.build()) { onSdkInitialized(it) }
        appLovinSdk = sdk
    }

    override fun setMediationChildrenOnlinePrivacyProtection(enabled: Boolean) {
        if (enabled) {
            MediationUtils.log(
                LogLevel.WARN,
                "MAds SDK - AppLovin - This mediation doesn't support Children Privacy Protection - GDPR/COPPA ❌"
            )
        }
    }

    override fun setMediationDataProtectionPolicy(dataProtection: DataProtectionPolicy) {
        val isGdprDataProtectionPolicy = dataProtection is DataProtectionPolicyGDPR
        if (dataProtection is DataProtectionPolicyGDPR) {
            // Only GDPR and DoNotSell policies reach AppLovinPrivacySettings; any other policy
            // type changes nothing there.
            AppLovinPrivacySettings.setHasUserConsent(dataProtection.getOptIn())
        } else if (dataProtection is DataProtectionPolicyDoNotSell) {
            AppLovinPrivacySettings.setDoNotSell(dataProtection.getOptOut())
        }

        // Without a context nothing below runs, although the AppLovin settings above were already
        // applied.
        MediationUtils.getContext()?.also { context ->
            var configClass: Class<*>? = null
            var consent = false
            // A missing class leaves configClass null, and the reflective calls are skipped.
            try {
                configClass =
                    Class.forName("com.adsurge.adn.ads.AdSurgePrivacyConfiguration")
            } catch (_: Exception) {
            }
            if (configClass != null) {
                if (isGdprDataProtectionPolicy) {
                    // Consent needs both the policy's opt-in and the vendor's stored consent:
                    // opt-in true with vendor consent false sends false.
                    consent =
                        (dataProtection as DataProtectionPolicyGDPR).getOptIn() && CommonVendorIds.Serafino.getConsentStatus(
                            context
                        )
                    val m = configClass.getMethod("setUserConsent", java.lang.Boolean.TYPE)
                    // Passing the class as receiver works for a static method, since Method.invoke
                    // ignores the receiver in that case.
                    m.invoke(configClass, consent)
                    MediationUtils.log(
                        LogLevel.DEBUG,
                        "MAds SDK - AppLovin - Setting AMS Data Protection - Data Protection Policy - GDPR - OptIn: $consent"
                    )
                } else if (dataProtection is DataProtectionPolicyDoNotSell) {
                    val m = configClass.getMethod("setDoNotSell", java.lang.Boolean.TYPE)
                    m.invoke(configClass, dataProtection.getOptOut())
                    MediationUtils.log(
                        LogLevel.DEBUG,
                        "MAds SDK - AppLovin - Setting AMS Data Protection - Data Protection Policy - DoNotSell - OptOut: ${dataProtection.getOptOut()}"
                    )
                }
            }
        }
    }

    override fun setMediationUserId(userId: String) {
        appLovinSdk?.settings?.setUserIdentifier(userId)
    }

    /**
     * Test mode is applied only through isTestModeEnabled during initMediation.
     */
    override fun setMediationTestMode(placementId: String) {
    }

    override fun setMediationLoggingDebug(enabled: Boolean) {
        appLovinSdk?.settings?.setVerboseLogging(enabled)
    }

    override fun setMediationSegments(
        segments: String,
        params: Map<String, String>
    ) {
    }

    override fun showMediationDebugger() {
        // Launches on the main dispatcher in a new scope each call, with failures routed to
        // coroutineExceptionHandler.
        CoroutineScope(Dispatchers.Main + coroutineExceptionHandler).launch {
            appLovinSdk?.showMediationDebugger()
        }
    }

    @JvmStatic
    fun onSdkInitialized(sdkConfiguration: AppLovinSdkConfiguration) {
        mediationInitializationSuccess()
    }

    private fun applyAdUnitIds(
        sdkInitBuilder: AppLovinSdkInitializationConfiguration.Builder,
        mediationInitParameters: MediationInitParameters
    ) {
        // Standard ids are flattened, and post-bid ids are appended after them.
        // setAdUnitIds is called only when the combined list is non-empty.
        val adUnits = buildList {
            // Example: standard {"banner" to ["A","B"]} and post-bid {"x" to "C"} give [A, B, C],
            // so post-bid ids also appear in disable_b2b_ad_unit_ids.
            addAll(mediationInitParameters.getStandardAdUnitIds().values.flatten())
            addAll(mediationInitParameters.getPostBidAdUnitsIds().values)
        }
        adUnits
            .takeIf { it.isNotEmpty() }
            ?.also { units ->
                sdkInitBuilder.setAdUnitIds(units)
                MediationUtils.log(
                    LogLevel.DEBUG,
                    "MAds SDK - AppLovin - Selective Init with AdUnitIds: ${units.joinToString(",")}"
                )
            }
    }

    override fun createMediationBannerAd(
        adParameters: String,
        eventListener: IMediationAdBannerEventListener
    ): IMediationAdBanner {
        // Each create call returns a new wrapper holding the raw adParameters string and listener;
        // nothing is cached here.
        return AppLovinBannerAd(adParameters, eventListener)
    }

    override fun createMediationMRECAd(
        adParameters: String,
        eventListener: IMediationAdBannerEventListener
    ): IMediationAdMREC {
        return AppLovinMrecAd(adParameters, eventListener)
    }

    override fun createMediationInterstitialAd(
        adParameters: String,
        eventListener: IMediationAdEventListener
    ): IMediationAdInterstitial {
        return AppLovinInterstitialAd(adParameters, eventListener)
    }

    override fun createMediationRewardedVideoAd(
        adParameters: String,
        eventListener: IMediationAdRewardedVideoEventListener
    ): IMediationAdRewardedVideo {
        return AppLovinRewardedVideoAd(adParameters, eventListener)
    }
}
