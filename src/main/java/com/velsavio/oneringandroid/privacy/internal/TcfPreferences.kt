package com.velsavio.oneringandroid.privacy.internal

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.velsavio.oneringandroid.logger.base.error
import com.velsavio.oneringandroid.privacy.logger

/**
 * Reads the TCF values stored in the default shared preferences.
 */
class TcfPreferences {
    /**
     * Returns the TC consent string, or `null` if it has not been stored.
     */
    fun getTCString(context: Context): String? {
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        return defaultSharedPreferences.getString(TC_STRING_KEY, null)
    }

    /**
     * Checks whether the user gave consent to a vendor.
     *
     * @param vendorId The ID of the vendor.
     * @return `true` if the user gave consent to that vendor, `false` otherwise.
     */
    fun isVendorConsentGranted(vendorId: Int, context: Context): Boolean {
        // Vendor IDs start at 1 and bit strings at index 0, so vendor 755 reads character 754. An
        // ID of 0 or less gives a negative index, which reads as no consent.
        val vendorIndex = vendorId - 1
        return isVendorConsentSet(vendorIndex, context)
    }

    /**
     * Checks whether the user gave additional consent to an ad technology provider.
     *
     * @param providerId The ID of the ad technology provider.
     * @return `true` if the user gave consent to that provider,
     * `false` otherwise.
     */
    fun isAdditionalConsentGranted(providerId: Int, context: Context): Boolean {
        val set = parseAdditionalConsentVendorIds(context) ?: return false
        return set.contains(providerId)
    }

    /**
     * Parses the IABTCF_AddtlConsent string to a set of IDs of allowed providers.
     *
     * The string has three parts separated by '~'; the second part holds the provider IDs
     * separated by '.'.
     *
     * @param context The Android context
     * @return The set of provider IDs, or null if the string is missing or malformed
     */
    private fun parseAdditionalConsentVendorIds(context: Context): HashSet<Int>? {
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val additionalVendorConsentsString =
            defaultSharedPreferences.getString(ADDTL_CONSENT_KEY, null)

        if (additionalVendorConsentsString == null) {
            error(
                logger,
                "TCF String is not present in User Defaults. Please ensure CMP dialog has been shown.",
            )
            return null
        }
        // The values are separated by tilde (~)
        val parts = additionalVendorConsentsString.split("~")
        // More or fewer than three parts makes isAdditionalConsentGranted return false.
        if (parts.size != 3) {
            error(logger, "Additional Consent String for Ad Technology Providers in not in the correct format")
            return null
        }
        // Entries that are not integers are dropped. For example, "2~1.35.41~dv.9" gives {1, 35,
        // 41}, and an empty middle part gives an empty set.
        return parts[1].split(".").mapNotNull { it.toIntOrNull() }.toHashSet()
    }

    /**
     * The IABTCF_VendorConsents string has an index for each GVL vendor. If the value of the index
     * is 1 the user has given consent to that vendor, otherwise it is 0. An index outside the
     * string counts as 0.
     * To obtain the bit for each vendor you can use 'vendorIndex = vendorID - 1'
     *
     * @param vendorIndex The index we want to obtain the bit for.
     * @return true if the bit is set to 1 in the IABTCF_VendorConsents bit string.
     */
    private fun isVendorConsentSet(vendorIndex: Int, context: Context): Boolean {
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val vendorConsents = defaultSharedPreferences.getString(VENDOR_CONSENTS_KEY, null)
        if (vendorConsents == null) {
            error(
                logger,
                "TCF String is not present in User Defaults. Please ensure CMP dialog has been shown.",
            )
            return false
        }
        // Only '1' means consent. Any other character, or an index outside the string, means none.
        val bit = vendorConsents.getOrNull(vendorIndex) ?: '0'
        return bit == '1'
    }

    /**
     * Reads the IABTCF_PurposeConsents bit string and pads it with 0s up to length 11.
     * The string follows the following format:
     *
     * 1 0 0 0 1 1 0 1 0 0 1
     * 1 2 3 4 5 6 7 8 9 10 11
     *
     * bits 1-11 represent each of the TcfPurpose enum values and are either 0 (purpose was not
     * consented) or 1 (purpose was consented)
     *
     * @return The purpose consents bit string.
     */
    fun getPurposeConsents(context: Context): String {
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing key reads as an empty string, which pads to eleven '0's. Padding lets callers
        // index every purpose without bounds checks, so "10011" becomes "10011000000". Longer
        // strings are returned unchanged.
        return StringBuilder(defaultSharedPreferences.getString(PURPOSE_CONSENTS_KEY, "") ?: "").apply {
            while (length < PURPOSE_STRING_LENGTH) {
                append("0")
            }
        }.toString()
    }

    private companion object {
        private const val TC_STRING_KEY = "IABTCF_TCString"
        private const val PURPOSE_CONSENTS_KEY = "IABTCF_PurposeConsents"
        private const val ADDTL_CONSENT_KEY = "IABTCF_AddtlConsent"
        private const val VENDOR_CONSENTS_KEY = "IABTCF_VendorConsents"
        private const val PURPOSE_STRING_LENGTH = 11
        private const val TCF_VERSION = 3
    }
}
