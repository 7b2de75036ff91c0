package com.velsavio.madsandroidsdk.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * A format missing from the input decodes as null, not as an empty AdUnitFormat.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class AdUnitsPerFormat(
    val banner: AdUnitFormat? = null,
    val mrec: AdUnitFormat? = null,
    val interstitial: AdUnitFormat? = null,
    val rewardedVideo: AdUnitFormat? = null
)
