/*
 * Describes one ad unit: a required adUnitId plus optional retry, timeout, preload and price floor
 * settings and extra unit ids, each null unless given.
 */
package com.velsavio.madsandroidsdk.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = StandardAdUnitSerializer::class)
@SuppressLint("UnsafeOptInUsageError")
data class StandardAdUnit(
    @JvmField val adUnitId: String,
    @JvmField val retryLimit: Int? = null,
    @JvmField val loadTimeout: Double? = null,
    @JvmField val adMobPreloadBuffer: Int? = null,
    @JvmField val adMobPreloadTimeoutSeconds: Double? = null,
    @JvmField val priceFloorPercentages: List<Double>? = null,
    @JvmField val amazonAdUnitId: String? = null,
    @JvmField val amazonLeaderAdUnitId: String? = null,
    @JvmField val amazonBannerAdUnitId: String? = null
) {
    /**
     * Only index 5, priceFloorPercentages, needs a lazily built List<Double> serializer; the other
     * eight entries are null. Under PUBLICATION mode concurrent first reads may build it more than
     * once, but one instance is kept.
     */
    companion object {
        // The element serializers the hand-written serializer reads by element index, built on
        // first use.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> =
            arrayOf(null, null, null, null, null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Double.serializer()) }, null, null, null)
    }
}
