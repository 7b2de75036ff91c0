package com.velsavio.madsandroidsdk.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * Only adUnitId is required, and decoding fails without it. Every other field stays null when
 * absent.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class StandardAdUnit(
    val adUnitId: String,
    val retryLimit: Int? = null,
    val loadTimeout: Double? = null,
    val adMobPreloadBuffer: Int? = null,
    val adMobPreloadTimeoutSeconds: Double? = null,
    val priceFloorPercentages: List<Double>? = null,
    val amazonAdUnitId: String? = null,
    val amazonLeaderAdUnitId: String? = null,
    val amazonBannerAdUnitId: String? = null
)
