package com.velsavio.madsandroidsdk.events.models

import kotlinx.serialization.Serializable

/**
 * Both fields are required; name must decode to a TagKey, not free text.
 */
@Serializable
data class DatadogTag(
    val name: TagKey,
    val value: String,
)
