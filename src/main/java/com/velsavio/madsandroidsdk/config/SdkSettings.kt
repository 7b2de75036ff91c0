/*
 * Optional SDK tuning values (a connection timeout, debug and test mode flags, a sample rate, a
 * data deletion flag); each stays null unless given, so readers must handle absence.
 */
package com.velsavio.madsandroidsdk.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

@Serializable(with = SdkSettingsSerializer::class)
@SuppressLint("UnsafeOptInUsageError")
data class SdkSettings(
    @JvmField val liveOpsConnectionTimeout: Double? = null,
    @JvmField val debugLogs: Boolean? = null,
    @JvmField val mediationTestMode: Boolean? = null,
    @JvmField val dataDogSampleRate: Int? = null,
    @JvmField val dataDeletion: Boolean? = null
)
