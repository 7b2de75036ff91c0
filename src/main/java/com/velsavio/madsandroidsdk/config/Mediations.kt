package com.velsavio.madsandroidsdk.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * Both lists default to null, so either may be absent from the input.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class Mediations(
    val standardMediations: List<MediationConfig>? = null,
    val postBidMediations: List<MediationConfig>? = null
)
