/*
 * Defines per-ad-unit load settings. Three Amazon identifiers and a timeout are required; retries,
 * price floors and preload wait default to zero or null.
 */
package com.velsavio.madsandroidsdk.config;

import java.util.List;

public interface AdUnitConfig {
    String getAmazonAdUnitId();

    String getAmazonLeaderUuid();

    String getAmazonPublisherUuid();

    default int getRetryLimit() {
        return 0;
    }

    default List getPriceFloorPercentages() {
        return null;
    }

    long getTimeout();

    default long getPreloadWaitTimeout() {
        return 0L;
    }
}
