/*
 * Serializable request body carrying user, device, app bundle, platform and ad network IDs; every
 * key except platform is renamed to snake_case in JSON.
 */
package com.velsavio.madsandroidsdk.privacy.networkdeletion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterHistoryRequest(
        @SerialName("user_id")      val userId: String,
        @SerialName("device_id")    val deviceId: String,
        @SerialName("bundle_id")    val bundleId: String,
        val platform: String,
        @SerialName("ad_network_ids") val adNetworkIds: List<String>
)
