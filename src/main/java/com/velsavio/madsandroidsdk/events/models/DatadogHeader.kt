package com.velsavio.madsandroidsdk.events.models

import kotlinx.serialization.Serializable
import com.velsavio.madsandroidsdk.events.helper.ServiceFactory

/**
 * Every field is required; extraTags may be empty but not absent.
 */
@Serializable(with = DatadogHeaderSerializer::class)
data class DatadogHeader(
    @JvmField val environment: String,
    @JvmField val extraTags: List<DatadogTag>,
    @JvmField val platform: String,
    @JvmField val appVersion: String,
    @JvmField val appId: String,
) {
    companion object {
        // The element serializers the hand-written serializer reads by element index (ServiceFactory
        // builds them), made on first use.
        @JvmField
        val serializers = arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION, ServiceFactory(5)), null, null, null)
    }
}
