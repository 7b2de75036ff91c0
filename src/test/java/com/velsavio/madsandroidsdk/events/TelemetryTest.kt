/*
 * Checks the Datadog metrics the SDK sends to ConfigServer's /client_metrics endpoint: the header
 * and extra tags sent at initialization, an impression's tags, and sampling by rate. startApp
 * starts the app as StartupTest does and also resets the reporter's static state, because the
 * reporter otherwise keeps the first app key of the process. The helpers parse each recorded body.
 * A body holds a "global" header and an "events" array with exactly one event, whose "instances"
 * carry tags as name/value objects.
 */
package com.velsavio.madsandroidsdk.events

import android.app.Activity
import com.google.firebase.messaging.DatadogEvent
import com.velsavio.madsandroidsdk.MAdsSDK
import com.velsavio.madsandroidsdk.base.ImpressionData
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener
import com.velsavio.madsandroidsdk.base.listener.IMAdsInitializationListener
import com.velsavio.madsandroidsdk.base.listener.InitializationFailure
import com.velsavio.madsandroidsdk.base.waitUntil
import com.velsavio.madsandroidsdk.config.MAdsContentProvider
import com.velsavio.madsandroidsdk.events.helper.DatadogEventFactory
import com.velsavio.madsandroidsdk.events.models.EventName
import com.velsavio.madsandroidsdk.events.reporter.DatadogReporter
import com.velsavio.madsandroidsdk.mediation.MediationInitializer
import com.velsavio.madsandroidsdk.parameters.AdShowParameters
import com.velsavio.madsandroidsdk.parameters.MAdsSetup
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyGDPR
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.ConfigServer

@RunWith(RobolectricTestRunner::class)
class TelemetryTest {

    private val server = ConfigServer().install().serve("k1", ConfigServer.sampleConfig())

    @Before
    fun startApp() {
        Robolectric.buildContentProvider(MAdsContentProvider::class.java).create()
        Robolectric.buildActivity(Activity::class.java).setup()
        // The reporter takes the first app key of the process; each test starts it afresh.
        DatadogReporter.datadogTag = null
        // Clears the registered handlers and the cached header so each test builds them again.
        DatadogReporter.handlers.clear()
        DatadogEventFactory.headerCache = null
        MediationInitializer.mediationManager = null
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Gives the metric names in the order their requests arrived.
     */
    private fun metricNames() = server.requestsTo("/client_metrics").map { metric(it.body).getValue("name").jsonPrimitive.content }

    /**
     * Turns the array of {tagName, tagVal} objects into a map.
     */
    private fun tags(array: JsonElement) = array.jsonArray.associate { (it as JsonObject).let { tag -> tag.getValue("tagName").jsonPrimitive.content to tag.getValue("tagVal").jsonPrimitive.content } }

    /**
     * single() makes the test fail if a body holds anything other than one event.
     */
    private fun metric(body: String) = Json.parseToJsonElement(body).jsonObject.getValue("events").jsonArray.single().jsonObject

    @Test
    fun initializeReportsTechInitAndTheConfigEventsUnderTheHeaderAndRegistersTheNetworkHistory() {
        MAdsSDK.setUserId("user-1")
        val setup = MAdsSetup.Builder("k1", DataProtectionPolicyGDPR(true)).setAdvertisingId("ad-id").build()
        MAdsSDK.initialize(setup, object : IMAdsInitializationListener {
            override fun onInitialized() {}
            override fun onFailedToInitialize(failureReason: InitializationFailure) {}
        })
        // Initialization is expected to report these three metrics and also to register the
        // network history.
        val expected = listOf("madssdk.tech_init", "madssdk.config_response_success", "madssdk.config_response_time")
        waitUntil { metricNames().containsAll(expected) && server.requestsTo("/v1/network/history").isNotEmpty() }

        val body = Json.parseToJsonElement(server.requestsTo("/client_metrics").first().body).jsonObject
        val header = body.getValue("global").jsonObject
        // Header fields sent with every metric request.
        assertEquals(listOf("madssdk", "5.1.0", "android", "production"), listOf("appId", "appVersion", "platform", "environment").map { header.getValue(it).jsonPrimitive.content })
        val tags = tags(header.getValue("extraTags"))
        // Extra tags: the app's bundle id, the app key passed to initialize, and the client
        // version.
        assertEquals(mapOf("bundleid" to "com.solrodex.subway.surfers.game", "appkey" to "k1", "clientversion" to "1.0.0"), tags)
        // The network history is registered exactly once.
        assertEquals(1, server.requestsTo("/v1/network/history").size)
    }

    @Test
    fun aShownAdReportsItsImpressionWithTheAdsTags() {
        MAdsSDK.initialize(MAdsSetup.Builder("k1", DataProtectionPolicyGDPR(true)).build(), object : IMAdsInitializationListener {
            override fun onInitialized() {}
            override fun onFailedToInitialize(failureReason: InitializationFailure) {}
        })
        waitUntil { MAdsSDK.isInitialized() }
        val handler = MAdsSDK.getInterstitialAdHandler(object : IMediationAdEventListener {
            override fun onAdLoaded(adInfo: MediationAdInfo) {}
            override fun onAdLoadFailed(adInfo: MediationAdInfo, error: String) {}
            override fun onAdShown(adInfo: MediationAdInfo, entryPointId: String) {}
            override fun onAdShowFailed(adInfo: MediationAdInfo, error: String, entryPointId: String) {}
            override fun onAdClicked(adInfo: MediationAdInfo, entryPointId: String) {}
            override fun onAdDismissed(adInfo: MediationAdInfo, entryPointId: String) {}
            override fun onAdImpressionRegistered(adInfo: MediationAdInfo, impressionData: ImpressionData, entryPointId: String) {}
        })
        handler.loadAd()
        waitUntil { handler.isReady }
        handler.showAd(AdShowParameters.Builder().build())
        // The impression metric is sent asynchronously after the show.
        waitUntil { "madssdk.impression" in metricNames() }

        val impression = server.requestsTo("/client_metrics").map { metric(it.body) }.single { it.getValue("name").jsonPrimitive.content == "madssdk.impression" }
        val tags = tags(impression.getValue("instances").jsonArray.single().jsonObject.getValue("tags"))
        // Tags identify the mediator, format name, the sample config's unit, the unit type and the
        // network that served the ad.
        assertEquals(mapOf("mediator" to "max", "adFormat" to "Interstitials", "adunit" to "sample-interstitial", "adunittype" to "Standard", "network" to "AppLovin"), tags)
        handler.release()
    }

    @Test
    fun anEventIsSentOnlyWhenItsSampleRateDrawsIt() {
        // Starts reporting for k1 directly, without initializing the SDK.
        MediationInitializer.startDataDogReporting("k1")
        // A sample rate of 0 never draws, so ConfigRequest is not sent. A rate of 100 always
        // draws, so NoConfig is.
        DatadogReporter.reportEvent(DatadogEvent(EventName.ConfigRequest, DatadogEventFactory.createEvent(EventName.ConfigRequest, 0)))
        DatadogReporter.reportEvent(DatadogEvent(EventName.NoConfig, DatadogEventFactory.createEvent(EventName.NoConfig, 100)))

        // tech_init is filtered out because starting the reporter can send it.
        assertEquals(listOf("madssdk.no_config"), metricNames().filter { it != "madssdk.tech_init" })
        // The single instance of the sent metric carries the value 1.
        assertEquals(1, metric(server.requestsTo("/client_metrics").last().body).getValue("instances").jsonArray.single().jsonObject.getValue("value").jsonPrimitive.content.toInt())
    }
}
