/*
 * Applies the caller's do-not-sell choice to the Facebook SDK's data processing options through
 * reflection, then logs it with the mediation name of the manager passed in.
 * setDoNotSellDataPolicyConsent passes its flag straight to applyFacebookDataProtection. That
 * method picks one of two overloads of setDataProcessingOptions by the flag.
 */
package com.velsavio.madsandroidsdk.privacy

import com.velsavio.madsandroidsdk.base.manager.AMediationManager
import com.velsavio.madsandroidsdk.mediation.Network
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel

internal class DataProtectionPolicyHandler(
    private val mediationManager: AMediationManager
) {

    /**
     * The flag is passed through unchanged: true sets the "LDU" option and false sets an empty
     * option list.
     */
    internal fun setDoNotSellDataPolicyConsent(optOut: Boolean) {
        applyFacebookDataProtection(optOut)
    }

    internal fun setGDPRDataPolicyConsent(optIn: Boolean) {

    }

    private fun applyFacebookDataProtection(optOut: Boolean) {
        // If the provider class does not resolve, the method returns before any call, so nothing
        // is set and nothing is logged.
        val fb = Network.Facebook.dataProtectionProviderClass ?: return

        if (optOut) {
            // Uses the three-argument overload: the option array plus two ints, both passed as 0.
            // Lookup or invocation exceptions are not caught here and reach the caller.
            fb.getMethod(
                "setDataProcessingOptions",
                Array<String>::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            ).invoke(fb, arrayOf("LDU"), 0, 0)

            MediationUtils.log(
                LogLevel.DEBUG,
                "MAds SDK - ${mediationManager.mediation} - Setting Facebook Data Protection - ${DataProtection.DoNotSell} - OptOut: $optOut"
            )
        } else {
            // Uses the one-argument overload with an empty option array.
            fb.getMethod(
                "setDataProcessingOptions",
                Array<String>::class.java
            ).invoke(fb, arrayOf<String>())
            MediationUtils.log(
                LogLevel.DEBUG,
                "MAds SDK - ${mediationManager.mediation} - Setting Facebook Data Protection - ${DataProtection.DoNotSell} - OptOut: $optOut"
            )
        }
    }
}
