/*
 * Holds one ad format's unit configuration: an optional list of standard units and an optional
 * single post-bid unit, each null unless given.
 */
package com.velsavio.madsandroidsdk.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = AdUnitFormatSerializer::class)
@SuppressLint("UnsafeOptInUsageError")
data class AdUnitFormat(
    @JvmField val standardAdUnits: List<StandardAdUnit>? = null,
    @JvmField val postBidAdUnit: StandardAdUnit? = null,
) {
    /**
     * Entries follow constructor order: index 0 is the standardAdUnits list; index 1,
     * postBidAdUnit, is null here.
     */
    companion object {
        // The element serializers the hand-written serializer reads by element index, built on
        // first use.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> =
            arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(StandardAdUnitSerializer.INSTANCE) }, null)
    }
}
