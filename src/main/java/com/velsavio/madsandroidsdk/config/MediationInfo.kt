/*
 * Names one mediation and its key, with an optional amazonAppId that is null unless given.
 */
package com.velsavio.madsandroidsdk.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

@Serializable(with = MediationInfoSerializer::class)
@SuppressLint("UnsafeOptInUsageError")
data class MediationInfo(
    @JvmField val name: String,
    @JvmField val key: String,
    @JvmField val amazonAppId: String? = null
)
