package com.velsavio.madsunityplugin

import com.velsavio.madsandroidsdk.base.waitUntil
import com.velsavio.madsandroidsdk.mediation.MediationInitializer
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell
import com.velsavio.madsunityplugin.utils.MAdsSDKWrapperUtils
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MAdsSDKWrapperTest {

    @Test
    fun initializeWithAnEmptyAppKeyReportsTheFailureReasonAndMessage() {
        // No mediation started by an earlier test in the same sandbox.
        MediationInitializer.mediationManager = null
        val results = CopyOnWriteArrayList<String>()
        val callback = object : MAdsSDKInitialisationCallback {
            override fun onInitialisationCompleted() { results += "completed" }
            override fun onInitialisationFailed(reason: String) { results += reason }
        }

        assertTrue(MAdsSDKWrapper.initialize(callback, "", 2, false, 0, null, null, false, false, null, null, "{\"level\":3}"))
        waitUntil { results.isNotEmpty() }

        assertEquals(listOf("InvalidAppKey: The MAds AppKey has no value"), results)
    }

    @Test
    fun privacySettersKeepOnlyTheLastChoiceForInitializeAndPassItOn() {
        MAdsSDKWrapper.setGDPRDataProtection(true)
        MAdsSDKWrapper.setDoNotSellDataProtection(false)

        val stored = MAdsSDKWrapper.WrappperDataPolicy.getDataProtectionPolicy()
        assertTrue(stored is DataProtectionPolicyDoNotSell && !stored.optOut)
        val passed = MediationInitializer.dataProtectionPolicy
        assertTrue(passed is DataProtectionPolicyDoNotSell && !passed.optOut)
    }

    @Test
    fun unknownBannerIdsMapToNoValue() {
        assertNull(MAdsSDKWrapperUtils.getBannerPositionfromId(7))
        assertNull(MAdsSDKWrapperUtils.getBannerSizeType(2))
    }
}
