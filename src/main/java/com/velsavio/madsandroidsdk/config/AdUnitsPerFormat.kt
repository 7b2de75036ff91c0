/*
 * Groups ad unit settings per format (banner, mrec, interstitial, rewarded video); each format is
 * null unless given, and AdUnitsPerFormatSerializer handles encoding.
 */
package com.velsavio.madsandroidsdk.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

@Serializable(with = AdUnitsPerFormatSerializer::class)
@SuppressLint("UnsafeOptInUsageError")
data class AdUnitsPerFormat(
    @JvmField val banner: AdUnitFormat? = null,
    @JvmField val mrec: AdUnitFormat? = null,
    @JvmField val interstitial: AdUnitFormat? = null,
    @JvmField val rewardedVideo: AdUnitFormat? = null
)
