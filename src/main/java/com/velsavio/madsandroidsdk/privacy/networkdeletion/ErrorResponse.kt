/*
 * Body of a backend error reply: an error name and optional details.
 */
package com.velsavio.madsandroidsdk.privacy.networkdeletion

import kotlinx.serialization.Serializable

@Serializable
internal data class ErrorResponse(
    val error: String,
    val details: String? = null
)
