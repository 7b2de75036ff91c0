/*
 * Lists the tag names, each with the key string used for it. The keys are mostly lowercase forms
 * of the constant names, but AdFormat keeps "adFormat" and PostBidPercentage maps to
 * "pbfloorpercentage". The annotation sends serialization through DatadogEnumSerializer, and
 * DatadogTag uses this type for its "tagName" element.
 */
package com.velsavio.madsandroidsdk.events.models;

import com.velsavio.madsandroidsdk.events.helper.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable(with = DatadogEnumSerializer.class)
public enum TagKey {
    BundleId("bundleid"),
    ClientVersion("clientversion"),
    AppKey("appkey"),
    Mediator("mediator"),
    AdFormat("adFormat"),
    AdUnit("adunit"),
    AdUnitType("adunittype"),
    Network("network"),
    PostBidPercentage("pbfloorpercentage"),
    Cached("cached"),
    Segment("segment");

    public final String key;
    /**
     * The value is built on first access from new ServiceFactory(4). Under PUBLICATION mode,
     * racing threads may each run the initializer, but only the first stored result is used.
     */
    public static final Lazy INSTANCE = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ServiceFactory(4));

    TagKey(String rawValue) {
        key = rawValue;
    }
}
