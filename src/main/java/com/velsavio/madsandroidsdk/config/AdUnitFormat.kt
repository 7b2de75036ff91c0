package com.velsavio.madsandroidsdk.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * Either field may be missing from the input; a missing one decodes as null, not empty.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class AdUnitFormat(
    val standardAdUnits: List<StandardAdUnit>? = null,
    val postBidAdUnit: StandardAdUnit? = null,
)
