/*
 * Handles uncaught exceptions from the scope LiveOpsConfigLoader.load launches and turns them into
 * a finished load. If the loader holds a cachedConfig, that config is delivered through
 * onConfigLoaded as a cache hit. Otherwise it clears loading under the lock, stops the timer, logs
 * the elapsed time and sends a Datadog debug event when enabled. It then reports
 * LiveOpsConfigurationUnavailable to the failure listener.
 */
package com.velsavio.madsandroidsdk.config;

import ads.bridge.ObjectDispatcher;
import com.velsavio.madsandroidsdk.base.listener.FailureReason;
import com.velsavio.madsandroidsdk.base.listener.InitializationFailure;
import com.velsavio.madsandroidsdk.events.helper.DatadogEventFactory;
import com.velsavio.madsandroidsdk.events.helper.DebugActionCoroutine;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;
import com.velsavio.oneringandroid.utils.Utils;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.Timer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;

public final class LoadExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final LiveOpsConfigLoader loader;

    public LoadExceptionHandler(LiveOpsConfigLoader liveOpsConfigLoader) {
        // Registering under CoroutineExceptionHandler.Key is how the coroutine context finds this
        // handler.
        super(CoroutineExceptionHandler.Key);
        this.loader = liveOpsConfigLoader;
    }

    @Override  // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        MediationUtils utils = MediationUtils.INSTANCE;
        utils.log(LogLevel.ERROR, "MAds SDK - LiveOps - Request - Coroutine Scope Exception - Exception: " + throwable.getMessage());
        throwable.printStackTrace();
        LiveOpsConfigLoader liveOpsConfigLoader = this.loader;
        LiveOpsConfig liveOpsConfig = liveOpsConfigLoader.cachedConfig;
        // The cache fallback reuses the success path, so the success listener runs instead of the
        // failure listener; onConfigLoaded's own flag check stops it if the load already ended.
        if(liveOpsConfig != null) {
            liveOpsConfigLoader.onConfigLoaded(liveOpsConfig, true);
            return;
        }
        synchronized(liveOpsConfigLoader.lock) {
            // Returns if the load already finished, so failure is reported at most once and never
            // after success.
            if(!liveOpsConfigLoader.loading) {
                return;
            }
            liveOpsConfigLoader.loading = false;
        }
        Timer timer = liveOpsConfigLoader.timer;
        if(timer != null) {
            timer.cancel();
            timer.purge();
            liveOpsConfigLoader.timer = null;
        }
        utils.log(LogLevel.ERROR, "MAds SDK - LiveOps - Request - Failed to load LiveOps Configuration - Time: " + Utils.INSTANCE.timeIntervalInSeconds(liveOpsConfigLoader.startTime) + "s \u274C");
        if(DatadogEventFactory.isDataDogEnabled()) {
            BuildersKt.launch(DatadogEventFactory.headerProvider.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DebugActionCoroutine(2, 6, null));
        }
        // For example, attempts 3 gives "Failed to obtain a configuration in 3 attempts".
        String message = "Failed to obtain a configuration in " + liveOpsConfigLoader.attempts + " attempts";
        ObjectDispatcher failureListener = liveOpsConfigLoader.failureListener;
        if(failureListener != null) {
            failureListener.invoke(new InitializationFailure(FailureReason.LiveOpsConfigurationUnavailable, message));
        }
    }
}
