/*
 * Holds an ad unit configuration that is fixed in the constructor and served through the
 * AdUnitConfig getters, each of which returns a stored field unchanged.
 */
package com.velsavio.madsandroidsdk.config;

import java.util.List;

import kotlin.collections.EmptyList;

public final class BasicAdConfig implements AdUnitConfig {
    public final int retryLimit;
    public final long timeout;
    /**
     * May be null; getPriceFloorPercentages then returns null.
     */
    public final List floors;
    public final String amazonAdUnitId;
    public final String adUnitId;
    public final String mediationAdUnitId;

    /**
     * Fields are stored as given with no checks, so null strings or a negative retry limit reach
     * callers unchanged.
     */
    public BasicAdConfig(int retryLimit, long timeout, List floors, String amazonAdUnitId, String adUnitId, String mediationAdUnitId) {
        this.retryLimit = retryLimit;
        this.timeout = timeout;
        this.floors = floors;
        this.amazonAdUnitId = amazonAdUnitId;
        this.adUnitId = adUnitId;
        this.mediationAdUnitId = mediationAdUnitId;
    }

    /**
     * Each retry of a post-bid load takes the next floor percentage.
     */
    @Override
    public final int getRetryLimit() {
        return this.retryLimit;
    }

    @Override
    public final long getTimeout() {
        return this.timeout;
    }

    @Override
    public final String getAmazonPublisherUuid() {
        return this.adUnitId;
    }

    @Override
    public final List getPriceFloorPercentages() {
        return this.floors;
    }

    @Override
    public final String getAmazonLeaderUuid() {
        return this.mediationAdUnitId;
    }

    @Override
    public final String getAmazonAdUnitId() {
        return this.amazonAdUnitId;
    }

    @Override
    public final String toString() {
        // The timeout is divided by 1000 for display, so 1500 with floors [80, 60] prints as
        // "timeout: 1.5s, floors: [80, 60]", and a null floors list prints as [].
        double seconds = ((double) this.timeout) / 1000.0d;
        List list = this.floors;
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        return "timeout: " + seconds + "s, floors: " + list;
    }
}
