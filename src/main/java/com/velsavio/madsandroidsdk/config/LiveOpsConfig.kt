/*
 * Bundles a key and a name with the mediation setup and SDK settings; all four are non-null and
 * required at construction.
 */
package com.velsavio.madsandroidsdk.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

@Serializable(with = LiveOpsConfigSerializer::class)
@SuppressLint("UnsafeOptInUsageError")
data class LiveOpsConfig(
    @JvmField val mAdsKey: String,
    @JvmField val name: String,
    @JvmField val mediations: Mediations,
    @JvmField val sdkSettings: SdkSettings
)
