package com.velsavio.madsandroidsdk.base.manager

import android.app.Activity
import android.content.Context
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdBanner
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdInterstitial
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdMREC
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdRewardedVideo
import com.velsavio.madsandroidsdk.base.listener.FailureReason
import com.velsavio.madsandroidsdk.base.listener.IMAdsInitializationListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener
import com.velsavio.madsandroidsdk.base.listener.InitializationFailure
import com.velsavio.madsandroidsdk.config.LogMessages
import com.velsavio.madsandroidsdk.mediation.Mediation
import com.velsavio.madsandroidsdk.mediation.MediationInitializer
import com.velsavio.madsandroidsdk.parameters.ContentRating
import com.velsavio.madsandroidsdk.parameters.MediationInitParameters
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicy
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyGDPR
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyHandler
import com.velsavio.madsandroidsdk.privacy.NoDataProtectionPolicy
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base of the mediation adapters' managers (one Kotlin object per mediation). It runs the start of
 * the mediation and pushes the game's settings to it through the setMediation... hooks, and builds
 * the adapters' ad objects.
 */
abstract class AMediationManager {

    enum class ManagerState {
        NotInitialized,
        Initializing,
        Initialized,
        Failed
    }

    abstract val mediation: Mediation

    abstract fun getVersion(): String

    var managerState: ManagerState = ManagerState.NotInitialized
        private set

    internal val isInitialized: Boolean
        get() = managerState == ManagerState.Initialized

    internal val isInitializing: Boolean
        get() = managerState == ManagerState.Initializing

    /**
     * Exceptions in the coroutines of the mediation; one raised while initializing fails the
     * initialization.
     */
    val coroutineExceptionHandler = AMediationManagerExceptionHandler(this)

    private var initializationListener: IMAdsInitializationListener? = null

    private val dataProtectionPolicyHandler = DataProtectionPolicyHandler(this)

    /**
     * The COPPA flag of the current policy; null when the game never set children protection.
     */
    var childrenOnlineProtectionPolicy: Boolean? = null
        private set

    /**
     * Setting a policy pushes it to the mediation, with the children protection it carries.
     */
    var dataProtectionPolicy: DataProtectionPolicy = NoDataProtectionPolicy()
        set(value) {
            field = value
            childrenOnlineProtectionPolicy = value.coppaEnabled
            applyDataProtectionPolicy(value)
        }

    var userId: String? = null
        set(value) {
            field = value
            value?.let { setMediationUserId(it) }
        }

    /**
     * Validates the parameters, pushes logging, test mode, privacy, children protection, content
     * rating, segments and user id, then starts the mediation. The outcome reaches the listener on
     * the main thread, through mediationInitializationSuccess or mediationInitializationFailure.
     */
    internal fun initialize(parameters: MediationInitParameters, listener: IMAdsInitializationListener) {
        synchronized(this) {
            initializationListener = listener
            managerState = ManagerState.Initializing
        }
        if (!validateMediationInitParameters(parameters)) {
            mediationInitializationFailure(FailureReason.MediationInitializationFailure, "Invalid mediation parameters (mediation key: '${parameters.mediationKey}')")
            return
        }
        val context = MediationUtils.getContext()
        if (context == null) {
            mediationInitializationFailure(FailureReason.MediationInitializationFailure, "Context not available")
            return
        }
        CoroutineScope(Dispatchers.Main + coroutineExceptionHandler).launch {
            setLoggingDebug(parameters.isDebugLogsEnabled)
            if (parameters.isTestModeEnabled) {
                setMediationTestMode(getMediationTestDeviceId(parameters))
            }
            dataProtectionPolicy = synchronized(MediationInitializer.lock) { MediationInitializer.dataProtectionPolicy }
            parameters.contentRating?.let { setMediationContentRating(it) }
            setMediationSegments(parameters.mediationSegmentName ?: "", parameters.mediationSegments ?: emptyMap())
            userId?.let { setMediationUserId(it) }
            initMediation(context, parameters)
        }
    }

    fun mediationInitializationSuccess() {
        val listener = synchronized(this) {
            if (managerState != ManagerState.Initializing) return
            managerState = ManagerState.Initialized
            initializationListener.also { initializationListener = null }
        }
        MediationUtils.logFromMessages(LogLevel.INFO, LogMessages.ONMEDIATIONINITIALIZED, mediation.name)
        listener?.let { CoroutineScope(Dispatchers.Main).launch { it.onInitialized() } }
    }

    fun mediationInitializationFailure(reason: FailureReason, message: String) {
        val listener = synchronized(this) {
            if (managerState != ManagerState.Initializing) return
            managerState = ManagerState.Failed
            initializationListener.also { initializationListener = null }
        }
        MediationUtils.logFromMessages(LogLevel.ERROR, LogMessages.ONMEDIATIONFAILEDTOINITIALIZE, mediation.name, message)
        listener?.let { CoroutineScope(Dispatchers.Main).launch { it.onFailedToInitialize(InitializationFailure(reason, message)) } }
    }

    fun setLoggingDebug(enabled: Boolean) {
        setMediationLoggingDebug(enabled)
    }

    fun showDebugger() {
        MediationUtils.log(LogLevel.DEBUG, "MAds SDK - ${mediation.name} - Showing the mediation debugger")
        showMediationDebugger()
    }

    protected fun getActivity(): Activity? = MediationUtils.getActivity()

    fun getBannerAd(adUnitId: String, listener: IMediationAdBannerEventListener): IMediationAdBanner =
        createMediationBannerAd(adUnitId, listener)

    fun getMRECAd(adUnitId: String, listener: IMediationAdBannerEventListener): IMediationAdMREC =
        createMediationMRECAd(adUnitId, listener)

    fun getInterstitialAd(adUnitId: String, listener: IMediationAdEventListener): IMediationAdInterstitial =
        createMediationInterstitialAd(adUnitId, listener)

    fun getRewardedVideoAd(adUnitId: String, listener: IMediationAdRewardedVideoEventListener): IMediationAdRewardedVideo =
        createMediationRewardedVideoAd(adUnitId, listener)

    private fun applyDataProtectionPolicy(policy: DataProtectionPolicy) {
        setMediationDataProtectionPolicy(policy)
        when (policy) {
            is DataProtectionPolicyDoNotSell -> dataProtectionPolicyHandler.setDoNotSellDataPolicyConsent(policy.optOut)
            is DataProtectionPolicyGDPR -> dataProtectionPolicyHandler.setGDPRDataPolicyConsent(policy.optIn)
        }
        childrenOnlineProtectionPolicy?.let { setMediationChildrenOnlinePrivacyProtection(it) }
    }

    abstract fun validateMediationInitParameters(parameters: MediationInitParameters): Boolean

    abstract fun getMediationTestDeviceId(parameters: MediationInitParameters): String

    /**
     * Starts the mediation SDK; the adapter reports the outcome.
     */
    abstract suspend fun initMediation(context: Context, parameters: MediationInitParameters)

    abstract fun createMediationBannerAd(adUnitId: String, listener: IMediationAdBannerEventListener): IMediationAdBanner

    abstract fun createMediationMRECAd(adUnitId: String, listener: IMediationAdBannerEventListener): IMediationAdMREC

    abstract fun createMediationInterstitialAd(adUnitId: String, listener: IMediationAdEventListener): IMediationAdInterstitial

    abstract fun createMediationRewardedVideoAd(adUnitId: String, listener: IMediationAdRewardedVideoEventListener): IMediationAdRewardedVideo

    abstract fun setMediationChildrenOnlinePrivacyProtection(enabled: Boolean)

    /**
     * Does nothing for a mediation with no content rating setting.
     */
    open fun setMediationContentRating(contentRating: ContentRating) {
    }

    abstract fun setMediationDataProtectionPolicy(policy: DataProtectionPolicy)

    abstract fun setMediationSegments(name: String, segments: Map<String, String>)

    abstract fun setMediationLoggingDebug(enabled: Boolean)

    abstract fun setMediationTestMode(testDeviceId: String)

    abstract fun setMediationUserId(userId: String)

    abstract fun showMediationDebugger()
}
