/*
 * Holds what is known about one ad (unit id, request id, post-bid share, network and revenue) and
 * normalizes the network label when it is built.
 */
package com.velsavio.madsandroidsdk.base

import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd
import com.velsavio.madsandroidsdk.mediation.Network

/**
 * Information about the current mediation ad.
 * **/
class MediationAdInfo(
    val adUnitId: String,
    val requestId: String = "",
    val postBidPercentage: Double? = null,
    network: String? = null,
    val networkPlacement: String = "",
    adRevenue: Double = 0.0
) {

    /**
     * Null or empty gives "unknown" and whitespace-only gives "Unknown". Otherwise the first
     * Network entry whose keyWord occurs in the lowercased label wins; if none matches, spaces
     * become underscores, so "My Net" becomes "My_Net".
     */
    val networkName: String = when {
        network.isNullOrEmpty() -> {
            "unknown"
        }

        network.isBlank() -> {
            "Unknown"
        }

        else -> {
            // use the matching known network, otherwise replace spaces with underscores
            val eq = network.lowercase()
            Network.entries
                .firstOrNull { network -> eq.contains(network.keyWord) }?.name ?: network.replace(
                " ", "_"
            )
        }
    }

    var revenue: Double = adRevenue
        /**
         * Readable everywhere, but only code in this module can change it.
         */
        internal set

    /**
     * postBidPercentage is null when the ad has no post-bid handler.
     */
    constructor(
        baseAd: ABaseMediationAd,
        networkName: String? = null,
        networkPlacement: String? = null,
        revenue: Double? = null
    ) : this(
        baseAd.adUnitId,
        baseAd.requestId,
        baseAd.postBidHandler?.currentPostBidPercentage,
        networkName,
        networkPlacement ?: "",
        revenue ?: 0.0
    )

    constructor() : this("")

    companion object

}
