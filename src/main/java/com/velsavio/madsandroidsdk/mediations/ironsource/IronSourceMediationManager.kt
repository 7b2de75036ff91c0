/*
 * Plugs Unity LevelPlay into the SDK's AMediationManager contract. It initializes LevelPlay,
 * optionally starting an Amazon manager first, creates the four ironSource ad wrappers, and turns
 * the SDK's privacy, content-rating, segment, test and user-id settings into LevelPlay calls.
 * Privacy values go out three ways: LevelPlayPrivacySettings, string metadata via setMetaData, and
 * per-network JSON via setAdSurgeNetworkData. The children-protection setter reads the inherited
 * dataProtectionPolicy when called, and the content-rating setter checks the inherited
 * childrenOnlineProtectionPolicy, so the order in which these settings are applied changes what
 * LevelPlay receives.
 */
package com.velsavio.madsandroidsdk.mediations.ironsource

import android.content.Context
import app.heartbeat.MediaCodecAdapterFactory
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
import com.velsavio.madsandroidsdk.parameters.ContentRating
import com.velsavio.madsandroidsdk.parameters.MediationInitParameters
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicy
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyGDPR
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayInitRequest
import com.unity3d.mediation.LevelPlayPrivacySettings
import com.unity3d.mediation.segment.LevelPlaySegment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

object IronSourceMediationManager : AMediationManager() {

    override val mediation = Mediation.IronSource

    /**
     * Set only when initMediation finds a non-empty Amazon key and the class lookup returns a
     * manager. Otherwise it stays null, and getAmazonManager returns null.
     */
    private var amazonManager: AAmazonManager? = null

    internal fun getAmazonManager () = amazonManager

    private val sdkVersion = "5.1.0.0"

    override fun getVersion() = sdkVersion

    override fun getMediationTestDeviceId (parameters: MediationInitParameters) = ""

    /**
     * A null Amazon key skips Amazon entirely and an empty one is only logged. A non-empty key
     * loads the manager by class name and initializes it with the debug and test flags, all before
     * LevelPlay is started.
     */
    override suspend fun initMediation (context: Context, parameters: MediationInitParameters) {
        // Amazon
        Configs.getAmazonMediationKey(mediation)?.let { amazonKey ->
            if (amazonKey.isEmpty()) {
                MediationUtils.log(
                    LogLevel.DEBUG,
                    "MAds SDK - IronSource - Amazon - Invalid Amazon Key - AmazonKey: $amazonKey"
                )
            } else {
                AAmazonManager.getAmazonManager(
                    mediation = mediation,
                    className = "com.velsavio.madsandroidsdk.mediations.ironsource.amazon.IronSourceAmazonManager"
                )?.let { manager ->
                    amazonManager = manager

                    MediationUtils.log(
                        LogLevel.DEBUG,
                        "MAds SDK - IronSource - Initializing Amazon SDK - Amazon Key: $amazonKey"
                    )

                    manager.initialize(
                        context = context,
                        key = amazonKey,
                        loggingDebug = parameters.isDebugLogsEnabled,
                        testModeEnabled = parameters.isTestModeEnabled
                    )
                }
            }
        }

        // A null inherited userId is sent as an empty string.
        val initConfiguration = LevelPlayInitRequest.Builder(parameters.mediationKey)
            .withUserId(userId ?: "")
            .build()

        // The listener reports success or failure to this manager.
        LevelPlay.init(
            /* context = */ context,
            /* initRequest = */ initConfiguration,
            /* initListener = */ MediaCodecAdapterFactory(0)
        )
    }

    /**
     * Only the mediation key is checked, so any non-empty key passes.
     */
    override fun validateMediationInitParameters (parameters: MediationInitParameters) =
        parameters.mediationKey.isNotEmpty()

    override fun createMediationBannerAd(adUnitId: String, listener: IMediationAdBannerEventListener): IMediationAdBanner =
        IronSourceBannerAd(adUnitId, listener)

    override fun createMediationInterstitialAd(adUnitId: String, listener: IMediationAdEventListener): IMediationAdInterstitial =
        IronSourceInterstitialAd(adUnitId, listener)

    override fun createMediationMRECAd(adUnitId: String, listener: IMediationAdBannerEventListener): IMediationAdMREC =
        IronSourceMrecAd(adUnitId, listener)

    override fun createMediationRewardedVideoAd(adUnitId: String, listener: IMediationAdRewardedVideoEventListener): IMediationAdRewardedVideo =
        IronSourceRewardedAd(adUnitId, listener)

    /**
     * The child-directed network flag and COPPA are sent for both true and false, but metadata is
     * written only when active is true. Passing false later writes no metadata to undo keys set
     * earlier.
     */
    override fun setMediationChildrenOnlinePrivacyProtection(active: Boolean) {
        setAdSurgeNetworkData(
            key = "is_child_directed",
            value = active
        )

        // User Consent
        val dataProtectionPolicy = dataProtectionPolicy

        LevelPlayPrivacySettings.setCOPPA(/* coppa = */ active)
        MediationUtils.log(
            LogLevel.DEBUG,
            "MAds SDK - IronSource - Setting COPPA:  $active"
        )

        if (active) {
            LevelPlay.setMetaData(/* key = */ "is_deviceid_optout", /* value = */ true.toString())
            MediationUtils.log(
                LogLevel.DEBUG,
                "MAds SDK - IronSource - Setting Metadata - Key: is_deviceid_optout - Value:  true"
            )

            // Google SDKs
            if (dataProtectionPolicy.ironSourceGoogleFamilySDKEnabled) {
                // Written only when the current policy has the Google family flag enabled.
                LevelPlay.setMetaData(
                    /* key = */ "Google_Family_Self_Certified_SDKS",
                    /* value = */ true.toString()
                )
                MediationUtils.log(
                    LogLevel.DEBUG,
                    "MAds SDK - IronSource - Setting Metadata - Key: Google_Family_Self_Certified_SDKS - Value:  true"
                )
            }

            // Additional options
            val options: List<IronSourceMetaEntry> = when (dataProtectionPolicy is DataProtectionPolicyGDPR) {
                // GDPR selects entries with policyType 1 or 3, and any other policy selects 2 or
                // 3, so type 3 entries are written in both cases. For example, an entry of type 1
                // is sent only under GDPR.
                true -> IronSourceMetaEntry.entries.filter { it.policyType == 3 || it.policyType == 1 }
                else -> IronSourceMetaEntry.entries.filter { it.policyType == 3 || it.policyType == 2 }
            }

            options.forEach { metaEntry ->
                val key = metaEntry.key
                val value = metaEntry.value

                LevelPlay.setMetaData(
                    /* key = */ key,
                    /* value = */ value
                )

                MediationUtils.log(
                    LogLevel.DEBUG,
                    "MAds SDK - IronSource - Setting Metadata - Key: $key - Value:  $value"
                )
            }
        }

        MediationUtils.log(
            LogLevel.DEBUG,
            "MAds SDK - IronSource - Children Privacy Protection Policy - Enabled: $active"
        )
    }

    override fun setMediationContentRating (contentRating: ContentRating) {
        // The rating is skipped only when children protection is exactly true; false or null still
        // sends it.
        if (childrenOnlineProtectionPolicy == true) {
            return
        }

        MediationUtils.log(
            LogLevel.DEBUG,
            "MAds SDK - IronSource - Setting Content Rating - ContentRating: ${contentRating.name} - Description: ${contentRating.description}"
        )

        // The when has no else, so every ContentRating value needs a branch. For example, T
        // becomes MAX_AD_CONTENT_RATING_T under the AdMob_MaxContentRating key.
        val value = when (contentRating) {
            ContentRating.G -> "MAX_AD_CONTENT_RATING_G"
            ContentRating.PG -> "MAX_AD_CONTENT_RATING_PG"
            ContentRating.T -> "MAX_AD_CONTENT_RATING_T"
            ContentRating.MA -> "MAX_AD_CONTENT_RATING_MA"
        }

        LevelPlay.setMetaData(/* key = */ "AdMob_MaxContentRating", /* value = */ value)
    }

    override fun setMediationDataProtectionPolicy(policy: DataProtectionPolicy) {
        // Each handled policy goes both to LevelPlay's privacy settings and out as network data.
        // GDPR optIn becomes consent and has_user_consent, and do-not-sell optOut becomes CCPA and
        // do_not_sell. Other policy types change nothing.
        when (policy) {
            is DataProtectionPolicyGDPR -> {
                LevelPlayPrivacySettings.setGDPRConsent(/* GDPR = */ policy.optIn)

                setAdSurgeNetworkData(
                    key = "has_user_consent",
                    value = policy.optIn
                )
            }
            is DataProtectionPolicyDoNotSell -> {
                LevelPlayPrivacySettings.setCCPA(/* doNotSell = */ policy.optOut)

                setAdSurgeNetworkData(
                    key = "do_not_sell",
                    value = policy.optOut
                )
            }
            else -> return
        }
    }

    override fun setMediationLoggingDebug (active: Boolean) {
        LevelPlay.setAdaptersDebug(/* enabled = */ active)
    }

    override fun setMediationSegments(name: String, segments: Map<String, String>) {
        // Returns only when both the name and the map are empty; either one alone still builds and
        // sends a segment.
        if (name.isEmpty() && segments.isEmpty()) {
            return
        }

        MediationUtils.log(
            LogLevel.DEBUG,
            "MAds SDK - IronSource - Setting Segments - Name: $name - Segments: $segments"
        )

        val builder = LevelPlaySegment()

        if (name.isNotEmpty()) {
            builder.setSegmentName(name)
        }

        if (segments.isNotEmpty()) {
            var i = 0
            // At most five custom pairs are applied, in the map's iteration order. With seven
            // entries, the first five are set and the last two are dropped without notice, because
            // the loop keeps running but stops adding.
            segments.forEach { (key, value) ->
                if (i < 5) {
                    builder.setCustom(key, value)
                    i++
                }
            }
        }

        LevelPlay.setSegment(builder)
    }

    override fun setMediationTestMode(testMode: String) {
        // The same test-suite metadata is written whatever testMode holds.
        LevelPlay.setMetaData(/* key = */ "is_test_suite", /* value = */ "enable")

        MediationUtils.log(
            LogLevel.DEBUG,
            "MAds SDK - IronSource - Enabling Test Mode and Test Suite"
        )
    }

    override fun setMediationUserId (userId: String) {
        // initMediation passes userId in the init request, while this sends the id later through
        // setDynamicUserId.
        LevelPlay.setDynamicUserId(userId)
    }

    override fun showMediationDebugger () {
        // Runs on the main dispatcher with the inherited exception handler, so an exception from
        // launchTestSuite reaches coroutineExceptionHandler instead of propagating to the caller.
        CoroutineScope(Dispatchers.Main + coroutineExceptionHandler).launch {
            LevelPlay.launchTestSuite(getActivity())
        }
    }

    /**
     * Sends one key as a JSON object under a fixed network identifier, with the Boolean stored as
     * a string; has_user_consent true becomes {"has_user_consent":"true"}.
     */
    private fun setAdSurgeNetworkData(key: String, value: Boolean) {
        LevelPlay.setNetworkData(
            "15c10c839",
            JSONObject().put(
                key,
                value.toString()
            )
        )

        MediationUtils.log(
            LogLevel.DEBUG,
            "MAds SDK - IronSource - AdSurge Network Data - Key: $key - Value: $value"
        )
    }
}
