package com.velsavio.madsandroidsdk.events.models

import kotlinx.serialization.Serializable

/**
 * Top-level payload: one shared header followed by the list of events.
 */
@Serializable
data class DatadogModel(
    val global: DatadogHeader,
    val events: List<DatadogEventModel>
)
