/*
 * Decodes a live-ops config in the server's JSON form and checks what Configs exposes from it: the
 * chosen mediation, unit ids per format, retry limits, price floor percentages and the sample
 * rate. The standard mediation entry lists banner and interstitial units. A separate post-bid
 * entry for the same mediation adds only an interstitial post-bid unit.
 */
package com.velsavio.madsandroidsdk.config

import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.mediation.Mediation
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigsTest {

    @Test
    fun configuredUnitsFollowTheServerKeysAndAPostBidOnlyEntryKeepsTheStandardUnits() {
        // The standard entry names the mediation "MAX" and the post-bid entry names it "max"; both
        // must resolve to the same mediation.
        val json = """{"m_ads_key":"k1","name":"test","sdk_settings":{"datadog_sample_rate":50},"mediations":{
            "standard_mediations":[{"mediation":{"name":"MAX","key":"key"},"ad_units_per_format":{
                "banner":{"standard_ad_units":[{"ad_unit_id":"b1"}]},
                "interstitial":{"standard_ad_units":[{"ad_unit_id":"i1","standard_retry_limit":5},{"ad_unit_id":"i2"}]}}}],
            "post_bid_mediations":[{"mediation":{"name":"max","key":"key"},"ad_units_per_format":{
                "interstitial":{"post_bid_ad_unit":{"ad_unit_id":"ip","price_floor_percentages":[40.0]}}}}]}}"""

        Configs.configure(Json.decodeFromString(LiveOpsConfigSerializer.INSTANCE, json))

        // The mediation name "MAX" resolves to Mediation.AppLovin.
        assertEquals(Mediation.AppLovin, Configs.getAvailableMediation())
        assertEquals(listOf("b1"), Configs.getAllAdUnitIds(AdFormat.Banner))
        // The post-bid unit is appended after the standard units, and the post-bid-only entry does
        // not drop i1 and i2.
        assertEquals(listOf("i1", "i2", "ip"), Configs.getAllAdUnitIds(AdFormat.Interstitial))
        // A format missing from the config gives an empty list.
        assertEquals(emptyList<String>(), Configs.getAllAdUnitIds(AdFormat.MREC))
        // i2 sets no retry limit and gets the default of 3.
        assertEquals(listOf(5, 3), listOf(Configs.getStandardAdUnitRetryLimit("i1"), Configs.getStandardAdUnitRetryLimit("i2")))
        assertEquals(listOf(40.0), Configs.getPriceFloorPercentages("ip"))
        // Taken from sdk_settings.datadog_sample_rate.
        assertEquals(50, Configs.dataDogSampleRate)
    }
}
