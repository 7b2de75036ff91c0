/*
 * Runs one LiveOps configuration fetch at a time and finishes each fetch at most once. load checks
 * the app key under lock, marks the loader busy, records listeners and start time, then launches
 * LiveOpsCoroutine on the IO dispatcher with LoadExceptionHandler attached. Completion goes
 * through onConfigLoaded, which ConfigTimeoutTask and LoadExceptionHandler also call with a cached
 * config. The loading flag, cleared under the shared lock, lets only the first finisher proceed. A
 * fresh result is written to a private file keyed by the app key, Datadog events go out when
 * enabled, and the success listener runs last.
 */
package com.velsavio.madsandroidsdk.config;

import android.content.Context;

import ads.bridge.MultiTask;
import ads.bridge.ObjectDispatcher;
import com.velsavio.madsandroidsdk.base.listener.FailureReason;
import com.velsavio.madsandroidsdk.base.listener.InitializationFailure;
import com.velsavio.madsandroidsdk.events.helper.ConfigResponseTimeCoroutine;
import com.velsavio.madsandroidsdk.events.helper.DatadogEventFactory;
import com.velsavio.madsandroidsdk.parameters.Segmentation;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;
import com.velsavio.oneringandroid.utils.Utils;
import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import app.flows.LiveOpsCoroutine;
import kotlinx.serialization.json.Json;
import app.http.MultiCaseSuspendLambda;
import kotlin.text.Charsets;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Timer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class LiveOpsConfigLoader {
    /**
     * Only used in the failure message LoadExceptionHandler builds.
     */
    public int attempts;
    /**
     * Fallback config that LoadExceptionHandler delivers as a cache hit when the fetch coroutine
     * fails; null means there is no fallback.
     */
    public LiveOpsConfig cachedConfig;
    public ObjectDispatcher failureListener;
    public String appKey;
    /**
     * True from a successful load call until the first of success, timeout or failure clears it;
     * each read and write of it in these classes happens under lock.
     */
    public boolean loading;
    public MultiTask successListener;
    /**
     * Cancelled and purged on completion so a pending timeout task is dropped.
     */
    public Timer timer;
    /**
     * Wall-clock millis set by load; turned into elapsed seconds on success and on failure.
     */
    public long startTime;
    public String segments;
    public final LoadExceptionHandler exceptionHandler;
    /**
     * Monitor guarding loading, shared with ConfigTimeoutTask and LoadExceptionHandler.
     */
    public final Object lock;

    public LiveOpsConfigLoader() {
        // One handler per loader, reused for every scope load launches.
        this.exceptionHandler = new LoadExceptionHandler(this);
        this.appKey = "";
        this.lock = new Object();
    }

    public final void onConfigLoaded(LiveOpsConfig liveOpsConfig, boolean fromCache) {
        synchronized(this.lock) {
            // First caller to clear loading wins; a late timeout, error or second result returns
            // here with no side effects.
            if(!this.loading) {
                return;
            }
            this.loading = false;
        }
        Timer timer = this.timer;
        if(timer != null) {
            timer.cancel();
            timer.purge();
            this.timer = null;
        }
        double loadTime = Utils.INSTANCE.timeIntervalInSeconds(this.startTime);
        MediationUtils utils = MediationUtils.INSTANCE;
        utils.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Request - LiveOps Configuration Loaded - " + "Load Time: " + loadTime + "s - From Cache: " + fromCache + " \u2705");
        // Cached results are not written back; only a fresh result reaches the file.
        if(!fromCache) {
            String key = this.appKey;
            Context context = utils.getContext();
            if(context != null) {
                try {
                    // Mode 0 is MODE_PRIVATE, which replaces any existing file; app key "abc"
                    // writes the file "mads_configabc".
                    FileOutputStream fileOutputStream = context.openFileOutput(("mads_config" + key), 0);
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream, Charsets.UTF_8), 8192);
                    try {
                        Json json = Json.Default;
                        // Encoded with LiveOpsConfigSerializer, so the file uses the m_ads_key,
                        // name, mediations and sdk_settings keys.
                        bufferedWriter.write(json.encodeToString(LiveOpsConfigSerializer.INSTANCE, liveOpsConfig));
                    }
                    catch(Throwable throwable) {
                        // Close the writer, then pass the original failure on
                        CloseableKt.closeFinally(bufferedWriter, throwable);
                        throw throwable;
                    }
                    // Closing flushes the 8192-char buffer; without it the file could be left
                    // empty or cut short.
                    bufferedWriter.close();
                }
                catch(Exception exception) {
                    // Any Exception from the write is printed and swallowed, so a failed cache
                    // write does not stop the success listener.
                    exception.printStackTrace();
                }
            }
            utils.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Request - Saved Loaded Configuration to Cache");
        }
        utils.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Segmentation - Segments: " + this.segments);
        utils.logFromMessages(LogLevel.DEBUG, LogMessages.START_WITH_SEGMENT_NAME, liveOpsConfig.name);
        Lazy eventScope = DatadogEventFactory.headerProvider;
        String configName = liveOpsConfig.name;
        // Each Datadog event is launched separately on the headerProvider scope, so neither one
        // delays the success listener below.
        if(DatadogEventFactory.isDataDogEnabled()) {
            BuildersKt.launch(DatadogEventFactory.headerProvider.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultiCaseSuspendLambda(fromCache, configName, null, 1));
        }
        String segmentName = liveOpsConfig.name;
        if(DatadogEventFactory.isDataDogEnabled()) {
            BuildersKt.launch(DatadogEventFactory.headerProvider.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConfigResponseTimeCoroutine(loadTime, fromCache, segmentName, null));
        }
        // Runs only after the cache write and event launches.
        MultiTask successListener = this.successListener;
        if(successListener != null) {
            successListener.invoke();
        }
    }

    /**
     * Starts a fetch unless one is already running; the result reaches successListener or
     * failureListener on a later thread.
     */
    public final void load(String appKey, Segmentation segmentation, MultiTask successListener, ObjectDispatcher failureListener) {
        synchronized(this.lock) {
            // A call while a load is running is ignored silently: neither of its listeners is ever
            // called.
            if(this.loading) {
                return;
            }
            // An empty key fails at once with InvalidAppKey and leaves loading false, so a later
            // call with a valid key can still start.
            if(appKey.length() == 0) {
                MediationUtils.INSTANCE.log(LogLevel.ERROR, "MAds SDK - LiveOps - Request - Failed to load LiveOps Configuration - " + "The MAds AppKey has no value \u274C");
                failureListener.invoke(new InitializationFailure(FailureReason.InvalidAppKey, "The MAds AppKey has no value"));
                return;
            }
            this.loading = true;
            this.appKey = appKey;
            this.successListener = successListener;
            this.failureListener = failureListener;
            // Set inside the lock so the start time is recorded before any completion path can
            // read it.
            this.startTime = System.currentTimeMillis();
        }
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        // Any uncaught exception in the fetch goes to exceptionHandler, which falls back to
        // cachedConfig or reports failure.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(this.exceptionHandler)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LiveOpsCoroutine(this, appKey, segmentation, null));
    }
}
