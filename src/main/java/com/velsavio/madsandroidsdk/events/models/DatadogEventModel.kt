package com.velsavio.madsandroidsdk.events.models

import kotlinx.serialization.Serializable

/**
 * All three fields are required when decoding; none has a default.
 */
@Serializable
data class DatadogEventModel(
    val instances: List<DatadogEventMetric>,
    val type: MetricType,
    val name: String,
)
