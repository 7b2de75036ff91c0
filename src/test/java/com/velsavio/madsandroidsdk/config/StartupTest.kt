/*
 * Runs MAdsSDK.initialize from start to finish against ConfigServer, which serves a config per app
 * key and records the requests made to it. Each test creates the SDK's content provider and an
 * activity the way app start would, then clears the mediation manager so the served config decides
 * which mediation starts. initialize waits for exactly one result from the initialization
 * listener. The tests cover a successful start with caching, an empty key, an unknown mediation
 * and a fallback to the cached config when the server is down.
 */
package com.velsavio.madsandroidsdk.config

import android.app.Activity
import com.applovin.sdk.AppLovinSdk
import com.velsavio.madsandroidsdk.MAdsSDK
import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.base.listener.IMAdsInitializationListener
import com.velsavio.madsandroidsdk.base.listener.InitializationFailure
import com.velsavio.madsandroidsdk.base.waitUntil
import com.velsavio.madsandroidsdk.mediation.MediationInitializer
import com.velsavio.madsandroidsdk.parameters.MAdsSetup
import com.velsavio.madsandroidsdk.privacy.NoDataProtectionPolicy
import java.util.concurrent.CopyOnWriteArrayList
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
class StartupTest {

    /**
     * Installed when the test instance is built, before startApp runs, and stopped after each
     * test.
     */
    private val server = ConfigServer().install().serve("k1", ConfigServer.sampleConfig())
    private val results = CopyOnWriteArrayList<String>()

    @Before
    fun startApp() {
        // Robolectric does not start manifest providers; this starts it as Android does at app start.
        Robolectric.buildContentProvider(MAdsContentProvider::class.java).create()
        Robolectric.buildActivity(Activity::class.java).setup()
        // Cleared so the mediation named in the served config is started, not a manager left by
        // another test class.
        MediationInitializer.mediationManager = null
    }

    @After
    fun stopServer() = server.stop()

    private fun initialize(appKey: String): String {
        MAdsSDK.initialize(MAdsSetup.Builder(appKey, NoDataProtectionPolicy()).build(), object : IMAdsInitializationListener {
            override fun onInitialized() { results += "initialized" }
            override fun onFailedToInitialize(failureReason: InitializationFailure) { results += failureReason.reason.name }
        })
        waitUntil { results.isNotEmpty() }
        // single() fails if more than one callback fired.
        return results.single()
    }

    @Test
    fun initializeLoadsTheKeysConfigAppliesAndCachesItThenStartsItsMediationWithTheUserId() {
        // The user id is set before initialize and is expected to reach the started mediation's
        // settings.
        MAdsSDK.setUserId("user-1")
        assertEquals("initialized", initialize("k1"))

        // The served sample config names "max", which is reported as the mediation name.
        assertEquals("max", MAdsSDK.getMediationName())
        assertEquals("user-1", AppLovinSdk.getInstance(RuntimeEnvironment.getApplication()).settings.userIdentifier)
        // Exactly one request is made for the key's config, and it uses POST.
        assertEquals("POST", server.requestsTo("/configs/k1/latest/config-v1.json").single().method)
        assertEquals(listOf("sample-interstitial"), Configs.getAllAdUnitIds(AdFormat.Interstitial))
        // The fetched config is cached in a file named "mads_config" followed by the app key.
        assertTrue(RuntimeEnvironment.getApplication().getFileStreamPath("mads_configk1").exists())
    }

    @Test
    fun anEmptyAppKeyFailsBeforeAnyRequest() {
        // An empty key fails with InvalidAppKey, and the server sees no request.
        assertEquals("InvalidAppKey", initialize(""))
        assertTrue(server.requests.isEmpty())
    }

    @Test
    fun aConfigWithoutAKnownMediationLeavesTheConfigurationUnavailable() {
        // Renaming the mediation to "other" leaves no known mediation, so the configuration is
        // reported unavailable.
        server.serve("k2", ConfigServer.sampleConfig().replace("\"max\"", "\"other\""))
        assertEquals("LiveOpsConfigurationUnavailable", initialize("k2"))
    }

    @Test
    fun withTheServerDownTheCachedConfigIsUsedAtItsTimeOut() {
        // The cached copy differs by its banner id, which shows where the config came from. Its
        // connect timeout of 0.3 s makes the fallback happen quickly.
        val cached = ConfigServer.sampleConfig().replace("sample-banner", "cached-banner").replace("\"live_ops_connect_timeout\": 5", "\"live_ops_connect_timeout\": 0.3")
        // Written under the same cache file name the first test checks, for key k3.
        RuntimeEnvironment.getApplication().openFileOutput("mads_configk3", 0).use { it.write(cached.toByteArray()) }
        server.stop()

        assertEquals("initialized", initialize("k3"))
        // The banner id proves the cached file was applied rather than the sample config.
        assertEquals(listOf("cached-banner"), Configs.getAllAdUnitIds(AdFormat.Banner))
    }
}
