package com.velsavio.madsandroidsdk.base.interfaces

import android.app.Activity
import android.content.Context
import com.google.firebase.messaging.DatadogEvent
import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.base.ImpressionData
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.features.BaseAdLoadQueue
import com.velsavio.madsandroidsdk.base.features.BaseAdPostBidHandler
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener
import com.velsavio.madsandroidsdk.base.manager.AMediationManager
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.config.FirstEcpmTrackingJob
import com.velsavio.madsandroidsdk.config.LogMessages
import com.velsavio.madsandroidsdk.events.helper.AdEventReportTask
import com.velsavio.madsandroidsdk.events.helper.DatadogEventFactory
import com.velsavio.madsandroidsdk.events.models.EventName
import com.velsavio.madsandroidsdk.events.reporter.DatadogReporter
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AAdShowParameters
import com.velsavio.madsandroidsdk.parameters.AdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AdShowParameters
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import java.util.Timer
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One ad unit of a mediation: loads with retries (exponential back-off, one attempt at a time per
 * full-screen format through BaseAdLoadQueue, each attempt under the unit's load time-out), shows,
 * and passes the network's events up to its handler. A post-bid unit loads with a floor raised
 * from the best ready standard unit. The adapters implement the mediation... members.
 */
abstract class ABaseMediationAd(val adUnitId: String, private val adEventListener: IMediationAdEventListener) {

    enum class AdState {
        NotLoaded,
        Loading,
        Ready,
        Displaying,
        Displayed,
        Hidden,
        Failed
    }

    /**
     * The format follows from the adapter interface the ad implements.
     */
    val adFormat: AdFormat = when (this) {
        is IMediationAdInterstitial -> AdFormat.Interstitial
        is IMediationAdRewardedVideo -> AdFormat.RewardedVideo
        is IMediationAdMREC -> AdFormat.MREC
        else -> AdFormat.Banner
    }

    internal val isPostBidAdUnit: Boolean = Configs.postBidAdUnitId[adFormat] == adUnitId

    internal val postBidHandler: BaseAdPostBidHandler? = if (isPostBidAdUnit) BaseAdPostBidHandler(this) else null

    val adUnitTypeName: String = postBidHandler?.getAdUnitTypeName() ?: "Standard"

    /**
     * A new id for every load attempt.
     */
    var requestId: String = ""
        private set

    /**
     * The revenue floor of the next post-bid load; the adapter gets it through
     * mediationSetPostBidFloorFromRevenue.
     */
    var postBidFloor: Double = 0.0
        set(value) {
            field = value
            mediationSetPostBidFloorFromRevenue(value)
        }

    internal var currentAdInfo: MediationAdInfo = MediationAdInfo(this)

    var currentLoadedAdInfo: MediationAdInfo = currentAdInfo
        internal set

    var currentLoadParams: AAdLoadParameters? = null
        internal set

    var currentShowParams: AAdShowParameters? = null

    /**
     * The entry point of the last show; the ad's events carry it.
     */
    val currentEntryPointId: String
        get() = currentShowParams?.entryPointId ?: ""

    internal var adCurrentState: AdState = AdState.NotLoaded
        set(value) {
            if (field != value) {
                MediationUtils.log(LogLevel.DEBUG, "$adFormat - $adUnitTypeName - AdUnitId: $adUnitId - State: $field -> $value")
            }
            field = value
        }

    val currentState: AdState
        get() = adCurrentState

    open val isReady: Boolean
        get() = currentState == AdState.Ready && isMediationAdReady()

    val isLoading: Boolean
        get() = currentState == AdState.Loading

    val isShowing: Boolean
        get() = currentState == AdState.Displaying || currentState == AdState.Displayed

    open val isActive: Boolean
        get() = isShowing

    var job: Job? = null

    val coroutineMain = CoroutineScope(Dispatchers.Main + SupervisorJob() + ABaseMediationAdExceptionHandler(this))

    val coroutineIO = CoroutineScope(Dispatchers.IO + SupervisorJob() + ABaseMediationAdExceptionHandler(this))

    private var loadTimer: Timer? = null

    // Set while this unit's load attempt holds its format's place in BaseAdLoadQueue
    private val holdsLoadQueue = AtomicBoolean(false)

    private var retryPending = false

    abstract fun getMediationManager(): AMediationManager

    abstract fun isMediationAdReady(): Boolean

    abstract suspend fun mediationLoadAd(context: Context, loadParameters: AAdLoadParameters)

    abstract suspend fun mediationShowAd(activity: Activity, showParameters: AdShowParameters)

    abstract suspend fun mediationDestroyAd()

    /**
     * Only the adapters that take a bid floor override this; the revenue is per impression.
     */
    open fun mediationSetPostBidFloorFromRevenue(revenue: Double) {
    }

    fun isPostBidAd(): Boolean = isPostBidAdUnit

    /**
     * A ready unit answers at once with its loaded ad; a loading one is left to finish.
     */
    @Synchronized
    open fun loadAd(loadParameters: AAdLoadParameters) {
        if (!canStartLoading(loadParameters)) {
            return
        }
        startLoading(loadParameters)
        BaseAdLoadQueue.enqueueLoadProcess(adFormat, loadParameters.highPriority) {
            holdsLoadQueue.set(true)
            job = coroutineIO.launch { loadAdCoroutine(loadParameters) }
        }
    }

    @Synchronized
    fun canStartLoading(loadParameters: AAdLoadParameters): Boolean {
        when {
            isLoading -> {
                MediationUtils.log(LogLevel.DEBUG, "$adFormat - Loading - $adUnitTypeName AdUnitId: $adUnitId - Already loading")
                return false
            }
            isShowing -> {
                adEventListener.onAdLoadFailed(MediationAdInfo(this), " The ad can't load while it is being shown")
                return false
            }
            isReady -> {
                internalOnAdLoaded(currentLoadedAdInfo)
                return false
            }
        }
        return true
    }

    @Synchronized
    fun startLoading(loadParameters: AAdLoadParameters) {
        currentLoadParams = loadParameters
        requestId = UUID.randomUUID().toString()
        adCurrentState = AdState.Loading
        MediationUtils.log(LogLevel.DEBUG, "$adFormat - Loading - $adUnitTypeName AdUnitId: $adUnitId - Attempt: ${loadParameters.retryCounter + 1} - RequestId: $requestId")
        reportAdEvent(1)
    }

    /**
     * Runs the load attempt: the post-bid floor, then the back-off, the time-out and the
     * mediation's load.
     */
    suspend fun performLoad(loadParameters: AAdLoadParameters) {
        val context = MediationUtils.getContext()
        if (context == null) {
            internalOnAdLoadFailed(MediationAdInfo(this), false, " Context not available")
            return
        }
        postBidHandler?.setPostBidBaseRevenueFloor(loadParameters)
        loadAdInternal(loadParameters, context)
    }

    /**
     * Waits before a retry: 100 ms doubled per retry already made, none for a first attempt.
     * Returns the wait in ms.
     */
    suspend fun delayLoadRetry(loadParameters: AAdLoadParameters): Long {
        val delayAmount = if (loadParameters.retryCounter > 0) MediationUtils.calculateExponentialBackoffDelay(loadParameters.retryCounter) else 0L
        if (delayAmount > 0) {
            MediationUtils.log(LogLevel.DEBUG, "$adFormat - Loading - $adUnitTypeName AdUnitId: $adUnitId - Retry ${loadParameters.retryCounter} delayed ${delayAmount}ms")
            delay(delayAmount)
        }
        return delayAmount
    }

    /**
     * A load that gets no answer within timeMs fails with a time-out.
     */
    @Synchronized
    fun setAdLoadTimer(timeMs: Long) {
        resetLoadTimer()
        loadTimer = Timer().apply { schedule(ABaseMediationAdLoadTimerTask(this@ABaseMediationAd), timeMs) }
    }

    @Synchronized
    open fun resetLoadTimer() {
        loadTimer?.cancel()
        loadTimer = null
    }

    /**
     * Whether a failure reaches the listener; by default only the last one, when no retry follows.
     */
    open fun sendLoadFailCallback(loadParameters: AAdLoadParameters): Boolean = !loadParameters.isRetrying

    @Synchronized
    fun internalOnAdLoaded(adInfo: MediationAdInfo) {
        resetLoadTimer()
        if (isLoading || currentState == AdState.Failed || currentState == AdState.NotLoaded) {
            adCurrentState = AdState.Ready
        }
        currentLoadParams?.let {
            it.retryCounter = 0
            it.isRetrying = false
        }
        // Released once ready, so a post-bid unit that loads next sees this unit's revenue.
        releaseLoadQueue()
        adEventListener.onAdLoaded(adInfo)
    }

    /**
     * A failed attempt is retried, until the unit's retry limit, when retry is set.
     */
    @Synchronized
    fun internalOnAdLoadFailed(adInfo: MediationAdInfo, retry: Boolean, error: String) {
        // A failure that arrives once the ad has loaded, or while a retry waits to start, is late.
        if (retryPending || isReady || isActive || currentState == AdState.Hidden) {
            MediationUtils.log(LogLevel.DEBUG, "$adFormat - Loading - $adUnitTypeName AdUnitId: $adUnitId - Load failure ignored while $currentState - Error: $error")
            return
        }
        resetLoadTimer()
        releaseLoadQueue()
        adCurrentState = AdState.Failed
        reportAdEvent(0)
        val loadParameters = currentLoadParams ?: AdLoadParameters()
        val retryLimit = Configs.getStandardAdUnitRetryLimit(adUnitId)
        MediationUtils.log(LogLevel.DEBUG, "$adFormat - Loading - $adUnitTypeName AdUnitId: $adUnitId - Failed - Attempt: ${loadParameters.retryCounter + 1} of ${retryLimit + 1} - Error: $error")
        loadParameters.isRetrying = retry && loadParameters.retryCounter < retryLimit
        if (loadParameters.isRetrying) {
            loadParameters.retryCounter++
            retryPending = true
            coroutineIO.launch {
                synchronized(this@ABaseMediationAd) { retryPending = false }
                loadAd(loadParameters)
            }
        }
        if (sendLoadFailCallback(loadParameters)) {
            adEventListener.onAdLoadFailed(adInfo, error)
        }
    }

    // Sends the telemetry event of a load or show: the AdEventReportTask kind (0 load failure,
    // 1 load start, 2 load success, 3 show failure, 4 show success).
    private fun reportAdEvent(kind: Int) {
        if (DatadogEventFactory.isDataDogEnabled()) {
            DatadogEventFactory.headerProvider.value.launch(block = AdEventReportTask(this, null, kind) as suspend CoroutineScope.() -> Unit)
        }
    }

    private fun releaseLoadQueue() {
        if (holdsLoadQueue.compareAndSet(true, false)) {
            BaseAdLoadQueue.releaseLoadProcess(adFormat)
        }
    }

    /**
     * Shows the ad when it is ready, on the main thread.
     */
    @Synchronized
    open fun showAd(showParameters: AdShowParameters) {
        currentShowParams = showParameters
        MediationUtils.logFromMessages(
            LogLevel.DEBUG,
            LogMessages.SHOWAD,
            adFormat.name,
            adUnitTypeName,
            getCompleteAdUnitIdInfoForLog(currentLoadedAdInfo),
            currentLoadedAdInfo.networkName
        )
        if (!isReady) {
            onAdShowFailed(currentLoadedAdInfo, " The ad is not ready to be displayed", showParameters.entryPointId)
            return
        }
        val activity = MediationUtils.getActivity()
        if (activity == null) {
            onAdShowFailed(currentLoadedAdInfo, " Context not available", showParameters.entryPointId)
            return
        }
        adCurrentState = AdState.Displaying
        coroutineMain.launch { mediationShowAd(activity, showParameters) }
    }

    /**
     * Stops any load or pending retry and drops the mediation's ad; the unit can load again.
     */
    @Synchronized
    open fun destroyAd() {
        resetLoadTimer()
        coroutineIO.coroutineContext.cancelChildren()
        job = null
        retryPending = false
        releaseLoadQueue()
        adCurrentState = AdState.NotLoaded
        coroutineMain.launch { mediationDestroyAd() }
    }

    fun getCompleteAdUnitIdInfoForLog(adInfo: MediationAdInfo): String =
        "AdUnitId: $adUnitId" + (adInfo.postBidPercentage?.let { " - Post-Bid Percentage: $it%" } ?: "")

    open fun onAdLoaded(adInfo: MediationAdInfo) {
        synchronized(this) {
            currentAdInfo = adInfo
            currentLoadedAdInfo = adInfo
        }
        MediationUtils.log(LogLevel.DEBUG, "$adFormat - Loaded - $adUnitTypeName ${getCompleteAdUnitIdInfoForLog(adInfo)} - Network: ${adInfo.networkName} - Revenue: ${adInfo.revenue}")
        reportAdEvent(2)
        internalOnAdLoaded(adInfo)
    }

    open fun onAdLoadFailed(adInfo: MediationAdInfo, error: String?) {
        internalOnAdLoadFailed(adInfo, true, error ?: "")
    }

    open fun onAdShown(adInfo: MediationAdInfo) {
        synchronized(this) {
            if (currentState == AdState.Displaying) {
                adCurrentState = AdState.Displayed
            }
        }
        MediationUtils.logFromMessages(
            LogLevel.DEBUG,
            LogMessages.ONADSHOWN,
            adFormat.name,
            adUnitTypeName,
            getCompleteAdUnitIdInfoForLog(adInfo),
            adInfo.requestId,
            adInfo.networkName,
            currentEntryPointId
        )
        reportAdEvent(4)
        adEventListener.onAdShown(adInfo, currentEntryPointId)
    }

    /**
     * A failure while showing leaves the ad failed; it must load again.
     */
    open fun onAdShowFailed(adInfo: MediationAdInfo, error: String?, entryPointId: String? = null) {
        synchronized(this) {
            if (isShowing) {
                adCurrentState = AdState.Failed
            }
        }
        MediationUtils.logFromMessages(
            LogLevel.DEBUG,
            LogMessages.ONADSHOWFAILED,
            adFormat.name,
            adUnitTypeName,
            getCompleteAdUnitIdInfoForLog(adInfo),
            adInfo.requestId,
            adInfo.networkName,
            error ?: "",
            entryPointId ?: currentEntryPointId
        )
        reportAdEvent(3)
        adEventListener.onAdShowFailed(adInfo, error ?: "", entryPointId ?: currentEntryPointId)
    }

    open fun onAdClicked(adInfo: MediationAdInfo) {
        adEventListener.onAdClicked(adInfo, currentEntryPointId)
    }

    /**
     * The ad is used up once dismissed.
     */
    open fun onAdDismissed(adInfo: MediationAdInfo) {
        synchronized(this) {
            adCurrentState = AdState.NotLoaded
        }
        adEventListener.onAdDismissed(adInfo, currentEntryPointId)
    }

    open fun onAdInfoChanged(adInfo: MediationAdInfo) {
        synchronized(this) {
            currentAdInfo = adInfo
            currentLoadedAdInfo = adInfo
        }
    }

    /**
     * The revenue is per impression. The first impression of each format in the session has its
     * eCPM stored for the next LiveOps request.
     */
    open fun onAdImpressionRegistered(adInfo: MediationAdInfo, currency: String, revenue: Double) {
        adInfo.revenue = revenue
        if (synchronized(firstEcpmTrackedFormats) { firstEcpmTrackedFormats.add(adFormat) }) {
            coroutineIO.launch(block = FirstEcpmTrackingJob(adFormat, MediationUtils.convertRevenueToECPM(revenue), null) as suspend CoroutineScope.() -> Unit)
        }
        if (DatadogEventFactory.isDataDogEnabled()) {
            DatadogEventFactory.headerProvider.value.launch {
                DatadogReporter.reportEvent(DatadogEvent(EventName.ImpressionRegistered, DatadogEventFactory.createEvent(EventName.ImpressionRegistered, Configs.dataDogSampleRate, this@ABaseMediationAd)))
            }
        }
        adEventListener.onAdImpressionRegistered(
            adInfo,
            ImpressionData(revenue, currency, adInfo.networkName, adInfo.networkPlacement),
            currentEntryPointId
        )
    }

    companion object {
        private val firstEcpmTrackedFormats = HashSet<AdFormat>()
    }
}
