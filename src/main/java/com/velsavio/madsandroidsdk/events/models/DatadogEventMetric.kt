package com.velsavio.madsandroidsdk.events.models

import kotlinx.serialization.Serializable
import com.velsavio.madsandroidsdk.events.helper.ServiceFactory

/**
 * tags may be absent and then defaults to null; value is required.
 */
@Serializable(with = DatadogEventMetricSerializer::class)
data class DatadogEventMetric(
    @JvmField val tags: List<DatadogTag>? = null,
    @JvmField val value: Int,
) {
    companion object {
        // The element serializers the hand-written serializer reads by element index (ServiceFactory
        // builds them), made on first use.
        @JvmField
        val serializers = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION, ServiceFactory(1)), null)
    }
}
