package com.velsavio.madsandroidsdk.events.models

import kotlinx.serialization.Serializable

/**
 * Every field is required; extraTags may be empty but not absent.
 */
@Serializable
data class DatadogHeader(
    val environment: String,
    val extraTags: List<DatadogTag>,
    val platform: String,
    val appVersion: String,
    val appId: String,
)
