package com.velsavio.madsandroidsdk.events.models

import kotlinx.serialization.Serializable
import com.velsavio.madsandroidsdk.events.helper.ServiceFactory

/**
 * All three fields are required when decoding; none has a default.
 */
@Serializable(with = DatadogEventModelSerializer::class)
data class DatadogEventModel(
    @JvmField val instances: List<DatadogEventMetric>,
    @JvmField val type: MetricType,
    @JvmField val name: String,
) {
    companion object {
        // The element serializers the hand-written serializer reads by element index (ServiceFactory
        // builds them), made on first use.
        @JvmField
        val serializers = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION, ServiceFactory(2)), lazy(LazyThreadSafetyMode.PUBLICATION, ServiceFactory(3)), null)
    }
}
