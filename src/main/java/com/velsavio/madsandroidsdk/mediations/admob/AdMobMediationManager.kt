/*
 * Connects the Google Mobile Ads SDK to the AMediationManager base. It creates format-specific ad
 * wrappers, initializes MobileAds, and can also set up an Amazon manager that it loads by class
 * name. Once initialization finishes, it starts interstitial and rewarded preloaders. Privacy,
 * content-rating, test-mode and debug settings are written into the global MobileAds
 * RequestConfiguration, and are also pushed by reflection into any partner SDK whose Network entry
 * has a dataProtectionProviderClass. Shared state ties the calls together: initMediation sets
 * amazonManager and startPreloads reads it; the do-not-sell policy writes SdkUtils.cachedBoolean
 * and preload requests read it; preloadPendingLoadRequests tracks deferred loads by ad unit ID. A
 * do-not-sell policy only changes the preload request extras if it is set before the MobileAds
 * init callback runs startPreloads.
 */
package com.velsavio.madsandroidsdk.mediations.admob

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle

import app.serial.SdkUtils

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader
import com.google.android.gms.ads.preload.PreloadCallback
import com.google.android.gms.ads.preload.PreloadConfiguration
import com.google.android.gms.ads.rewarded.RewardedAdPreloader
import com.inmobi.compliance.InMobiPrivacyCompliance
import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.base.adapters.amazon.AAmazonManager
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAdMobAmazonBaseAd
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
import com.velsavio.madsandroidsdk.mediation.Network
import com.velsavio.madsandroidsdk.parameters.ContentRating
import com.velsavio.madsandroidsdk.parameters.MediationInitParameters
import com.velsavio.madsandroidsdk.privacy.DataProtection
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicy
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyGDPR
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel

import kotlin.reflect.full.companionObjectInstance

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.security.MessageDigest

import org.json.JSONObject

/**
 * Declared as a Kotlin object, so one instance per process holds the Amazon manager, the
 * pending-preload map and the synchronized init callback's monitor.
 */
object AdMobMediationManager: AMediationManager() {

    override val mediation: Mediation = Mediation.AdMob

    /**
     * Returns a fixed literal; it is not read from the Google SDK at runtime.
     */
    override fun getVersion(): String = "5.1.0.0"

    /**
     * Stays null until initMediation finds a non-empty Amazon key and the class lookup returns a
     * manager. While it is null, startPreloads builds plain AdMob requests with no Amazon bid
     * attached.
     */
    internal var amazonManager: AAmazonManager? = null

    @JvmField internal val preloadPendingLoadRequests: MutableMap<String, CompletableDeferred<Boolean>> =
        LinkedHashMap()

    /**
     * Each create method below only wraps the ad unit ID and listener in a new AdMob wrapper
     * object. Nothing is requested from the network at creation time.
     */
    override fun createMediationBannerAd(
        adUnitId: String,
        listener: IMediationAdBannerEventListener
    ): IMediationAdBanner {
        return AdMobBanner2(adUnitId, listener)
    }

    override fun createMediationInterstitialAd(
        adUnitId: String,
        listener: IMediationAdEventListener
    ): IMediationAdInterstitial {
        return AdMobInterstitialAd(adUnitId, listener)
    }

    override fun createMediationMRECAd(
        adUnitId: String,
        listener: IMediationAdBannerEventListener
    ): IMediationAdMREC {
        return AdMobMrecAd(adUnitId, listener)
    }

    override fun createMediationRewardedVideoAd(
        adUnitId: String,
        listener: IMediationAdRewardedVideoEventListener
    ): IMediationAdRewardedVideo {
        return AdMobRewardedVideo(adUnitId, listener)
    }

    // MARK: - Mediation Manager

    override fun getMediationTestDeviceId(parameters: MediationInitParameters): String {
        // Stays null when there is no usable ID or hashing throws. The elvis at the end then turns
        // that case into an empty string rather than null.
        var deviceId: String? = null
        return parameters.let {
            // androidId wins whenever it is non-null, even if it is empty. For example, androidId
            // "" with a valid advertisingId still picks "", fails the check below and yields "".
            val id: String? = parameters.androidId ?: parameters.advertisingId
            if (!id.isNullOrEmpty()) {
                try {
                    val digest: MessageDigest = MessageDigest.getInstance("MD5")
                    // Kotlin's toByteArray encodes with UTF-8, so the same ID string always gives
                    // the same 16-byte MD5 digest.
                    val messageDigest: ByteArray = digest.digest(id.toByteArray())
                    // Each byte becomes two hex digits, with negatives treated as unsigned. For
                    // example, byte 10 gives "0a" and byte -1 gives "ff". The 16 pairs make a
                    // 32-character string, which is then uppercased, so a digest starting 0A FF
                    // gives "0AFF…".
                    deviceId = messageDigest.joinToString("") { String.format("%02x", it) }.uppercase()
                } catch (e: Exception) {
                    // The exception is logged and swallowed, so callers receive an empty ID
                    // instead of a failure.
                    MediationUtils.log(LogLevel.ERROR, "MAds SDK - AdMob - Failed to obtain Test Device ID: ${e.message}")
                }
            }
            deviceId ?: ""
        }
    }

    /**
     * Returns as soon as MobileAds.initialize has been started. Preloads and the success report
     * happen later, in onMobileAdsInitialized, when the SDK calls back.
     */
    override suspend fun initMediation(context: Context, parameters: MediationInitParameters) {

        // A null key skips Amazon setup entirely. An empty key only logs and also leaves
        // amazonManager null.
        Configs.getAmazonMediationKey(mediation)?.let { key ->

            if (key.isEmpty()) {
                MediationUtils.log(
                    LogLevel.DEBUG,
                    "MAds SDK - AdMob - Invalid Amazon Key - AmazonKey: $key"
                )

            } else {

                // Looking the Amazon manager up by fully qualified class name means the AdMob path
                // still runs when the lookup returns null. In that case amazonManager is simply
                // left unset.
                AAmazonManager.getAmazonManager(
                    mediation,
                    "com.velsavio.madsandroidsdk.mediations.admob.amazon.AdMobAmazonManager"
                )?.let {

                    amazonManager = it as AAmazonManager

                    MediationUtils.log(
                        LogLevel.DEBUG,
                        "MAds SDK - AdMob - Initializing Amazon SDK - Amazon Key: $key"
                    )

                    // Initialize Amazon
                    it.initialize(context, key, parameters.isDebugLogsEnabled, parameters.isTestModeEnabled)
                }
            }
        }

        // Initialize AdMob
        MobileAds.initialize(context) { initializationStatus ->
            onMobileAdsInitialized(
                parameters = parameters,
                initializationStatus = initializationStatus
            )
        }

        return Unit
    }

    /**
     * Walks the map in insertion order. For each ad unit whose configured buffer is positive, it
     * builds an AdRequest and a PreloadConfiguration and starts the preloader for that format.
     * Units with an empty list or a buffer of zero or less are skipped with no log.
     */
    fun startPreloads(justPrivacyInit: LinkedHashMap<AdFormat, List<String>>) {

        justPrivacyInit.forEach { (adFormat, adUnitIds) ->

            if (adUnitIds.isNotEmpty()) {

                // One callback instance per format is shared by every ad unit of that format.
                val preloadCallback: PreloadCallback = AdMobPreloadCallback(adFormat)

                adUnitIds.forEach { adUnitId ->

                    val preloadBufferSize: Int = Configs.getPreloadBuffer(adUnitId)

                    // Configs.getPreloadBuffer returning 0 means "no preload". isPreloadEnabled
                    // applies the same positive-buffer test, so the two agree on which rewarded
                    // and interstitial units preload.
                    if (preloadBufferSize > 0) {

                        val builder: AdRequest.Builder = AdRequest.Builder()

                        // The extras bundle is always attached, even when empty. It only gets
                        // "rdp" = 1 when cachedBoolean is exactly true; null or false leave it
                        // empty.
                        val extras: Bundle = Bundle()

                        SdkUtils.cachedBoolean

                            ?.takeIf { it }

                            ?.let {

                                extras.putInt("rdp", 1)
                            }

                        // The extras are keyed to AdMobAdapter, so only the AdMob adapter reads
                        // them from the request.
                        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)

                        // The elvis covers the whole let. If there is no Amazon ad unit ID,
                        // amazonManager is null, the format is banner or MREC, or either safe cast
                        // fails, the plain builder, already holding the extras, is built instead.
                        val request: AdRequest =

                            (Configs.getAmazonAdUnitId(adUnitId)?.let { amazonAdUnitId ->

                                val amazonAd: IAdMobAmazonBaseAd? =

                                    when (adFormat) {

                                        AdFormat.RewardedVideo -> {
                                            amazonManager?.getAmazonRewardedVideoAd(
                                                amazonAdUnitId
                                            ) as? IAdMobAmazonBaseAd
                                        }

                                        AdFormat.Interstitial -> {
                                            amazonManager?.getAmazonInterstitialAd(
                                                amazonAdUnitId
                                            ) as? IAdMobAmazonBaseAd
                                        }

                                        // Banner and MREC never get an Amazon ad here;
                                        // onMobileAdsInitialized does not pass those formats in
                                        // anyway.
                                        AdFormat.MREC, AdFormat.Banner -> {
                                            null
                                        }
                                    }

                                // The Amazon ad receives the same builder that already carries the
                                // extras, so whatever it returns keeps the "rdp" bundle, provided
                                // it returns that builder.
                                amazonAd?.setAdMobRequest(builder) as? AdRequest.Builder

                            } ?: builder).build()

                        // Binds the buffer size and the finished request to this ad unit. Both are
                        // fixed at start time, so later privacy changes do not alter a running
                        // preloader's request.
                        val preloadConfig: PreloadConfiguration =
                            PreloadConfiguration.Builder(adUnitId)
                                .setBufferSize(preloadBufferSize)
                                .setAdRequest(request)
                                .build()

                        // Only rewarded and interstitial have a preloader. The other branches
                        // exist because the when over AdFormat must be exhaustive.
                        when (adFormat) {
                            AdFormat.RewardedVideo -> {
                                RewardedAdPreloader.start(
                                    adUnitId,
                                    preloadConfig,
                                    preloadCallback
                                )

                                MediationUtils.log(
                                    LogLevel.DEBUG,
                                    "MAds SDK - AdMob - $adFormat - Enabling Preload Mode - AdUnitId: $adUnitId"
                                )
                            }

                            AdFormat.Interstitial -> {
                                InterstitialAdPreloader.start(
                                    adUnitId,
                                    preloadConfig,
                                    preloadCallback
                                )

                                MediationUtils.log(
                                    LogLevel.DEBUG,
                                    "MAds SDK - AdMob - $adFormat - Enabling Preload Mode - AdUnitId: $adUnitId"
                                )
                            }

                            AdFormat.MREC, AdFormat.Banner -> {
                                // does nothing
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Synchronized on the object's monitor, so two init callbacks cannot interleave their preload
     * starts and success reports.
     */
    @Synchronized
    fun onMobileAdsInitialized(
        parameters: MediationInitParameters,
        initializationStatus: InitializationStatus
    ) {
        // The status is not inspected. Preloads start and success is reported whatever the
        // per-adapter states are.
        initializationStatus.let {

            val justPrivacyInit: LinkedHashMap<AdFormat, List<String>> = LinkedHashMap()

            // Keeps only rewarded and interstitial entries, in their original order. For example,
            // {Banner:[a], Interstitial:[b,c], RewardedVideo:[d]} becomes {Interstitial:[b,c],
            // RewardedVideo:[d]}.
            parameters.standardAdUnitIds.forEach { (adFormat, adUnitIds) ->

                if (adFormat == AdFormat.RewardedVideo || adFormat == AdFormat.Interstitial) {

                    justPrivacyInit[adFormat] = adUnitIds
                }
            }

            // Preloaders are started before success is reported, so anything triggered by the
            // success call finds them already running.
            startPreloads(justPrivacyInit)

            mediationInitializationSuccess()
        }
    }

    /**
     * Under a GDPR policy, the flag maps to the under-age-of-consent tag; under any other policy
     * it maps to the child-directed tag. Either way the value is 1 for true and 0 for false. Both
     * branches start from the current configuration, so test device IDs and earlier settings are
     * kept.
     */
    override fun setMediationChildrenOnlinePrivacyProtection(isAgeRestrictedUser: Boolean) {

        val configBuilder: RequestConfiguration.Builder

        if (dataProtectionPolicy is DataProtectionPolicyGDPR) {

            MediationUtils.log(
                LogLevel.DEBUG,
                "MAds SDK - AdMob - Children Privacy Protection - GDPR - Enabled: ${isAgeRestrictedUser}"
            )

            // Only the under-age tag is changed here; any child-directed tag set by an earlier
            // call stays as it was.
            configBuilder = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForUnderAgeOfConsent(if (isAgeRestrictedUser) 1 else 0)

        } else {

            // Coppa

            MediationUtils.log(
                LogLevel.DEBUG,
                "MAds SDK - AdMob - Children Privacy Protection - COPPA - Enabled: ${isAgeRestrictedUser}"
            )

            configBuilder = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(if (isAgeRestrictedUser) 1 else 0)
        }

        // A restricted user forces the G rating. A false flag leaves whatever rating was already
        // set, including a G set by an earlier true call.
        if (isAgeRestrictedUser) {
            configBuilder.setMaxAdContentRating("G")
            MediationUtils.log(
                LogLevel.DEBUG,
                "MAds SDK - AdMob - Setting Content Rating - ContentRating: ${ContentRating.G} - Description: ${ContentRating.G.description}"
            )
        }

        // Everything is applied in one call, so the tag and the rating change together.
        MobileAds.setRequestConfiguration(configBuilder.build())

        // BidMachine and Velsavio are only told when the flag is true. Passing false later does
        // not reset them.
        if (isAgeRestrictedUser) {

            Network.BidMachine.dataProtectionProviderClass?.let {

                MediationUtils.log(
                    LogLevel.DEBUG,
                    "MAds SDK - AdMob - BidMachine SDK - Children Privacy Protection - COPPA - Enabled: $isAgeRestrictedUser"
                )

                // getMethod matches parameter types exactly. BidMachine is looked up with the
                // boxed Boolean and Velsavio with the primitive, and swapping them throws
                // NoSuchMethodException.
                it.getMethod("setCoppa", Boolean::class.javaObjectType)
                    .invoke(it, isAgeRestrictedUser)
            }

            Network.Velsavio.dataProtectionProviderClass?.let {

                MediationUtils.log(
                    LogLevel.DEBUG,
                    "MAds SDK - AdMob - Velsavio SDK - Children Privacy Protection- COPPA - Enabled: $isAgeRestrictedUser"
                )

                it.getMethod("setAgeRestrictedUser", Boolean::class.javaPrimitiveType)
                    .invoke(it, isAgeRestrictedUser)
            }
        }
    }

    /**
     * Maps the enum one-to-one onto the rating letters and writes it into the current
     * configuration. The other request settings are carried over.
     */
    override fun setMediationContentRating(contentRating: ContentRating) {

        // The explicit == true treats a null policy as not restricted. While it is true, the G
        // rating set by the children-protection call cannot be raised here.
        if (childrenOnlineProtectionPolicy == true) {

            // No-op if the user under age restrictions.
            return
        }

        val maxAdContentRating: String =
            when (contentRating) {

                ContentRating.G -> {
                    "G"
                }

                ContentRating.PG -> {
                    "PG"
                }

                ContentRating.T -> {
                    "T"
                }

                ContentRating.MA -> {
                    "MA"
                }
            }

        // Rebuilt from the current configuration so that test device IDs and child or consent tags
        // survive the rating change.
        val configuration: RequestConfiguration =
            MobileAds.getRequestConfiguration().toBuilder().setMaxAdContentRating(maxAdContentRating).build()

        MediationUtils.log(
            LogLevel.DEBUG,
            "MAds SDK - AdMob - Setting Content Rating - ContentRating: ${contentRating.name} - Description: ${contentRating.description}"
        )

        MobileAds.setRequestConfiguration(configuration)
    }

    /**
     * Needs a context first. If there is none, nothing is applied, including the cached opt-out
     * that preload requests read. Otherwise it branches on the policy type and, for every Network
     * entry, calls that network's provider class by reflection when the class is present.
     */
    override fun setMediationDataProtectionPolicy(policy: DataProtectionPolicy) {

        var context: Context? = MediationUtils.getContext()

        if (context == null) {

            return
        }

        when (policy) {

            is DataProtectionPolicyGDPR -> {

                // For each network, consent is optIn && network.getConsentFromProvider(context).
                // For example, optIn true with a provider answer of false gives false.
                policy.optIn.let { optIn ->

                    (context as? Activity)?.let {

                        // Only an Activity context reaches the Activity-private preferences. Under
                        // GDPR the stored "gad_rdp" flag is cleared; any other context type skips
                        // this step.
                        val editor: SharedPreferences.Editor = it.getPreferences(Context.MODE_PRIVATE).edit()
                        editor.remove("gad_rdp")
                        // commit writes synchronously before the network loop starts.
                        editor.commit()
                    }

                    // The when over every Network entry is exhaustive, so adding an enum entry
                    // will not compile until it is placed in a branch or in the no-op list.
                    Network.entries.forEach { network ->

                        when (network) {

                            Network.AppLovin -> {

                                network.dataProtectionProviderClass?.let {

                                    // The value logged is exactly the one passed to the SDK.
                                    val consent: Boolean = optIn && network.getConsentFromProvider(context)

                                    it.getMethod("setHasUserConsent", Boolean::class.javaPrimitiveType)
                                        .invoke(it, consent)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.GDPR,
                                        consent = consent
                                    )
                                }
                            }

                            Network.BidMachine -> {

                                network.dataProtectionProviderClass?.let {

                                    val consent: Boolean = optIn && network.getConsentFromProvider(context)

                                    // Every GDPR call marks the user as subject to GDPR; consent
                                    // is then sent separately, based on the combined value.
                                    it.getMethod("setSubjectToGDPR", Boolean::class.javaObjectType)
                                        .invoke(it, true)
                                    it.getMethod("setConsentStatus", Boolean::class.javaPrimitiveType)
                                        .invoke(it, consent)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.GDPR,
                                        consent = consent
                                    )
                                }
                            }

                            Network.Chartboost -> {

                                network.dataProtectionProviderClass?.let {

                                    val consent: Boolean = optIn && network.getConsentFromProvider(context)

                                    val protection: DataProtection = DataProtection.GDPR
                                    // The !! makes a null consent value throw here. A throw
                                    // propagates out of forEach, so networks later in the enum
                                    // order are left unconfigured.
                                    val dataUseConsent = SdkUtils.createChartboostDataUseConsent(
                                        protection,
                                        SdkUtils.getChartboostConsentValue(protection, consent)!!
                                    )

                                    // The method is picked by name only, taking the first match. A
                                    // missing method throws NoSuchElementException.
                                    it.methods.first { method -> method.name == "addDataUseConsent" }
                                        .invoke(it, context, dataUseConsent)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.GDPR,
                                        consent = consent
                                    )
                                }
                            }

                            Network.Fyber -> {

                                network.dataProtectionProviderClass?.let {

                                    val consent: Boolean = optIn && network.getConsentFromProvider(context)

                                    it.getMethod("setGdprConsent", Boolean::class.javaPrimitiveType)
                                        .invoke(it, consent)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.GDPR,
                                        consent = consent
                                    )
                                }
                            }

                            Network.InMobi -> {

                                network.dataProtectionProviderClass?.let {

                                    val consent: Boolean = optIn && network.getConsentFromProvider(context)

                                    // gdpr is sent as the string "1" and availability as a
                                    // boolean. The do-not-sell branch sends "0" in the same field.
                                    val gdprConsent: JSONObject = JSONObject()
                                    gdprConsent.put("gdpr_consent_available", consent)
                                    gdprConsent.put("gdpr", "1")

                                    it.getMethod("updateGDPRConsent", JSONObject::class.java)
                                        .invoke(it, gdprConsent)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.GDPR,
                                        consent = consent
                                    )
                                }
                            }

                            Network.IronSource -> {

                                network.dataProtectionProviderClass?.let {

                                    val consent: Boolean = optIn && network.getConsentFromProvider(context)

                                    it.getMethod("setGDPRConsent", Boolean::class.javaPrimitiveType)
                                        .invoke(it, consent)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.GDPR,
                                        consent = consent
                                    )
                                }
                            }

                            Network.Mintegral -> {

                                network.dataProtectionProviderClass?.let {

                                    // The SDK instance is fetched by name, and the consent setter
                                    // is then looked up on that instance's runtime class.
                                    val mBridgeSdk: Any = it.methods.first { method -> method.name == "getMBridgeSDK" }
                                        .invoke(it)

                                    // Mintegral expects the consent status as an int
                                    val consentStatus: Int =
                                        if (optIn && network.getConsentFromProvider(context)) 1 else 0

                                    // The int is chosen from the same combined test as the other
                                    // networks: 1 when both optIn and provider consent are true,
                                    // otherwise 0.
                                    mBridgeSdk.javaClass
                                        .getMethod("setConsentStatus", Context::class.java, Int::class.javaPrimitiveType)
                                        .invoke(mBridgeSdk, context, consentStatus)

                                    // The logged value is derived back from the int, so it matches
                                    // what was sent.
                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.GDPR,
                                        consent = consentStatus != 0
                                    )
                                }
                            }

                            Network.Velsavio -> {

                                network.dataProtectionProviderClass?.let {

                                    val consent: Boolean = optIn && network.getConsentFromProvider(context)

                                    it.getMethod("setUserConsent", Boolean::class.javaPrimitiveType)
                                        .invoke(it, consent)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.GDPR,
                                        consent = consent
                                    )
                                }
                            }

                            Network.Moloco -> {

                                network.dataProtectionProviderClass?.let {

                                    val consent: Boolean = optIn && network.getConsentFromProvider(context)

                                    val privacySettings = SdkUtils.createMolocoPrivacySettings(DataProtection.GDPR, consent)

                                    it.methods.first { method -> method.name == "setPrivacy" }
                                        .invoke(it, privacySettings)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.GDPR,
                                        consent = consent
                                    )
                                }
                            }

                            Network.Unity -> {

                                network.dataProtectionProviderClass?.let {

                                    // A fresh metadata object is built from the provider class on
                                    // every call. The !! throws if construction yields null.
                                    val metaData: Any = it.getConstructor(Context::class.java)?.newInstance(context)!!

                                    val consent: Boolean = optIn && network.getConsentFromProvider(context)

                                    metaData.javaClass.getMethod("set", String::class.java, Any::class.java)
                                        .invoke(metaData, "gdpr.consent", consent)
                                    // Values set on the metadata object only reach the SDK after
                                    // commit; without it, the set call has no effect.
                                    metaData.javaClass.getMethod("commit").invoke(metaData)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.GDPR,
                                        consent = consent
                                    )
                                }
                            }

                            Network.Vungle -> {

                                network.dataProtectionProviderClass?.let {

                                    val consent: Boolean = optIn && network.getConsentFromProvider(context)

                                    it.getMethod("setGDPRStatus", Boolean::class.javaPrimitiveType, String::class.java)
                                        .invoke(it, consent, "1.0.0")

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.GDPR,
                                        consent = consent
                                    )
                                }
                            }

                            // These networks get no GDPR call from this manager, either because
                            // they have no branch here or because they take consent elsewhere.
                            Network.AdMob,
                            Network.GoogleAdManager,
                            Network.Facebook,
                            Network.Amazon,
                            Network.Pangle,
                            Network.Bigo,
                            Network.HyprMX,
                            Network.Line,
                            Network.Kidoz,
                            Network.MobileFuse,
                            Network.Ogury,
                            Network.PubMatic,
                            Network.Smaato,
                            Network.Superawesome,
                            Network.Verve,
                            Network.zMaticoo,
                            Network.Unknown -> {
                                // does nothing
                            }
                        }
                    }
                }
            }

            is DataProtectionPolicyDoNotSell -> {

                // From here on, optOut drives every network directly. No per-network provider
                // consent is combined with it.
                policy.optOut.let { optOut ->

                    // Cache the opt-out so that preload requests can add the restricted data processing extra.
                    SdkUtils.cachedBoolean = optOut

                    (context as? Activity)?.let {

                        // If the AdMob Activity instance is available, then persist that value on the 'SharedPreferences'.

                        if (optOut) {

                            // Stores 1 on opt-out and removes the key on opt-in, so an absent key
                            // means no restriction.
                            val editor: SharedPreferences.Editor = it.getPreferences(Context.MODE_PRIVATE).edit()
                            editor.putInt("gad_rdp", 1)
                            editor.commit()

                        } else {

                            val editor: SharedPreferences.Editor = it.getPreferences(Context.MODE_PRIVATE).edit()
                            editor.remove("gad_rdp")
                            editor.commit()
                        }
                    }

                    // The same exhaustive loop as the GDPR branch. In every branch below the
                    // logged consent is optOut itself, even where the SDK receives the inverted
                    // value.
                    Network.entries.forEach { network ->

                        when (network) {

                            Network.AppLovin -> {

                                network.dataProtectionProviderClass?.let {

                                    it.getMethod("setDoNotSell", Boolean::class.javaPrimitiveType)
                                        .invoke(it, optOut)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.DoNotSell,
                                        consent = optOut
                                    )
                                }
                            }

                            Network.BidMachine -> {

                                network.dataProtectionProviderClass?.let {

                                    // Looked up with the boxed Boolean type, as in the GDPR
                                    // branch's setSubjectToGDPR.
                                    it.getMethod("setNonPersonalized", Boolean::class.javaObjectType)
                                        .invoke(it, optOut)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.DoNotSell,
                                        consent = optOut
                                    )
                                }
                            }

                            Network.Chartboost -> {

                                network.dataProtectionProviderClass?.let {

                                    val protection: DataProtection = DataProtection.DoNotSell
                                    // Same !! behaviour as the GDPR branch: a null value throws
                                    // and stops the remaining networks.
                                    val dataUseConsent = SdkUtils.createChartboostDataUseConsent(
                                        protection,
                                        SdkUtils.getChartboostConsentValue(protection, optOut)!!
                                    )

                                    it.methods.first { method -> method.name == "addDataUseConsent" }
                                        .invoke(it, context, dataUseConsent)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.DoNotSell,
                                        consent = optOut
                                    )
                                }
                            }

                            Network.Fyber -> {

                                network.dataProtectionProviderClass?.let {

                                    // One of two fixed strings is chosen purely from optOut.
                                    val usPrivacyString: String = if (optOut) "1YYN" else "1YNN"

                                    it.getMethod("setUSPrivacyString", String::class.java)
                                        .invoke(it, usPrivacyString)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.DoNotSell,
                                        consent = optOut
                                    )
                                }
                            }

                            Network.InMobi -> {

                                network.dataProtectionProviderClass?.let {

                                    // setDoNotSell is invoked on the runtime class of the imported
                                    // InMobiPrivacyCompliance object, with that class as the
                                    // receiver. A GDPR update then follows with gdpr "0".
                                    InMobiPrivacyCompliance.javaClass
                                        .getMethod("setDoNotSell", Boolean::class.javaPrimitiveType)
                                        .invoke(InMobiPrivacyCompliance.javaClass, optOut)

                                    val gdprConsent: JSONObject = JSONObject()
                                    gdprConsent.put("gdpr", "0")

                                    it.getMethod("updateGDPRConsent", JSONObject::class.java)
                                        .invoke(it, gdprConsent)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.DoNotSell,
                                        consent = optOut
                                    )
                                }
                            }

                            Network.IronSource -> {

                                network.dataProtectionProviderClass?.let {

                                    it.getMethod("setCCPA", Boolean::class.javaPrimitiveType)
                                        .invoke(it, optOut)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.DoNotSell,
                                        consent = optOut
                                    )
                                }
                            }

                            Network.Mintegral -> {

                                network.dataProtectionProviderClass?.let {

                                    val mBridgeSdk: Any = it.methods.first { method -> method.name == "getMBridgeSDK" }
                                        .invoke(it)

                                    // Unlike the GDPR branch, the boolean is passed through
                                    // without conversion to an int.
                                    mBridgeSdk.javaClass
                                        .getMethod("setDoNotTrackStatus", Context::class.java, Boolean::class.javaPrimitiveType)
                                        .invoke(mBridgeSdk, context, optOut)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.DoNotSell,
                                        consent = optOut
                                    )
                                }
                            }

                            Network.Velsavio -> {

                                network.dataProtectionProviderClass?.let {

                                    it.getMethod("setDoNotSell", Boolean::class.javaPrimitiveType)
                                        .invoke(it, optOut)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.DoNotSell,
                                        consent = optOut
                                    )
                                }
                            }

                            Network.Moloco -> {

                                network.dataProtectionProviderClass?.let {

                                    val privacySettings = SdkUtils.createMolocoPrivacySettings(DataProtection.DoNotSell, optOut)

                                    it.methods.first { method -> method.name == "setPrivacy" }
                                        .invoke(it, privacySettings)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.DoNotSell,
                                        consent = optOut
                                    )
                                }
                            }

                            Network.Pangle -> {

                                network.dataProtectionProviderClass?.let {

                                    // Pangle expects the consent as an int
                                    it.getMethod("setPAConsent", Int::class.javaPrimitiveType)
                                        .invoke(it, if (optOut) 0 else 1)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.DoNotSell,
                                        consent = optOut
                                    )
                                }
                            }

                            Network.Unity -> {

                                network.dataProtectionProviderClass?.let {

                                    val metaData: Any = it.getConstructor(Context::class.java)?.newInstance(context)!!

                                    // The SDK receives the inverse: "privacy.consent" is true only
                                    // when the user did not opt out.
                                    metaData.javaClass.getMethod("set", String::class.java, Any::class.java)
                                        .invoke(metaData, "privacy.consent", !optOut)
                                    metaData.javaClass.getMethod("commit").invoke(metaData)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.DoNotSell,
                                        consent = optOut
                                    )
                                }
                            }

                            Network.Vungle -> {

                                network.dataProtectionProviderClass?.let {

                                    // Also inverted: opting out sends false.
                                    it.getMethod("setCCPAStatus", Boolean::class.javaPrimitiveType)
                                        .invoke(it, !optOut)

                                    SdkUtils.logDataProtection(
                                        network = network,
                                        protection = DataProtection.DoNotSell,
                                        consent = optOut
                                    )
                                }
                            }

                            // Pangle is absent from this list because it has its own do-not-sell
                            // branch above, while it is a no-op under GDPR.
                            Network.AdMob,
                            Network.GoogleAdManager,
                            Network.Facebook,
                            Network.Amazon,
                            Network.Bigo,
                            Network.HyprMX,
                            Network.Line,
                            Network.Kidoz,
                            Network.MobileFuse,
                            Network.Ogury,
                            Network.PubMatic,
                            Network.Smaato,
                            Network.Superawesome,
                            Network.Verve,
                            Network.zMaticoo,
                            Network.Unknown -> {
                                // does nothing
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setMediationSegments(adUnitId: String, segments: Map<String, String>) {
    }

    /**
     * Only enabling is forwarded. Passing false returns at once and does not turn off logging that
     * was enabled earlier.
     */
    override fun setMediationLoggingDebug(enabled: Boolean) {

        if (!enabled) { return }

        // BidMachine
        Network.BidMachine.dataProtectionProviderClass?.let {

            MediationUtils.log(
                LogLevel.DEBUG,
                "MAds SDK - AdMob - BidMachine SDK - Enabling Debug Logs"
            )

            // Always passes true; the early return above has already handled the false case.
            it.getMethod("setLoggingEnabled", Boolean::class.javaPrimitiveType).invoke(it, true)
        }
    }

    /**
     * Replaces the whole test-device list with this single ID, so a second call with another ID
     * drops the first.
     */
    override fun setMediationTestMode(testDeviceId: String) {

        MediationUtils.log(
            LogLevel.DEBUG,
            "MAds SDK - AdMob - Enabling Test Mode"
        )

        MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder().setTestDeviceIds(
            listOf(testDeviceId)).build())

        // BidMachine
        Network.BidMachine.dataProtectionProviderClass?.let {

            MediationUtils.log(
                LogLevel.DEBUG,
                "MAds SDK - AdMob - BidMachine SDK - Enabling Test Mode"
            )

            // Always passes true; there is no path here that turns test mode off for this network.
            it.getMethod("setTestMode", Boolean::class.javaPrimitiveType).invoke(it, true)
        }

        // Line
        val lineAdapterClass = try {

            val lineAdapterClassName = "com.google.ads.mediation.line.LineMediationAdapter"
            // Class.forName throws when the adapter is not on the classpath; the catch turns that
            // into null, and the step is skipped.
            Class.forName(lineAdapterClassName)

        } catch (exception: Exception) {

            null
        }

        lineAdapterClass?.let {

            MediationUtils.log(
                LogLevel.DEBUG,
                "MAds SDK - AdMob - Line Adapter - Enabling Test Mode"
            )

            // setTestMode is reached through Kotlin reflection on the adapter's companion object.
            // The !! throws if the class has no companion.
            val companion = it.kotlin.companionObjectInstance!!
            val setTestMode = companion.javaClass.getMethod("setTestMode", Boolean::class.javaPrimitiveType)
            setTestMode.invoke(companion, true)
        }
    }

    /**
     * Runs on Dispatchers.Main. Errors thrown inside the coroutine go to the base class's
     * coroutineExceptionHandler instead of crashing the caller.
     */
    override fun showMediationDebugger() {

        CoroutineScope(Dispatchers.Main + coroutineExceptionHandler).launch {

            // Only an Activity context can host the inspector; any other context type, or none,
            // makes this a silent no-op.
            val activity: Activity? = (MediationUtils.getContext() as? Activity)

            activity?.let {

                // The callback receives null on success, so only a non-null error is logged.
                MobileAds.openAdInspector(it) { error ->

                    error?.let {

                        MediationUtils.log(
                            LogLevel.ERROR,
                            "MAds SDK - AdMob - Failed to open AdInspector - ${error.code} : ${error.message}"
                        )
                    }
                }
            }
        }
    }

    override fun setMediationUserId(userId: String) {
    }

    /**
     * Reads userId from the base manager and returns an empty string while it is unset.
     */
    internal fun getCurrentUserId(): String {
        return userId ?: ""
    }

    override fun validateMediationInitParameters(parameters: MediationInitParameters): Boolean {
        // Returns true for any parameters, so initialization is never rejected at this step.
        return true
    }

    // MARK: - Helpers

    internal fun waitForPreload(adUnitId: String, adLoadDeferred: CompletableDeferred<Boolean>) {

        // A second call for the same ad unit replaces the earlier map entry. The earlier deferred
        // still completes on its own.
        preloadPendingLoadRequests[adUnitId] = adLoadDeferred

        // The handler runs on normal completion, failure or cancellation. If the deferred has
        // already completed, kotlinx runs it immediately, so the entry is removed at once.
        adLoadDeferred.invokeOnCompletion { cause ->
            clearPendingPreload(adUnitId, cause)
        }
    }

    @JvmStatic fun clearPendingPreload(adUnitId: String, cause: Throwable?) {

        preloadPendingLoadRequests.remove(adUnitId)
    }

    internal fun isPreloadEnabled(adFormat: AdFormat, adUnitId: String): Boolean {

        // Returns true for any format other than Banner whose buffer is positive. For example,
        // rewarded with buffer 2 gives true and Banner with buffer 2 gives false. MREC is not
        // excluded here, although startPreloads starts nothing for it.
        if (adFormat != AdFormat.Banner && Configs.getPreloadBuffer(adUnitId) > 0) {

            return true
        }

        return false
    }
}
