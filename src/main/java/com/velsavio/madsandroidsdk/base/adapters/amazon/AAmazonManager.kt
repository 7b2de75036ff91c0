/*
 * Declares an abstract Amazon ad adapter that is created by reflection from a class name. It also
 * builds the "aps_privacy" request entry from the current data protection policy. getAmazonManager
 * calls the class's first constructor with no arguments and keeps the result only if it is an
 * AAmazonManager. getApsRequestPrivacyMap reads the policy while holding
 * MediationInitializer.lock.
 */
package com.velsavio.madsandroidsdk.base.adapters.amazon

import android.content.Context
import com.velsavio.madsandroidsdk.mediation.Mediation
import com.velsavio.madsandroidsdk.mediation.MediationInitializer
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import java.util.Collections

abstract class AAmazonManager {
    abstract fun initialize(context : Context, key : String, loggingDebug : Boolean, testModeEnabled : Boolean)
    abstract fun getAmazonInterstitialAd(amazonAdUnitId: String?) : IAmazonBaseAd?
    abstract fun getAmazonRewardedVideoAd(amazonAdUnitId: String?) : IAmazonBaseAd?
    abstract fun getAmazonBannerAd(amazonAdUnitId: String?) : IAmazonBanner?

    companion object {
        fun getAmazonManager(mediation: Mediation, className : String) : AAmazonManager? {
            return try {
                // A missing class, a class with no constructors, or a first constructor that needs
                // arguments throws here and lands in the catch. Any of these gives null.
                val amazonManager = Class.forName(className).constructors[0].newInstance() as? AAmazonManager
                if (amazonManager != null) {
                    MediationUtils.log(LogLevel.DEBUG, "MAds SDK - $mediation - Amazon Adapter has been found.")
                    return amazonManager
                }

                MediationUtils.log(LogLevel.DEBUG, "MAds SDK - $mediation - Amazon Adapter not found.")
                null
            } catch (exception: Exception) {
                MediationUtils.log(LogLevel.DEBUG,"MAds SDK - $mediation - Amazon Adapter not found.")
                null
            }
        }

        @JvmStatic
        fun getApsRequestPrivacyMap(): Map<String, String> {
            val dataProtectionPolicy = synchronized(MediationInitializer.lock) { MediationInitializer.dataProtectionPolicy }
            // A null policy or any type other than DataProtectionPolicyDoNotSell falls to the
            // "1--" branch.
            when (dataProtectionPolicy) {
                is DataProtectionPolicyDoNotSell -> {
                    val gdpr = if (dataProtectionPolicy.optOut) "Y" else "N"
                    val ccpa = "Y"
                    // With optOut true the value is "1YY"; with optOut false it is "1YN".
                    val uspPrivacy = "1${ccpa}${gdpr}"
                    return Collections.singletonMap("aps_privacy", uspPrivacy)
                }
                else -> {
                    // 1-- is the default string that indicates the value has not been defined, for whatever reason
                    return Collections.singletonMap("aps_privacy", "1--")
                }
            }
        }
    }
}
