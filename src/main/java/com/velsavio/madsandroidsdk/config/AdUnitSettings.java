/*
 * Holds per-ad-unit load settings fixed at construction and exposes them through AdUnitConfig. It
 * supplies the timeout, retry limit and three Amazon identifiers; price floor percentages and
 * preload wait timeout fall back to the interface defaults, null and 0.
 */
package com.velsavio.madsandroidsdk.config;

public class AdUnitSettings implements AdUnitConfig {
    public final String amazonAdUnitId;
    public final String amazonLeaderUuid;
    public final String amazonPublisherUuid;
    public final int retryLimit;
    public final long timeout;

    public AdUnitSettings(int retryLimit, long timeout, String amazonAdUnitId, String amazonPublisherUuid, String amazonLeaderUuid) {
        this.retryLimit = retryLimit;
        this.timeout = timeout;
        this.amazonAdUnitId = amazonAdUnitId;
        this.amazonPublisherUuid = amazonPublisherUuid;
        this.amazonLeaderUuid = amazonLeaderUuid;
    }

    @Override // com.velsavio.madsandroidsdk.config.AdUnitConfig
    public final long getTimeout() {
        return this.timeout;
    }

    @Override // com.velsavio.madsandroidsdk.config.AdUnitConfig
    public final int getRetryLimit() {
        return this.retryLimit;
    }

    @Override // com.velsavio.madsandroidsdk.config.AdUnitConfig
    public final String getAmazonPublisherUuid() {
        return this.amazonPublisherUuid;
    }

    @Override // com.velsavio.madsandroidsdk.config.AdUnitConfig
    public final String getAmazonLeaderUuid() {
        return this.amazonLeaderUuid;
    }

    @Override // com.velsavio.madsandroidsdk.config.AdUnitConfig
    public final String getAmazonAdUnitId() {
        return this.amazonAdUnitId;
    }

    @Override
    public String toString() {
        // Timeout is divided by 1000.0 for display, so a timeout of 2500 with retryLimit 3 prints
        // "timeout: 2.5s, retries: 3".
        return "timeout: " + this.timeout / 1000.0 + "s, retries: " + this.retryLimit;
    }
}
