/*
 * Extends AdUnitSettings with a preload buffer size and a preload wait timeout, returns that
 * timeout from getPreloadWaitTimeout, and appends both values to the base toString.
 */
package com.velsavio.madsandroidsdk.config;

public final class AdmobAdConfig extends AdUnitSettings {
    public final int admobPreloadBuffer;
    public final long admobPreloadTimeout;

    public AdmobAdConfig(int count, long timeout, int buffer, long preloadTimeout, String amazonAdUnitId, String amazonPublisherUuid, String amazonLeaderUuid) {
        super(count, timeout, amazonAdUnitId, amazonPublisherUuid, amazonLeaderUuid);
        this.admobPreloadBuffer = buffer;
        this.admobPreloadTimeout = preloadTimeout;
    }

    @Override
    public final long getPreloadWaitTimeout() {
        return this.admobPreloadTimeout;
    }

    @Override
    public final String toString() {
        String toString = super.toString();
        // The stored milliseconds are shown as seconds, so 2500 prints as "admobPreloadTimeout:
        // 2.5s".
        double seconds = ((double) this.admobPreloadTimeout) / 1000.0d;
        return toString + ", admobPreloadBuffer: " + this.admobPreloadBuffer + ", admobPreloadTimeout: " + seconds + "s";
    }
}
