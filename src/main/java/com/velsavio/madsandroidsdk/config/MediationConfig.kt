package com.velsavio.madsandroidsdk.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * Both fields are required, so input missing either one fails to decode.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class MediationConfig(
    val adUnitsPerFormat: AdUnitsPerFormat,
    val mediationInfo: MediationInfo2
)
