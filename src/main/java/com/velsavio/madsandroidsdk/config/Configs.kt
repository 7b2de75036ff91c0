/*
 * Holds the SDK settings and ad unit setup from the latest LiveOps config for the whole process.
 * configure applies the SDK flags first, then replaces every map and walks the standard mediation
 * entries, then the post-bid ones. For each recognized mediation it records the mediation info
 * and, per ad format, the standard ids, the post-bid id and a config object for each unit. The
 * getters look values up by ad unit id or mediation and fall back to fixed defaults when an id is
 * unknown. Before configure runs, every lookup returns those defaults.
 */
package com.velsavio.madsandroidsdk.config

import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.mediation.Mediation
import com.velsavio.madsandroidsdk.mediation.MediationInitializer
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel

object Configs {

    /**
     * Setters are private, so only applyLiveOpsSettings changes these flags.
     */
    var isDebugLogsEnabled: Boolean = false
        private set
    var isTestModeEnabled: Boolean = false
        private set
    /**
     * Fallback floors for any unit with no price floor percentages or an empty list.
     */
    private val defaultPriceFloorPercentages: List<Double> = listOf(
        30.0,
        20.0,
        10.0,
        5.0
    )
    var dataDogSampleRate: Int = 10
        private set
    var isDataDeletionEnabled: Boolean = false
        private set
    /**
     * Insertion order matters: getAvailableMediation returns the first key.
     */
    private var mediationConfigs = LinkedHashMap<Mediation, MediationInfo>()

    // Standard Ad Units Map (AdFormat -> List<AdUnitId>)
    var standardAdUnitIds: MutableMap<AdFormat, List<String>> = LinkedHashMap()
        private set

    // Post Bid Ad Units Map (AdFormat -> AdUnitId)
    var postBidAdUnitId: MutableMap<AdFormat, String> = LinkedHashMap()
        private set

    // Ad Units Configuration Metadata (AdUnitId -> AdUnitConfig)
    private var adUnitConfigs = LinkedHashMap<String, AdUnitConfig>()

    /**
     * A null adUnitFormat changes nothing. The method is called once per mediation, so a later
     * mediation's non-empty standard list replaces an earlier one for the same format.
     */
    private fun configureAdUnits(mediation: Mediation, adUnitFormat: AdUnitFormat?, format: AdFormat) {
        adUnitFormat?.let { unitFormat ->

            val standardIds = mutableListOf<String>()

            unitFormat.standardAdUnits?.forEach { standardAdUnit ->

                val id = standardAdUnit.adUnitId
                // A unit with an empty id is skipped entirely, so it is neither configured nor
                // listed for the format.
                if (id.isEmpty()) return@forEach

                // Timeouts come in seconds and are stored in milliseconds. For example, a
                // loadTimeout of 15 becomes 15000. A missing value defaults to 30000 ms, and a
                // missing retry limit defaults to 3. AdMob units also get a preload buffer, 2 by
                // default, and a preload timeout, 30000 ms by default.
                val config = if (mediation == Mediation.AdMob) {
                    AdmobAdConfig(
                        standardAdUnit.retryLimit ?: 3,
                        (standardAdUnit.loadTimeout?.times(1000))?.toLong() ?: 30000,
                        standardAdUnit.adMobPreloadBuffer ?: 2,
                        standardAdUnit.adMobPreloadTimeoutSeconds?.times(
                            1000
                        )?.toLong() ?: 30000,
                        standardAdUnit.amazonAdUnitId,
                        standardAdUnit.amazonBannerAdUnitId,
                        standardAdUnit.amazonLeaderAdUnitId
                    )
                } else {
                    AdUnitSettings(
                        standardAdUnit.retryLimit ?: 3,
                        (standardAdUnit.loadTimeout?.times(1000))?.toLong() ?: 30000, //s to ms
                        standardAdUnit.amazonAdUnitId,
                        standardAdUnit.amazonBannerAdUnitId,
                        standardAdUnit.amazonLeaderAdUnitId
                    )
                }

                MediationUtils.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Config - Configuring AdUnit - ${mediation.name} - [${format} - Standard]: $id -> $config")

                // If the same id appears under another mediation or format, the config written
                // last wins.
                adUnitConfigs[id] = config
                standardIds.add(id)
            }

            // An entry without standard ids (a post-bid-only one) keeps the ids an earlier entry
            // gave the format; with none, the format maps to an empty list.
            if (standardIds.isNotEmpty() || format !in standardAdUnitIds) standardAdUnitIds[format] = standardIds

            unitFormat.postBidAdUnit?.let { postBidAdUnit ->
                val id = postBidAdUnit.adUnitId
                // If the post-bid id is empty, the format keeps any post-bid id an earlier
                // mediation set.
                if (id.isNotEmpty()) {

                    val postBidPriceFloorPercentages = postBidAdUnit.priceFloorPercentages
                    val postBidTimeout = postBidAdUnit.loadTimeout?.times(1000)?.toLong() ?: 30000//s to ms
                    val config = BasicAdConfig(
                        postBidAdUnit.retryLimit ?: 3,
                        postBidTimeout,
                        postBidPriceFloorPercentages,
                        postBidAdUnit.amazonAdUnitId,
                        postBidAdUnit.amazonBannerAdUnitId,
                        postBidAdUnit.amazonLeaderAdUnitId
                    )

                    MediationUtils.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Config - Configuring AdUnit - ${mediation.name} - [${format} - Post-Bid]: $id -> $config")
                    adUnitConfigs[id] = config
                    // A later mediation overwrites the post-bid id of an earlier one for the same
                    // format.
                    postBidAdUnitId[format] = id
                }
            }
        }
    }

    /**
     * Settings are applied before the maps are rebuilt, so debug logging is already raised for the
     * unit configuration logs that follow.
     */
    internal fun configure(config: LiveOpsConfig) {
        MediationUtils.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Config - Configuring MAds SDK - Config Segment: ${config.name}")
        applyLiveOpsSettings(config.sdkSettings)
        config.mediations.let { mediations ->

            mediationConfigs = LinkedHashMap()
            standardAdUnitIds = LinkedHashMap()
            postBidAdUnitId = LinkedHashMap()
            adUnitConfigs = LinkedHashMap()

            (mediations.standardMediations.orEmpty() + mediations.postBidMediations.orEmpty()).forEach {

                // Names match case-insensitively: "levelplay" maps to IronSource and "max" maps to
                // AppLovin. Any other name is skipped, along with all of its ad units.
                val mediationEnum = when (it.mediationInfo.name.lowercase()) {
                    "admob" -> Mediation.AdMob
                    "levelplay" -> Mediation.IronSource
                    "max" -> Mediation.AppLovin
                    else -> null
                }

                if (mediationEnum != null) {

                    // If a mediation is listed twice, it keeps the later info but holds its first
                    // position in the map.
                    mediationConfigs[mediationEnum] = it.mediationInfo

                    it.adUnitsPerFormat.let { formatMap ->
                        configureAdUnits(mediationEnum, formatMap.banner, AdFormat.Banner)
                        configureAdUnits(mediationEnum, formatMap.mrec, AdFormat.MREC)
                        configureAdUnits(mediationEnum, formatMap.interstitial, AdFormat.Interstitial)
                        configureAdUnits(mediationEnum, formatMap.rewardedVideo, AdFormat.RewardedVideo)
                    }
                }
            }
        }
    }

    /**
     * Standard ids come first and the post-bid id is appended last. For example, standard [a, b]
     * with post-bid p gives [a, b, p]. An unconfigured format yields an empty list.
     */
    fun getAllAdUnitIds(adFormat: AdFormat): List<String> {
        return standardAdUnitIds[adFormat]?.let { standardIds ->
            postBidAdUnitId[adFormat]?.let {
                standardIds + it
            } ?: standardIds
        } ?: emptyList()
    }

    /**
     * This Amazon lookup, like the two after it, returns null for an unknown ad unit id.
     */
    fun getAmazonAdUnitId(adUnitId: String): String? {
        return adUnitConfigs[adUnitId]?.amazonAdUnitId
    }

    fun getAmazonBannerAdUnitId(adUnitId: String): String? {
        return adUnitConfigs[adUnitId]?.amazonPublisherUuid
    }

    fun getAmazonLeaderAdUnitId(adUnitId: String): String? {
        return adUnitConfigs[adUnitId]?.amazonLeaderUuid
    }

    /**
     * Returns null for a mediation that is absent from the last config.
     */
    fun getAmazonMediationKey(mediation: Mediation): String? {
        return mediationConfigs[mediation]?.amazonAppId
    }

    /**
     * Returns the first recognized mediation in config order, standard entries before post-bid
     * ones. Returns null if none was recognized.
     */
    internal fun getAvailableMediation(): Mediation? {
        return mediationConfigs.entries.firstOrNull()?.key
    }

    /**
     * An unknown id gets the same 30000 ms default as a unit whose config omitted loadTimeout.
     */
    fun getLoadAdTimeout(adUnitId: String): Long {
        return adUnitConfigs[adUnitId]?.timeout
            ?: 30000 //ms
    }

    /**
     * Returns an empty string rather than null when the mediation is unknown or has no key.
     */
    internal fun getMediationKey(mediation: Mediation): String {
        return mediationConfigs[mediation]?.key?.let {
            it
        } ?: ""
    }

    // we just return 0 as default buffer for configs other than AdmobAdConfig
    fun getPreloadBuffer(adUnitId: String): Int {
        return  when(val config = adUnitConfigs[adUnitId]) {
            is AdmobAdConfig -> config.admobPreloadBuffer
            else -> 0
        }
    }

    /**
     * Returns 30000 ms when the id is unknown or its config has no preload timeout.
     */
    fun getPreloadTimeout(adUnitId: String): Long {
        return adUnitConfigs[adUnitId]?.preloadWaitTimeout ?: 30000 //ms
    }

    /**
     * For example, a post-bid unit configured with [15.0] returns [15.0], and an unknown id
     * returns [30.0, 20.0, 10.0, 5.0].
     */
    fun getPriceFloorPercentages(adUnitId: String): List<Double> {
        // An empty list counts as none, since each post-bid attempt picks one of its entries.
        @Suppress("UNCHECKED_CAST")
        return (adUnitConfigs[adUnitId]?.priceFloorPercentages as List<Double>?)?.takeIf { it.isNotEmpty() }
            ?: Configs.defaultPriceFloorPercentages
    }

    /**
     * An unknown id gets a limit of 3, the same default configureAdUnits uses.
     */
    fun getStandardAdUnitRetryLimit(adUnitId: String): Int {
        return adUnitConfigs[adUnitId]?.retryLimit ?: 3
    }

    /**
     * A setting missing from the config resets its field to the default rather than keeping the
     * previous value.
     */
    private fun applyLiveOpsSettings(settings: SdkSettings) {
        isDebugLogsEnabled = settings.debugLogs ?: false
        isTestModeEnabled = settings.mediationTestMode ?: false
        dataDogSampleRate = settings.dataDogSampleRate ?: 10
        isDataDeletionEnabled = settings.dataDeletion ?: false

        // This step only raises logging to DEBUG and tells any existing mediation manager to turn
        // on debug logging. A later config with debug logs off does not lower the level again.
        if (isDebugLogsEnabled && MediationUtils.getLogLevel() != LogLevel.DEBUG) {
            MediationUtils.setLogLevel(LogLevel.DEBUG)
            MediationInitializer.mediationManager?.setLoggingDebug(true)
        }
        MediationUtils.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Config - Configuring Debug Logs - Enabled: $isDebugLogsEnabled")
        MediationUtils.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Config - Configuring Test Mode - Enabled: $isTestModeEnabled")
        MediationUtils.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Config - Configuring Data Dog - Sample Rate: $dataDogSampleRate")
    }
}
