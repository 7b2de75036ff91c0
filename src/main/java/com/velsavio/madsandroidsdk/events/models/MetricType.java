/*
 * Lists the two metric kinds with their labels. Histogram's label is "sample", not "histogram".
 * The annotation routes serialization through DatadogEnumSerializer.
 */
package com.velsavio.madsandroidsdk.events.models;

import com.velsavio.madsandroidsdk.events.helper.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable(with = DatadogEnumSerializer.class)
public enum MetricType {
    Counter("counter"),
    Histogram("sample");

    public final String label;
    /**
     * The value is computed on first access from new ServiceFactory(6). PUBLICATION mode allows
     * concurrent initializations, but the first result stored is the one all callers see.
     */
    public static final Lazy INSTANCE = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ServiceFactory(6));

    MetricType(String rawValue) {
        label = rawValue;
    }
}
