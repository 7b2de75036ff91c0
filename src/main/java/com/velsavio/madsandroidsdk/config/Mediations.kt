/*
 * Holds two optional lists of mediation configs, standard and post-bid, each null unless given; an
 * empty list and null stay distinct values, and encoding goes through MediationsSerializer.
 */
package com.velsavio.madsandroidsdk.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = MediationsSerializer::class)
@SuppressLint("UnsafeOptInUsageError")
data class Mediations(
    @JvmField val standardMediations: List<MediationConfig>? = null,
    @JvmField val postBidMediations: List<MediationConfig>? = null
) {
    /**
     * Both entries build the same kind of list serializer, but separately, each on its own first
     * use.
     */
    companion object {
        // The element serializers the hand-written serializer reads by element index, built on
        // first use.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(MediationConfigSerializer.INSTANCE) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(MediationConfigSerializer.INSTANCE) }
        )
    }
}
