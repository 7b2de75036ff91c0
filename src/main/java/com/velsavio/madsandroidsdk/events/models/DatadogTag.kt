package com.velsavio.madsandroidsdk.events.models

import kotlinx.serialization.Serializable
import com.velsavio.madsandroidsdk.events.helper.ServiceFactory

/**
 * Both fields are required; name must decode to a TagKey, not free text.
 */
@Serializable(with = DatadogTagSerializer::class)
data class DatadogTag(
    @JvmField val name: TagKey,
    @JvmField val value: String,
) {
    companion object {
        // The element serializers the hand-written serializer reads by element index (ServiceFactory
        // builds them), made on first use.
        @JvmField
        val serializers = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION, ServiceFactory(8)), null)
    }
}
