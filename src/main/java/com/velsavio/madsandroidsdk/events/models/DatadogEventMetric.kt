package com.velsavio.madsandroidsdk.events.models

import kotlinx.serialization.Serializable

/**
 * tags may be absent and then defaults to null; value is required.
 */
@Serializable
data class DatadogEventMetric(
    val tags: List<DatadogTag>? = null,
    val value: Int,
)
