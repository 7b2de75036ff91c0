/*
 * Manages a group of mediation ad units for one ad format. It loads them together in a loading
 * session, shows the ready unit with the highest revenue, and passes unit events on to one
 * listener. Load, show, destroy, release and unit load outcomes are queued on a one-thread
 * coroutine scope, so they run one at a time in submission order. Listener notifications are
 * posted to the main dispatcher. The shared state is the unit list, the per-session loadedAdUnits
 * map and the loadingSession and loadCallbackPending flags: loadAdUnits opens a session, each
 * unit's load outcome marks it done, and the session closes once every unit has reported.
 */
package com.velsavio.madsandroidsdk.base.interfaces

import androidx.annotation.CallSuper
import com.velsavio.madsandroidsdk.MAdsSDK
import com.velsavio.madsandroidsdk.base.ImpressionData
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.features.BaseAdLoadQueue
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener
import com.velsavio.madsandroidsdk.base.manager.AMediationManager
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.mediation.MediationInitializer
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AdShowParameters
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

 abstract class ABaseAdHandler<T : ABaseMediationAd> : IBaseAdHandler,
  IMediationAdEventListener {
  /**
   * Iteration works on a snapshot, so getters such as isReady or isShowing can read the list while
   * a queued task adds or clears units.
   */
  private val adUnits: MutableList<ABaseMediationAd> = CopyOnWriteArrayList()

  /**
   * Every listener notification goes through this scope via sendCallback, so listeners run on the
   * main thread.
   */
  private val mainScope = CoroutineScope(Dispatchers.Main)
  // Runs handler tasks one at a time, in submission order
  private val singleTaskScope = CoroutineScope(Dispatchers.Default.limitedParallelism(1))
  var adEventListener: IMediationAdEventListener? = null
    private set
  /**
   * Per-session record of which adUnitIds have reported a load outcome, success or failure; it is
   * cleared when a session starts and on release.
   */
  private val loadedAdUnits = mutableMapOf<String, Boolean>()
  /**
   * Holds the last added unit flagged as post-bid, or null after resetAdUnits.
   */
  internal var postBidAdUnit: ABaseMediationAd? = null
    private set
  private val loadingSession = AtomicBoolean(false)
  // Set while the listener still awaits the outcome of the current loading session
  private val loadCallbackPending = AtomicBoolean(false)

  /**
   * Reads the revenue of the best ready unit, including post-bid, or 0.0 when none is ready. It
   * writes comparison logs on every read.
   */
  final override val bestAdValue: Double
    get() = getBestAdAvailable(includePostBid = true, logs = true)?.currentAdInfo?.revenue ?: 0.0
  override val isShowing: Boolean
    get() {
      return adUnits.any { it.isShowing }
    }

  override val isLoading: Boolean
    get() = loadingSession.get()

  override fun showAd(showParameters: AdShowParameters) =
    singleTaskBlock { showAdInternal(showParameters) }

  /**
   * The given parameters are not passed on; loadAdUnits loads each unit with a default
   * AdLoadParameters().
   */
  override fun loadAd(loadParameters: AAdLoadParameters) =
    singleTaskBlock { loadAdUnits() }

  final override val isReady: Boolean get() {
    return adUnits.any { it.isReady }
  }

  override fun destroyAd() = singleTaskBlock { destroyUnreadyAds() }

  final override fun release() = singleTaskBlock { releaseResources() }

  /**
   * Unit load outcomes are queued like loads, so a loaded report cannot run before the loadAdUnits
   * task that started the session has finished.
   */
  override fun onAdLoaded(adInfo: MediationAdInfo) =
    singleTaskBlock { onSessionAdLoaded(adInfo) }

  /**
   * Click, dismiss, impression and show events skip the task queue and go straight to the
   * main-thread listener.
   */
  final override fun onAdClicked(adInfo: MediationAdInfo, entryPointId: String) =
    sendCallback { notifyAdClicked(adInfo, entryPointId) }

  final override fun onAdDismissed(adInfo: MediationAdInfo, entryPointId: String) =
    sendCallback { notifyAdDismissed(adInfo, entryPointId) }

  override fun onAdLoadFailed(adInfo: MediationAdInfo, error: String) =
    singleTaskBlock { onLoadSessionFailure(adInfo, error) }

  final override fun onAdImpressionRegistered(
    adInfo: MediationAdInfo,
    impressionData: ImpressionData,
    entryPointId: String
  ) = sendCallback {
    notifyAdImpression(
      adInfo = adInfo,
      impressionData = impressionData,
      entryPointId = entryPointId
    )
  }

  final override fun onAdShowFailed(adInfo: MediationAdInfo, error: String, entryPointId: String) =
    sendCallback { notifyAdShowFailed(adInfo, error, entryPointId) }

  final override fun onAdShown(adInfo: MediationAdInfo, entryPointId: String) =
    sendCallback { notifyAdShown(adInfo, entryPointId) }

  internal fun setEventListener(newAdEventListener: IMediationAdEventListener) {
    adEventListener = newAdEventListener
  }

  @CallSuper
  open fun addAdUnit(baseAd: ABaseMediationAd) {
    adUnits.add(baseAd)
    if (baseAd.isPostBidAdUnit) {
      postBidAdUnit = baseAd
    }
  }

  /**
   * Builds the concrete unit for one adUnitId using the mediation manager; prepareAdUnits calls it
   * once per configured id.
   */
  abstract fun getAdUnitInternal(
    mediationManager: AMediationManager,
    adUnitId: String
  ): ABaseMediationAd

  @CallSuper
  open fun resetAdUnits() {
    adUnits.clear()
    postBidAdUnit = null
  }

  open fun getAllAdUnitIds(): List<String> {
    return Configs.getAllAdUnitIds(adFormat)
  }

  /**
   * Keeps the first ready unit and replaces it only on strictly higher revenue, so a tie keeps the
   * earlier unit in list order. For example, with revenues 0.5, 0.8 and 0.8, the second unit wins.
   * With includePostBid false, post-bid units are skipped.
   */
  open fun getBestAdAvailable(includePostBid: Boolean, logs: Boolean): ABaseMediationAd? {
    var bestAdAvailable: ABaseMediationAd? = null
    for (adUnit in adUnits.filter { it.isReady && (!it.isPostBidAdUnit || includePostBid) }) {
      if (bestAdAvailable == null) {
        bestAdAvailable = adUnit
      } else if (adUnit.currentAdInfo.revenue > bestAdAvailable.currentAdInfo.revenue) {
        logIfEnabled(
          logs,
          "$adFormat - Ad Handler - Comparing Available ${adUnit.adUnitTypeName} Ad - ${adUnit.adUnitTypeName} AdUnitId: ${adUnit.adUnitId} - ${adUnit.currentAdInfo.revenue} > ${bestAdAvailable.adUnitId} - ${bestAdAvailable.currentAdInfo.revenue}"
        )
        bestAdAvailable = adUnit
      } else {
        logIfEnabled(
          logs,
          "$adFormat - Ad Handler - Comparing Available ${adUnit.adUnitTypeName} Ad - Standard AdUnitId: ${bestAdAvailable.adUnitId} - ${bestAdAvailable.currentAdInfo.revenue} > ${adUnit.adUnitId} - ${adUnit.currentAdInfo.revenue}"
        )
      }
    }
    logIfEnabled(
      logs,
      "$adFormat - Ad Handler - Best Ad Available - ${bestAdAvailable?.adUnitTypeName ?: "Standard"} - AdUnitId: ${bestAdAvailable?.adUnitId ?: "No fill"} - Network: ${bestAdAvailable?.currentAdInfo?.networkName} - Revenue: ${bestAdAvailable?.currentAdInfo?.revenue ?: 0.0}"
    )
    return bestAdAvailable
  }

  /**
   * Ends the session only when every unit's id is marked; an id with no entry counts as
   * unfinished. An empty unit list ends the session at once.
   */
  fun finishLoadingSession() {
    val finishedAdUnits = adUnits.all { loadedAdUnits[it.adUnitId] ?: false }
    if (!finishedAdUnits) return
    MediationUtils.log(
      LogLevel.DEBUG,
      "$adFormat - Ad Handler - Finishing loading session - SessionId: $loadingSession"
    )
    loadingSession.set(false)
  }

   /**
    * Builds units only while the list is empty. If no mediation manager is set yet, nothing is
    * built and a later call tries again.
    */
   fun prepareAdUnits(allAdUnitIds: List<String>) {
    if (adUnits.isEmpty()) {
      val mediationManager = MediationInitializer.mediationManager
      if (mediationManager != null) {
        MediationUtils.log(LogLevel.DEBUG, "$adFormat - Ad Handler - Preparing AdUnitIds")
        resetAdUnits()
        allAdUnitIds.forEach { addAdUnit(getAdUnitInternal(mediationManager, it)) }
      }
    }
  }

   fun startLoadingSession() {
    loadedAdUnits.clear()
    loadingSession.set(true)
    loadCallbackPending.set(true)
    MediationUtils.log(
      LogLevel.DEBUG,
      "$adFormat - Ad Handler - Start loading session"
    )
  }

   /**
    * The checks run in order: a running session, SDK initialization, configured ids, then an
    * active show. Each failure except the first sends its own listener callback and stops the
    * load.
    */
   fun canLoadAd(): Boolean {
    if (loadingSession.get()) {
      MediationUtils.log(
        LogLevel.DEBUG,
        "$adFormat - Ad Handler - The loading is already running"
      )
      // If the listener already got this session's result, it is sent the current best ready ad
      // again. When none is ready, the pending flag is set again so the next unit outcome is
      // reported.
      if (!loadCallbackPending.get()) {
        val bestAvailableAd = getBestAdAvailable(includePostBid = true, logs = false)
        if (bestAvailableAd != null) {
          sendCallback { notifyAdLoadedFromAd(bestAvailableAd) }
        } else {
          loadCallbackPending.set(true)
        }
      }
      return false
    }
    if (!MAdsSDK.isInitialized()) {
      sendCallback { notifySdkNotInitialized() }
      return false
    }
    val allAdUnitIds = getAllAdUnitIds()
    if (allAdUnitIds.isEmpty()) {
      sendCallback { notifyAdLoadFailedNoAdUnits() }
      return false
    }
    prepareAdUnits(allAdUnitIds = allAdUnitIds)
    // This is checked after prepareAdUnits, so isShowing looks at the freshly built units when the
    // list was empty.
    if (isShowing) {
      sendCallback { notifyLoadBlockedByShow() }
      return false
    }
    return true
  }

   /**
    * Only the first unit that loads in a session sends onAdLoaded; later loads just mark their id.
    * Outcomes outside a session are ignored.
    */
   private fun onSessionAdLoaded(adInfo: MediationAdInfo) {
    if (loadingSession.get()) {
      loadedAdUnits[adInfo.adUnitId] = true
      finishLoadingSession()
      if (loadCallbackPending.get()) {
        loadCallbackPending.set(false)
        sendCallback { notifyAdLoaded(adInfo) }
      }
    }
  }

   /**
    * A failure is reported only once all units have reported and no success has been sent. It
    * carries the info of the unit that reported last. For example, with units A, B and C: if A and
    * B fail and C loads, only C's success is sent; if C also fails, C's error is sent.
    */
   private fun onLoadSessionFailure(adInfo: MediationAdInfo, error: String) {
    if (loadingSession.get()) {
      loadedAdUnits[adInfo.adUnitId] = true
      finishLoadingSession()
      val finishedAdUnits = adUnits.all { loadedAdUnits[it.adUnitId] ?: false }
      if (!finishedAdUnits || !loadCallbackPending.get()) return
      loadCallbackPending.set(false)
      sendCallback { notifyAdLoadFailed(adInfo, error) }
    }
  }

   /**
    * While any unit is showing, a request from another entry point gets a show failure, and a
    * repeat request from the same entry point returns without a callback.
    */
   private fun showAdInternal(showParameters: AdShowParameters) {
    for (ad in adUnits) {
      if (ad.isShowing) {
        if (ad.currentEntryPointId != showParameters.entryPointId) {
          onAdShowFailed(
            adInfo = MediationAdInfo(),
            error = "Ad Handler - Unable to Show an Ad while showing another",
            entryPointId = showParameters.entryPointId
          )
        }
        return
      }
    }
    MediationUtils.log(
      LogLevel.DEBUG,
      "$adFormat - Ad Handler - Showing the Best Ad available"
    )
    val bestAdAvailable = getBestAdAvailable(includePostBid = true, logs = true)
    if (bestAdAvailable != null) {
      bestAdAvailable.showAd(showParameters)
    } else {
      onAdShowFailed(
        adInfo = MediationAdInfo(),
        error = "Ad Handler - No Ad Available to show",
        entryPointId = showParameters.entryPointId
      )
    }
  }

   /**
    * When every unit is already ready, no session starts and the best ad is reported at once. With
    * an empty unit list, all() is true and the best ad is null, so no callback is sent.
    */
   private fun loadAdUnits() {
    val canLoadAd = canLoadAd()
    if (canLoadAd) {
      val allAdUnitsReady = adUnits.all { it.isReady }
      if (allAdUnitsReady) {
        MediationUtils.log(
          LogLevel.DEBUG,
          "$adFormat - Ad Handler - All Ads are ready - Loading session hasn't started."
        )
        val bestAdAvailable = getBestAdAvailable(includePostBid = true, logs = true)
        if (bestAdAvailable != null) {
          sendCallback {
            notifyAdLoadedFromAd(
              bestAdAvailable
            )
          }
        }
      } else {
        // Opening the session before the loads are requested means loadedAdUnits and the flags are
        // ready when the queued outcomes run.
        startLoadingSession()
        adUnits.forEach {
          MediationUtils.log(
            LogLevel.DEBUG,
            "$adFormat - Ad Handler - Load Ad Enqueued - ${it.adUnitTypeName} - AdUnitId: ${it.adUnitId}"
          )
          it.loadAd(AdLoadParameters())
        }
      }
    }
  }

   /**
    * Clears the session state and the listener, clears the shared load queue for this format, and
    * destroys each unit. Emptying the list afterwards makes the next load rebuild units through
    * prepareAdUnits.
    */
   private fun releaseResources() {
    MediationUtils.log(LogLevel.DEBUG, "$adFormat - Ad Handler - Releasing All AdHandler Resources")
    loadingSession.set(false)
    loadCallbackPending.set(false)
    loadedAdUnits.clear()
    adEventListener = null
    BaseAdLoadQueue.clear(adFormat)
    adUnits.forEach { it.destroyAd() }
    resetAdUnits()
  }

   private fun destroyUnreadyAds() {
    // Ready units and units still loading are kept; only idle, empty units are destroyed.
    adUnits.filter { !it.isReady && !it.isLoading }.forEach { it.destroyAd() }
  }

   private fun notifySdkNotInitialized() {
    adEventListener?.onAdLoadFailed(MediationAdInfo(), "$adFormat - Ad Handler - The MAds SDK has been not initialized.")
  }

   private fun notifyAdLoadFailedNoAdUnits() {
    adEventListener?.onAdLoadFailed(
      MediationAdInfo(),
      "$adFormat - Ad Handler - The MAds SDK has been initialized with no AdUnitIds."
    )
  }

   private fun notifyAdLoadedFromAd(ad: ABaseMediationAd) {
    adEventListener?.onAdLoaded(ad.currentAdInfo)
  }

   private fun notifyAdLoaded(adInfo: MediationAdInfo) {
    adEventListener?.onAdLoaded(adInfo)
  }

   private fun notifyAdLoadFailed(adInfo: MediationAdInfo, error: String) {
    adEventListener?.onAdLoadFailed(adInfo, error)
  }

   private fun notifyAdImpression(
    adInfo: MediationAdInfo,
    impressionData: ImpressionData,
    entryPointId: String
  ) {
    adEventListener?.onAdImpressionRegistered(adInfo, impressionData, entryPointId)
  }

   private fun notifyAdClicked(adInfo: MediationAdInfo, entryPointId: String) {
    adEventListener?.onAdClicked(adInfo, entryPointId)
  }

   private fun notifyAdShown(adInfo: MediationAdInfo, entryPointId: String) {
    adEventListener?.onAdShown(adInfo, entryPointId)
  }

   private fun notifyAdDismissed(adInfo: MediationAdInfo, entryPointId: String) {
    adEventListener?.onAdDismissed(adInfo, entryPointId)
  }

   private fun notifyAdShowFailed(adInfo: MediationAdInfo, error: String, entryPointId: String) {
    adEventListener?.onAdShowFailed(adInfo, error, entryPointId)
  }

  /**
   * Revenue of the best ready non-post-bid unit, or 0.0, read without logging.
   */
  internal val bestAvailableStandardAdRevenue: Double
    get() = getBestAdAvailable(includePostBid = false, logs = false)?.currentAdInfo?.revenue ?: 0.0

   private fun notifyLoadBlockedByShow() {
    adEventListener?.onAdLoadFailed(MediationAdInfo(), "$adFormat - Ad Handler - The load Ad can't start while there is an Ad being shown.")
  }

  private fun logIfEnabled(enabled: Boolean, message: String) {
    if (enabled) {
      MediationUtils.log(LogLevel.DEBUG, message)
    }
  }

  /**
   * All handler state changes go through this one-at-a-time scope, so queued tasks never overlap.
   */
  fun singleTaskBlock(execute: () -> Unit) {
    singleTaskScope.launch {
      execute()
    }
  }

  fun sendCallback(event: () -> Unit) {
    mainScope.launch {
      event()
    }
  }
}
