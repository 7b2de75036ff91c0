/*
 * Ends a still-running LiveOps load with the config it was built with, treated as a cache hit. It
 * reads the loader's loading flag under the loader's lock and calls onConfigLoaded while still
 * holding it; onConfigLoaded re-enters the same reentrant monitor, and its own flag check makes a
 * late run harmless.
 */
package com.velsavio.madsandroidsdk.config;

import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;

import java.util.TimerTask;

public final class ConfigTimeoutTask extends TimerTask {
    public final LiveOpsConfig cachedConfig;
    public final LiveOpsConfigLoader loader;

    public ConfigTimeoutTask(LiveOpsConfigLoader liveOpsConfigLoader, LiveOpsConfig cachedConfig) {
        this.loader = liveOpsConfigLoader;
        this.cachedConfig = cachedConfig;
    }

    @Override // TimerTask
    public final void run() {
        LiveOpsConfigLoader liveOpsConfigLoader = this.loader;
        LiveOpsConfig cachedConfig = this.cachedConfig;
        synchronized (liveOpsConfigLoader.lock) {
            boolean loading = liveOpsConfigLoader.loading;
            if (loading) {
                MediationUtils.INSTANCE.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Request - Load Config Time Out - Restoring Cached LiveOps Config");
                liveOpsConfigLoader.onConfigLoaded(cachedConfig, true);
            }
        }
    }
}
