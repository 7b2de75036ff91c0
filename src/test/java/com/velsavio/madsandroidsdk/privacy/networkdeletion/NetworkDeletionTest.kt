/*
 * Drives NetworkDeletionManager through four live-ops loads with different privacy policies and
 * checks what reaches the local ConfigServer's network-history endpoint. Before each test, setup
 * creates the SDK content provider, a started Activity and a user id, and the server is stopped
 * after the test. The test expects exactly one POST for the first three loads together. It expects
 * no further POST once the app version has been saved in the manager's preferences. The one POST
 * must carry the user, device, bundle and platform ids plus at least three ad network ids.
 */
package com.velsavio.madsandroidsdk.privacy.networkdeletion

import android.app.Activity
import com.velsavio.madsandroidsdk.MAdsSDK
import com.velsavio.madsandroidsdk.base.waitUntil
import com.velsavio.madsandroidsdk.config.MAdsContentProvider
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyGDPR
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.ConfigServer

@RunWith(RobolectricTestRunner::class)
class NetworkDeletionTest {

    /**
     * JUnit makes a new test instance for each test, so each test installs its own server and the
     * After method stops it.
     */
    private val server = ConfigServer().install()

    @Before
    fun startApp() {
        // Robolectric does not start manifest providers; this starts it as Android does at app start.
        Robolectric.buildContentProvider(MAdsContentProvider::class.java).create()
        Robolectric.buildActivity(Activity::class.java).setup()
        // This id is what the POST body must carry as user_id.
        MAdsSDK.setUserId("user-1")
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun historyIsRegisteredWithConsentOncePerAppVersion() {
        val manager = NetworkDeletionManager()
        manager.onLiveOpsLoad(true, DataProtectionPolicyGDPR(false), "ad-id")
        manager.onLiveOpsLoad(true, DataProtectionPolicyDoNotSell(true), "ad-id")
        manager.onLiveOpsLoad(true, DataProtectionPolicyGDPR(true), "ad-id")
        // Mode 0 is Context.MODE_PRIVATE, and the file and key names must match the ones the
        // manager writes.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("network_deletion_manager", 0)
        // The saved app version signals that registration finished, so the fourth load runs
        // against an app version that is already registered.
        waitUntil { prefs.contains("network_history_last_app_version") }
        manager.onLiveOpsLoad(true, DataProtectionPolicyDoNotSell(false), "ad-id")
        // This gives a second, unwanted POST time to arrive before the requests are counted;
        // without it the count could pass too early.
        Thread.sleep(500)

        val posts = server.requestsTo("/v1/network/history")
        assertEquals(1, posts.size)
        val body = Json.parseToJsonElement(posts[0].body).jsonObject
        // The bundle id is the Robolectric application's package, and the device id is the one
        // passed to each load.
        assertEquals(listOf("user-1", "ad-id", "com.solrodex.subway.surfers.game", "android"),
            listOf("user_id", "device_id", "bundle_id", "platform").map { (body[it] as JsonPrimitive).content })
        val networks = body.getValue("ad_network_ids").jsonArray.map { (it as JsonPrimitive).content }
        // containsAll lets the list hold further networks, in any order.
        assertTrue(networks.containsAll(listOf("applovin", "ironsource", "admob")))
    }
}
