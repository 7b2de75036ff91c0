package com.velsavio.madsandroidsdk.base

/**
 * Revenue of one registered impression, as the network reported it.
 */
class ImpressionData(
    val revenue: Double,
    val currency: String,
    val adNetwork: String,
    val mediationAdUnitName: String
)
