package com.velsavio.madsandroidsdk.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * None of the four fields has a default, so decoding fails if any is missing.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class LiveOpsConfig(
    val mAdsKey: String,
    val name: String,
    val mediations: Mediations,
    val sdkSettings: SdkSettings
)
