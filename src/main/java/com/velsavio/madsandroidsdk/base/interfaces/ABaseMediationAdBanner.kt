/*
 * Manages a banner or MREC mediation ad that sits inside a FrameLayout wrapper added to the
 * current activity's content view, on top of the state machine in ABaseMediationAd. A load first
 * runs delayLoadRetry on the IO scope, then on the main thread clears old views and calls the
 * subclass mediationLoadAd, and subclasses build the wrapper through addViewToActivity. showAd
 * moves the state to Displaying, starts auto refresh and applies position, insets and scale on the
 * main thread. Dismiss, load-fail and show-fail callbacks first try restartLoadingIfActive, which
 * hides an active banner and reloads it instead of reporting the failure. View changes are posted
 * through coroutineMain, while state changes happen under the instance lock.
 */
package com.velsavio.madsandroidsdk.base.interfaces

import android.app.Activity
import android.content.Context
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener
import com.velsavio.madsandroidsdk.config.LogMessages
import com.velsavio.madsandroidsdk.events.helper.DatadogEventFactory
import com.velsavio.madsandroidsdk.events.helper.DebugActionCoroutine
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AdShowParameters
import com.velsavio.madsandroidsdk.parameters.BannerLoadParameters
import com.velsavio.madsandroidsdk.parameters.BannerShowParameters
import com.velsavio.madsandroidsdk.utils.BannerPosition
import com.velsavio.madsandroidsdk.utils.BannerSizeType
import com.velsavio.madsandroidsdk.utils.BannerUtils
import com.velsavio.madsandroidsdk.utils.BannerUtils.Companion.dpToPx
import com.velsavio.madsandroidsdk.utils.BannerUtils.Companion.pxToDp
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import com.solrodex.subway.surfers.game.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

abstract class ABaseMediationAdBanner(adUnitId: String, bannerAdEventListener: IMediationAdBannerEventListener) :
    ABaseMediationAd(adUnitId, bannerAdEventListener), IBaseMediationAdBanner {
    /**
     * Set while a restart reload is pending. While it is true, the show paths leave the wrapper
     * GONE, so the old slot stays invisible until onAdLoaded clears the flag.
     */
    var isRestarting = false
    private val eventListener = bannerAdEventListener

    /**
     * Held weakly so the ad object does not keep the activity's view alive. resetBannerView swaps
     * in an empty reference, after which bannerSize reads 0 x 0 and isVisible reads false.
     */
    var bannerLayoutRef = WeakReference<FrameLayout>(null)

    override val bannerSize: Size
        get() {
            val layout = bannerLayoutRef.get()

            return if (layout != null) {
                // Multiplies by the view scale so a downscaled wrapper reports its on-screen size.
                // For example, a 1080 px wide layout at scaleX 0.5 gives 540 px before pxToDp.
                val w = (layout.width * layout.scaleX).pxToDp()
                val h = (layout.height * layout.scaleY).pxToDp()
                Size(w, h)
            } else {
                Size(0, 0)
            }
        }

    /**
     * resetBannerView and createBannerLayout use this id to find a wrapper left in the activity by
     * a previous load, even after bannerLayoutRef has been cleared. Non-banner formats get 0.
     */
    private val layoutId =
        when (adFormat) {
            AdFormat.Banner -> R.id.banner_view
            AdFormat.MREC -> R.id.mrec_view
            AdFormat.Interstitial, AdFormat.RewardedVideo -> 0
        }

    /**
     * Hidden counts as active, so a banner the app hid still triggers restart-on-failure and can
     * be made visible again through isVisible.
     */
    override val isActive: Boolean
        get() = isShowing || (currentState == AdState.Hidden)

    override fun isMediationAdReady(): Boolean = bannerView != null

    /**
     * Besides the state check, this also needs a non-null bannerView from the subclass. Hidden
     * qualifies so that a hidden banner can be shown again without reloading.
     */
    @get:Synchronized
    override val isReady: Boolean
        get() = (currentState == AdState.Ready || currentState == AdState.Hidden) && isMediationAdReady()

    override var isVisible: Boolean
        get() = bannerLayoutRef.get()?.visibility == View.VISIBLE
        set(value) {
            // Ignored unless the ad is active and the wrapper still exists. Setting true makes the
            // wrapper VISIBLE unless a restart is pending. When coming back from Hidden, it also
            // logs a show, restarts refresh, sets Displaying and reports the show. Setting false
            // goes through hideBanner.
            if (isActive) {
                val layout = bannerLayoutRef.get()
                if (layout != null) {
                    if (value) {
                        synchronized(this) {
                            if (!isRestarting) {
                                coroutineMain.launch {
                                    layout.visibility = View.VISIBLE
                                }
                            }
                            // Already past Hidden, for example Displaying: only the view
                            // visibility needed changing, so no second shown event is sent.
                            if (currentState != AdState.Hidden) {
                                return
                            }
                            MediationUtils.logFromMessages(
                                LogLevel.DEBUG,
                                LogMessages.SHOWAD,
                                adFormat.name,
                                adUnitTypeName,
                                getCompleteAdUnitIdInfoForLog(currentLoadedAdInfo),
                                currentLoadedAdInfo.networkName
                            )
                            startAutoRefresh()
                            adCurrentState = AdState.Displaying
                            // Calls the base onAdShown directly, so this class's visibility check
                            // in its own onAdShown is not repeated.
                            super.onAdShown(currentLoadedAdInfo)
                        }
                        return
                    }
                    hideBanner(layout)
                }
            }
        }

    /**
     * Returns true only when it took over the failure, meaning the ad was active and an activity
     * exists. isRestarting is reset first so that an early false return leaves no pending flag. It
     * hides the wrapper, waits the retry delay on the IO scope, sets retryCounter to 1 and calls
     * the subclass load on the main thread. It reuses the stored load parameters, or defaults when
     * they are not banner parameters.
     */
    @Synchronized
    fun restartLoadingIfActive(): Boolean {
        isRestarting = false
        if (!isActive) return false
        coroutineMain.launch {
            bannerLayoutRef.get()?.visibility = View.GONE
        }
        val activity = MediationUtils.getActivity() ?: return false
        isRestarting = true
        coroutineIO.launch {
            val bannerParams = (currentLoadParams as? BannerLoadParameters) ?: BannerLoadParameters()
            // The returned value is only used in the log line below, as milliseconds.
            val delayAmount = delayLoadRetry(bannerParams)
            // Set after the delay, so the delay is computed from the counter left by the failed
            // attempt. onAdLoaded resets the counter to 0.
            bannerParams.retryCounter = 1
            MediationUtils.log(LogLevel.DEBUG, "$adFormat - Active View - Restarting Loading - Delayed: ${delayAmount}ms - State: $currentState")
            withContext(Dispatchers.Main) {
                mediationLoadAd(activity, bannerParams)
            }
        }
        return true
    }

    @Synchronized
    override fun loadAd(loadParameters: BannerLoadParameters) {
        // An ad that is already showing, hidden or loaded reports success at once, so a repeated
        // loadAd does not replace the current banner.
        if (isActive || isReady) {
            internalOnAdLoaded(MediationAdInfo(this))
            return
        }
        if (!canStartLoading(loadParameters)) {
            return
        }
        val activity = MediationUtils.getActivity()
        if (activity == null) {
            internalOnAdLoadFailed(MediationAdInfo(this), true, " Context not available")
            return
        }
        startLoading(loadParameters)
        job =
            coroutineIO.launch {
                delayLoadRetry(loadParameters)
                withContext(Dispatchers.Main) {
                    try {
                        // Clears views left by the previous load before the subclass adds a new
                        // wrapper. The banner ad itself is not destroyed here.
                        resetBannerView(false)
                        mediationLoadAd(activity, loadParameters)
                    } catch (e: Exception) {
                        MediationUtils.log(LogLevel.WARN, "${adFormat} - Loading - Error preparing the $adFormat - Error: ${e.message}")
                        // On an exception the views are cleared again and onAdLoadFailed runs,
                        // which may turn the failure into a restart if the banner became active
                        // meanwhile.
                        resetBannerView(false)
                        onAdLoadFailed(currentLoadedAdInfo, "Unable to show the $adFormat - Error: ${e.message}")
                    }
                }
            }
    }

    /**
     * The Context-based overloads are empty. Banner loading goes through the abstract Activity
     * overload below, and showing goes through showAd.
     */
    override suspend fun mediationLoadAd(
        context: Context,
        loadParameters: AAdLoadParameters
    ) {
    }

    override suspend fun mediationShowAd(
        activity: Activity,
        showParameters: AdShowParameters
    ) {
    }

    /**
     * Runs the cleanup on the main thread because it removes views. Passing true also releases the
     * subclass banner ad.
     */
    override suspend fun mediationDestroyAd() {
        withContext(Dispatchers.Main) {
            resetBannerView(true)
        }
    }

    // Detaches the wrapper and banner views; optionally destroys the underlying banner ad
    private fun resetBannerView(destroy: Boolean) {
        // Looks up the wrapper by id as well as through the weak reference, so a wrapper whose
        // reference is already gone is still removed.
        MediationUtils.getActivity()?.findViewById<FrameLayout>(layoutId)?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.removeAllViews()
        }
        bannerView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        bannerLayoutRef.get()?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.removeAllViews()
        }
        // Cleared even when the view was already collected, so later reads of bannerSize and
        // isVisible see no layout.
        bannerLayoutRef = WeakReference(null)
        if (destroy) {
            destroyBannerAd()
        }
    }

    /**
     * Only logs and forwards the event to the listener with the current entry point. The ad state
     * is not changed.
     */
    fun onAdCollapsed(adInfo: MediationAdInfo) {
        MediationUtils.logFromMessages(
            LogLevel.DEBUG,
            LogMessages.ONADCOLLAPSED,
            adFormat.name,
            getCompleteAdUnitIdInfoForLog(adInfo),
            adInfo.networkName,
            currentEntryPointId
        )
        eventListener.onAdCollapsed(adInfo, currentEntryPointId)
    }

    @Synchronized
    override fun onAdDismissed(adInfo: MediationAdInfo) {
        // The order matters. A dismissal during loading counts as a load failure, an active banner
        // is restarted, and only otherwise is the banner hidden and the base dismissal reported.
        if (isLoading) {
            onAdLoadFailed(adInfo, "")
            return
        }
        if (restartLoadingIfActive()) {
            return
        }
        isVisible = false
        super.onAdDismissed(adInfo)
    }

    /**
     * Same pattern as onAdCollapsed: a log line and a listener call, with no state change.
     */
    fun onAdExpanded(adInfo: MediationAdInfo) {
        MediationUtils.logFromMessages(
            LogLevel.DEBUG,
            LogMessages.ONADEXPANDED,
            adFormat.name,
            getCompleteAdUnitIdInfoForLog(adInfo),
            adInfo.networkName,
            currentEntryPointId
        )
        eventListener.onAdExpanded(adInfo, currentEntryPointId)
    }

    @Synchronized
    override fun onAdLoadFailed(
        adInfo: MediationAdInfo,
        error: String?
    ) {
        // An active banner hides and reloads instead of reporting the failure, unless no activity
        // is available. Only then does the base handler run.
        if (restartLoadingIfActive()) {
            return
        }
        super.onAdLoadFailed(adInfo, error)
    }

    @Synchronized
    override fun onAdLoaded(adInfo: MediationAdInfo) {
        // A load finishing from Loading stops refresh and sets isVisible false. The setter acts
        // only if the ad counts as active at that moment.
        if (currentState == AdState.Loading) {
            stopAutoRefresh()
            isVisible = false
        }
        // Clearing isRestarting lets the show paths make the wrapper visible again, and the retry
        // counter starts at 0 for the next failure.
        isRestarting = false
        currentLoadParams?.retryCounter = 0
        super.onAdLoaded(adInfo)
        // A banner hidden by the app stays hidden after a refresh or restart load, with refresh
        // stopped until isVisible is set true.
        if (currentState == AdState.Hidden) {
            stopAutoRefresh()
            isVisible = false
            return
        }
        // A restart leaves the state untouched while setting the wrapper GONE. In that case the
        // new creative is made visible here without another showAd call.
        if (isShowing && !isVisible) {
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
            isVisible = true
        }
    }

    @Synchronized
    override fun onAdShowFailed(
        adInfo: MediationAdInfo,
        error: String?,
        entryPointId: String?
    ) {
        // Mirrors onAdDismissed. Failures while loading become load failures, active banners
        // restart, and any other banner is hidden and reported.
        if (isLoading) {
            onAdLoadFailed(adInfo, error)
            return
        }
        if (restartLoadingIfActive()) {
            return
        }
        isVisible = false
        super.onAdShowFailed(adInfo, error, entryPointId)
    }

    @Synchronized
    override fun onAdShown(adInfo: MediationAdInfo) {
        // Makes a displaying but GONE wrapper visible before forwarding the show event.
        if (isShowing && !isVisible) {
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
            isVisible = true
        }
        super.onAdShown(adInfo)
    }

    /**
     * Returns false while loadParameters.isRetrying is true, so retry attempts do not send the
     * load-fail callback.
     */
    override fun sendLoadFailCallback(loadParameters: AAdLoadParameters): Boolean = !loadParameters.isRetrying

    @Synchronized
    fun hideBanner(layout: FrameLayout) {
        // The view is set GONE even when the ad is not showing. Refresh stops and the state moves
        // to Hidden only from a showing state, so hiding twice changes the state once.
        coroutineMain.launch {
            layout.visibility = View.GONE
        }
        if (!isShowing) {
            return
        }
        stopAutoRefresh()
        markHidden(currentLoadedAdInfo)
    }

    @Synchronized
    fun markHidden(info: MediationAdInfo) {
        MediationUtils.logFromMessages(
            LogLevel.DEBUG,
            LogMessages.ONADHIDDEN,
            adFormat.name,
            adUnitTypeName,
            getCompleteAdUnitIdInfoForLog(info),
            info.networkName,
            currentEntryPointId
        )
        // Hidden keeps the ad active and ready, so isVisible = true or showAd can bring it back.
        adCurrentState = AdState.Hidden
    }

    @Synchronized
    override fun showAd(showParameters: BannerShowParameters) {
        MediationUtils.logFromMessages(
            LogLevel.DEBUG,
            LogMessages.SHOWAD,
            adFormat.name,
            adUnitTypeName,
            getCompleteAdUnitIdInfoForLog(currentLoadedAdInfo),
            currentLoadedAdInfo.networkName
        )
        // A load in progress reports the failure straight to the listener without touching state.
        if (isLoading) {
            MediationUtils.logFromMessages(
                LogLevel.DEBUG,
                LogMessages.ONADSHOWFAILED,
                adFormat.name,
                adUnitTypeName,
                getCompleteAdUnitIdInfoForLog(currentLoadedAdInfo),
                requestId,
                "",
                " The ad is not ready to be displayed",
                showParameters.entryPointId
            )
            eventListener.onAdShowFailed(
                currentLoadedAdInfo,
                " The ad is not ready to be displayed",
                showParameters.entryPointId
            )
            return
        }
        // A missing ad or wrapper goes through onAdShowFailed, which may restart an active banner
        // instead of reporting the failure.
        if (!isActive && !isReady) {
            onAdShowFailed(
                currentLoadedAdInfo,
                " The ad is not ready to be displayed",
                showParameters.entryPointId
            )
            return
        }
        val layout = bannerLayoutRef.get()
        if (layout == null) {
            onAdShowFailed(
                currentLoadedAdInfo,
                " The ad is not ready to be displayed",
                showParameters.entryPointId
            )
            return
        }
        val activity = MediationUtils.getActivity()
        if (activity == null) {
            onAdShowFailed(currentLoadedAdInfo, " Context not available", showParameters.entryPointId)
            return
        }
        // State, parameters and refresh are set under the lock before the view work is posted. A
        // callback arriving in between therefore already sees Displaying.
        adCurrentState = AdState.Displaying
        currentShowParams = showParameters
        startAutoRefresh()
        coroutineMain.launch {
            applyViewParameters(activity, layout, showParameters)
            if (!isRestarting) {
                layout.visibility = View.VISIBLE
            }
            // The qualified super call reaches the base onAdShown from inside the lambda, skipping
            // this class's visibility logic.
            super@ABaseMediationAdBanner.onAdShown(currentLoadedAdInfo)
        }
    }

    /**
     * Converts generic parameters to banner parameters and dispatches to the typed overload.
     */
    override fun showAd(showParameters: AdShowParameters) {
        showAd(BannerShowParameters.getBannerParameterFromAdShowParameter(showParameters))
    }

    /**
     * Converts generic parameters to banner parameters and dispatches to the typed overload.
     */
    override fun loadAd(loadParameters: AAdLoadParameters) {
        loadAd(BannerLoadParameters.getBannerParameterFromAdLoadParameter(loadParameters))
    }

    fun createBannerLayout(
        activity: Activity,
        bannerView: View,
        bannerParameters: BannerLoadParameters
    ): FrameLayout {
        // Remove any active views from the Activity
        activity.findViewById<FrameLayout>(layoutId)?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.removeAllViews()
        }

        val frameLayout = FrameLayout(activity)
        // Stored before sizing. The wrapper starts GONE, so nothing appears until showAd or
        // isVisible makes it visible.
        bannerLayoutRef = WeakReference(frameLayout)

        val bannerSize =
            when (bannerParameters.bannerSizeType) {
                // STANDARD uses the format's default size. Any other type asks the subclass to
                // compute the pixel size from the load parameters.
                BannerSizeType.STANDARD -> {
                    BannerUtils.getBannerDefaultSize(activity, adFormat).sizeInPixels
                }
                else -> {
                    getCalculatedBannerSizeInPixels(activity, bannerParameters)
                }
            }

        MediationUtils.log(LogLevel.DEBUG, "$adFormat - Wrapper View - Setting View Size Type - Type: ${bannerParameters.bannerSizeType}")

        val gravity = BannerPosition.defaultBannerPosition.gravity
        frameLayout.id = layoutId
        frameLayout.visibility = View.GONE
        frameLayout.layoutParams =
            FrameLayout.LayoutParams(
                bannerSize.width,
                bannerSize.height,
                gravity
            )

        MediationUtils.log(
            LogLevel.DEBUG,
            "$adFormat - Wrapper View - Setting View Size (Width x Height) - Pixels: ${bannerSize.width} x ${bannerSize.height} - DPI: ${bannerSize.width.pxToDp()} x ${bannerSize.height.pxToDp()}"
        )

        // -1 is MATCH_PARENT in both directions, so the banner fills the wrapper.
        frameLayout.addView(bannerView, FrameLayout.LayoutParams(-1, -1))
        return frameLayout
    }

    fun addViewToActivity(
        activity: Activity,
        bannerView: View,
        bannerParameters: BannerLoadParameters
    ) {
        (bannerView.parent as? ViewGroup)?.removeView(bannerView)
        // The banner is detached from its old parent first because a View can have only one
        // parent. If showAd already ran, its saved parameters are applied at once so a reloaded
        // banner keeps its position.
        val layout = createBannerLayout(activity, bannerView, bannerParameters)
        activity.addContentView(layout, layout.layoutParams)
        (currentShowParams as? BannerShowParameters)?.let {
            applyViewParameters(activity, layout, it)
        }
    }

    fun applyViewParameters(
        activity: Activity,
        layout: View,
        parameters: BannerShowParameters
    ) {
        val adFormat = adFormat
        // Position comes first, then safe-area insets with the offset converted from dp to px,
        // then, for standard banners, a scale toward parameters.width. requestLayout applies it
        // all.
        val bannerPosition = parameters.bannerPosition

        BannerUtils.setViewPosition(layout, bannerPosition)
        MediationUtils.log(LogLevel.DEBUG, "$adFormat - Wrapper View - Setting View Position (Gravity) - Position: ${bannerPosition.name}")

        val safeInsets =
            BannerUtils.setBannerSafeInsets(
                activity,
                layout,
                bannerPosition,
                parameters.offset.first.toFloat().dpToPx(),
                parameters.offset.second.toFloat().dpToPx()
            )

        MediationUtils.log(
            LogLevel.DEBUG,
            "$adFormat - Wrapper View - Setting View Offset (Top x Left) - Offset Pixels: ${safeInsets.top} x ${safeInsets.left} - DPI: ${safeInsets.top.pxToDp()} x ${safeInsets.left.pxToDp()}"
        )

        // Falls back to default load parameters when the stored ones are not banner parameters.
        val loadParams = currentLoadParams as? BannerLoadParameters ?: BannerLoadParameters()

        // If the ad is a standard banner, adjust size if needed
        if (adFormat == AdFormat.Banner &&
            loadParams.bannerSizeType == BannerSizeType.STANDARD
        ) {
            val defaultSizeObj = BannerUtils.getBannerDefaultSize(activity, adFormat)
            // The returned size is only logged. The scale itself is set on the layout, and a
            // scaleX below 1 triggers the warning below.
            val newSize = BannerUtils.setBannerViewScale(layout, defaultSizeObj.sizeInPixels, parameters.width)

            MediationUtils.log(
                LogLevel.DEBUG,
                "$adFormat - Wrapper View - Setting View Size (Width x Height) - Size Pixels: ${newSize.width} x ${newSize.height} - " +
                    "DPI: ${newSize.width.pxToDp()} x ${newSize.height.pxToDp()}"
            )

            // Log a deprecation warning if the layout's scaleX < 1
            if (layout.scaleX < 1f) {
                MediationUtils.log(
                    LogLevel.WARN,
                    "$adFormat - Wrapper View - Setting View Size - View downscaling is a deprecated feature from Banners " +
                        "- Default Banner Size - Size Pixels: ${defaultSizeObj.sizeInPixels.width} x ${defaultSizeObj.sizeInPixels.height} - " +
                        "DPI: ${defaultSizeObj.width} x ${defaultSizeObj.height}"
                )
                // The callback is shared through the companion object, so across all instances it
                // fires on the first downscale only.
                downscaleCallback?.invoke()
            }
        }
        layout.requestLayout()
    }

    /**
     * Left as a no-op, so a base timer reset has no effect for banners.
     */
    override fun resetLoadTimer() { }

    /**
     * Null until the subclass has a banner view. isMediationAdReady, and through it isReady,
     * depend on this value.
     */
    abstract val bannerView: View?

    abstract fun startAutoRefresh()

    abstract fun stopAutoRefresh()

    abstract fun setRefreshTimeInSeconds(time: Int)

    abstract fun destroyBannerAd()

    /**
     * Used by createBannerLayout for any size type other than STANDARD.
     */
    abstract fun getCalculatedBannerSizeInPixels(
        activity: Activity,
        bannerLoadParameters: BannerLoadParameters
    ): Size

    /**
     * Called on the main thread by loadAd and restartLoadingIfActive after the retry delay.
     */
    abstract fun mediationLoadAd(
        activity: Activity,
        loadParameters: BannerLoadParameters
    )

    companion object {
        // Runs on the first banner downscale, then clears itself
        var downscaleCallback: (() -> Unit)? = { clearDownscaleCallback() }

        fun clearDownscaleCallback() {
            // Launches the given block in the scope taken from headerProvider, then nulls the
            // callback so later downscales invoke nothing.
            DatadogEventFactory.headerProvider.value.launch(block = DebugActionCoroutine(2, 0, null) as suspend CoroutineScope.() -> Unit)
            downscaleCallback = null
        }
    }
}
