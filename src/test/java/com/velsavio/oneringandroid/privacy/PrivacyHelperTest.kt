/*
 * Checks how PrivacyHelper reads the IAB TCF values that a consent tool saves in the default
 * SharedPreferences. These are the TC string, the vendor consent bits, Google's Additional Consent
 * string and the purpose bits behind the four Google Consent Mode flags. store writes string
 * values with commit, so they can be read at once. vendors builds an 800-character bit string with
 * '1' at index id - 1. The Consent Mode flags come out false unless vendor 755 has consent,
 * whatever the purposes say.
 */
package com.velsavio.oneringandroid.privacy

import android.content.Context
import android.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PrivacyHelperTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun store(vararg values: Pair<String, String>) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().apply {
            values.forEach { (key, value) -> putString(key, value) }
        }.commit()
    }

    // Vendor 755 is the character at index 754.
    private fun vendors(vararg ids: Int) = CharArray(800) { if (it + 1 in ids) '1' else '0' }.concatToString()

    @Test
    fun readsTcfValuesAndConsentMode() {
        // Purposes 1, 2, 7, 9 and 3 but not 4.
        store(
            "IABTCF_TCString" to "CPabc",
            "IABTCF_VendorConsents" to vendors(3, 755),
            "IABTCF_PurposeConsents" to "1110001010",
            "IABTCF_AddtlConsent" to "2~1.35.41~dv.9",
        )

        assertEquals("CPabc", PrivacyHelper.getTCFConsentString(context))
        // Vendor 3 is '1' at index 2 and vendor 4 is '0'. Vendor 5000 lies past the 800
        // characters, yet it gives false instead of an error.
        assertTrue(PrivacyHelper.getVendorConsentStatus(3, context))
        assertFalse(PrivacyHelper.getVendorConsentStatus(4, context))
        assertFalse(PrivacyHelper.getVendorConsentStatus(5000, context))
        // In "2~1.35.41~dv.9" the first part is the version and 1, 35 and 41 are the listed ids,
        // so 2 is not among them and gives false.
        assertTrue(PrivacyHelper.getAdditionalConsentStatus(35, context))
        assertFalse(PrivacyHelper.getAdditionalConsentStatus(2, context))
        // In "1110001010" purpose 4 is '0', which makes only the fourth flag false.
        assertEquals(GoogleConsentMode(true, true, true, false), PrivacyHelper.getGoogleConsentMode(context))

        // Now purposes 1 to 4, 7 and 9 are all '1', so all four flags are true. The shorter "2~35"
        // form gives false even for 35.
        store("IABTCF_PurposeConsents" to "11110010100", "IABTCF_AddtlConsent" to "2~35")
        assertEquals(GoogleConsentMode(true, true, true, true), PrivacyHelper.getGoogleConsentMode(context))
        assertFalse(PrivacyHelper.getAdditionalConsentStatus(35, context))
    }

    @Test
    fun everythingFalseWithoutGoogleVendorOrStoredValues() {
        // With nothing stored, the results are null, the default GoogleConsentMode and false.
        assertNull(PrivacyHelper.getTCFConsentString(context))
        assertEquals(GoogleConsentMode(), PrivacyHelper.getGoogleConsentMode(context))
        assertFalse(PrivacyHelper.getAdditionalConsentStatus(1, context))

        // All eleven purposes are '1' but vendor 755 is '0', so all four flags are false.
        store("IABTCF_VendorConsents" to vendors(3), "IABTCF_PurposeConsents" to "11111111111")
        assertEquals(GoogleConsentMode(false, false, false, false), PrivacyHelper.getGoogleConsentMode(context))
    }
}
