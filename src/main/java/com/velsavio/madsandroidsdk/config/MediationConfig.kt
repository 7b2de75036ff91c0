/*
 * Pairs one mediation's per-format ad units with its identifying info; both are required and
 * non-null.
 */
package com.velsavio.madsandroidsdk.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

@Serializable(with = MediationConfigSerializer::class)
@SuppressLint("UnsafeOptInUsageError")
data class MediationConfig(
    @JvmField val adUnitsPerFormat: AdUnitsPerFormat,
    @JvmField val mediationInfo: MediationInfo
)
