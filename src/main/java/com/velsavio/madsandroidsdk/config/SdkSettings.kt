package com.velsavio.madsandroidsdk.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * Every setting may be omitted; null means the input gave no value.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class SdkSettings(
    val liveOpsConnectionTimeout: Double? = null,
    val debugLogs: Boolean? = null,
    val mediationTestMode: Boolean? = null,
    val dataDogSampleRate: Int? = null,
    val dataDeletion: Boolean? = null
)
