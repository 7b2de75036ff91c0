package com.velsavio.madsandroidsdk.events.models

import kotlinx.serialization.Serializable
import com.velsavio.madsandroidsdk.events.helper.ServiceFactory

/**
 * Top-level payload: one shared header followed by the list of events.
 */
@Serializable(with = DatadogModelSerializer::class)
data class DatadogModel(
    @JvmField val global: DatadogHeader,
    @JvmField val events: List<DatadogEventModel>
) {
    companion object {
        // The element serializers the hand-written serializer reads by element index (ServiceFactory
        // builds them), made on first use.
        @JvmField
        val serializers = arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION, ServiceFactory(7)))
    }
}
