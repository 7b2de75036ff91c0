/*
 * Holds one ad event report: an event id, trace id, time, ad format and ad unit, plus network
 * name, placement and revenue that are filled in after construction. Equality, hashing and the
 * text form all cover the same eight values, so two reports match only when every field matches.
 */
package com.velsavio.madsandroidsdk.mediations.applovin

import com.velsavio.madsandroidsdk.base.AdFormat

// Event ids reported as event_id
internal const val AMS_EVENT_ID_IMPRESSION = 1
internal const val AMS_EVENT_ID_CLICK = 2

class AmsReport(
    val eventId: Int,
    val traceId: String,
    val timestamp: Long,
    val adScene: AdFormat,
    val adUnitId: String
) {
    /**
     * These three start empty or zero and are set afterwards, as the click handlers do inside run.
     * Because equals and hashCode read them, changing one after a report is used as a hash key or
     * set member makes it unfindable.
     */
    var placementId = ""
    var networkName = ""
    var revenue = 0.0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AmsReport) {
            return false
        }
        return eventId == other.eventId &&
            traceId == other.traceId &&
            timestamp == other.timestamp &&
            adScene == other.adScene &&
            adUnitId == other.adUnitId &&
            placementId == other.placementId &&
            networkName == other.networkName &&
            revenue.compareTo(other.revenue) == 0
    }

    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = result * 31 + traceId.hashCode()
        result = result * 31 + timestamp.hashCode()
        result = result * 31 + adScene.hashCode()
        result = result * 31 + adUnitId.hashCode()
        result = result * 31 + placementId.hashCode()
        result = result * 31 + networkName.hashCode()
        result = result * 31 + revenue.hashCode()
        return result
    }

    override fun toString(): String {
        // Ids other than 1 or 2 print the literal text null, not the number.
        val eventName = when (eventId) {
            AMS_EVENT_ID_IMPRESSION -> "Impression"
            AMS_EVENT_ID_CLICK -> "Click"
            else -> "null"
        }
        return "AMSReport(event_id=$eventName, trace_id=$traceId, timestamp=$timestamp, ad_scene=$adScene" +
            ", ad_unit_id=$adUnitId, placement_id=$placementId, adn_name=$networkName, revenue=$revenue)"
    }
}
