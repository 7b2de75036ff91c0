package com.velsavio.oneringandroid.privacy

import android.content.Context
import com.velsavio.oneringandroid.privacy.internal.GoogleConsentModeFactory
import com.velsavio.oneringandroid.privacy.internal.TcfPreferences

/**
 * Both helpers hold no state and are shared by every call.
 */
object PrivacyHelper {

    private val TCF_PREFERENCES = TcfPreferences()
    private val CONSENT_MODE_FACTORY = GoogleConsentModeFactory()

    /**
     * Returns the TCF consent string, or `null` if it has not been stored.
     */
    fun getTCFConsentString(context: Context) = TCF_PREFERENCES.getTCString(context)

    /**
     * Checks whether the user gave consent to a vendor.
     *
     * @param identifier The ID of the vendor.
     * @return `true` if the user gave consent to that vendor, `false` otherwise.
     */
    fun getVendorConsentStatus(identifier: Int, context: Context) =
        TCF_PREFERENCES.isVendorConsentGranted(identifier, context)

    /**
     * Checks whether the user gave additional consent to an ad technology provider.
     *
     * @param identifier The ID of the ad technology provider.
     * @return `true` if the user gave consent to that provider,
     * `false` otherwise.
     */
    fun getAdditionalConsentStatus(identifier: Int, context: Context) =
        TCF_PREFERENCES.isAdditionalConsentGranted(identifier, context)

    /**
     * Every flag is false when the Google advertising vendor lacks consent, whatever the purpose
     * bits say.
     */
    fun getGoogleConsentMode(context: Context): GoogleConsentMode {
        val purposeConsentStr = TCF_PREFERENCES.getPurposeConsents(context)
        // A missing vendor consents string counts as no consent.
        val isGoogleVendorEnabled =
            TCF_PREFERENCES.isVendorConsentGranted(
                CommonVendorIds.GoogleAdvertisingProducts.ID,
                context
            )
        return CONSENT_MODE_FACTORY.build(purposeConsentStr, isGoogleVendorEnabled)
    }
}
