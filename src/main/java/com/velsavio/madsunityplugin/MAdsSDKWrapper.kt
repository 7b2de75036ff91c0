/*
 * Exposes the mediation ads SDK to Unity as static methods on one singleton object.
 * setDoNotSellDataProtection and setGDPRDataProtection store the chosen policy and consent in the
 * enum's shared mutable state and also pass it to the SDK at once. initialize reads that stored
 * choice when it builds its setup, so a setter called before initialize is carried into the setup.
 * initialize also turns integer codes and an optional segmentation JSON string into a builder-made
 * setup, and it relays the SDK's success or failure to the Unity callback.
 */
package com.velsavio.madsunityplugin

import com.velsavio.madsandroidsdk.MAdsSDK
import com.velsavio.madsandroidsdk.base.listener.IMAdsInitializationListener
import com.velsavio.madsandroidsdk.base.listener.InitializationFailure
import com.velsavio.madsandroidsdk.parameters.ContentRating
import com.velsavio.madsandroidsdk.parameters.MAdsSetup
import com.velsavio.madsandroidsdk.parameters.Segmentation
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicy
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyGDPR
import com.velsavio.madsandroidsdk.privacy.NoDataProtectionPolicy
import org.json.JSONObject

@Suppress("unused")
object MAdsSDKWrapper {

    /**
     * Each entry holds mutable consent and enabled flags that are shared for the whole process.
     * Both entries start disabled, with GDPR consent false and DoNotSell consent true.
     */
    enum class WrappperDataPolicy(private var consent: Boolean, private var enabled: Boolean = false) {
        GDPR(false),
        DoNotSell(true);

        companion object {
            fun getDataProtectionPolicy(): DataProtectionPolicy {
                // Picks the first enabled entry. If neither setter has been called yet, no entry
                // is enabled and no policy is applied.
                return when (entries.firstOrNull { it.enabled }) {
                    null -> NoDataProtectionPolicy()

                    GDPR -> DataProtectionPolicyGDPR(GDPR.consent)
                    DoNotSell -> DataProtectionPolicyDoNotSell(DoNotSell.consent)
                }
            }

            fun setDataProtectionPolicy(dataProtectionPolicy: WrappperDataPolicy, consent: Boolean) {
                // Clearing every flag first leaves only the chosen entry enabled, so a later GDPR
                // call replaces an earlier DoNotSell choice.
                entries.forEach { it.enabled = false }
                dataProtectionPolicy.enabled = true
                dataProtectionPolicy.consent = consent
            }
        }
    }

    @JvmStatic
    fun getMediationName(): String {
        return MAdsSDK.getMediationName()
    }

    @JvmStatic
    fun initialize(
        sdkCallback: MAdsSDKInitialisationCallback,
        madsAppKey: String,
        childrenProtection: Int,
        googleFamilyCertifiedSDKEnabled: Boolean,
        contentRating: Int,
        mediationSegmentName: String?,
        mediationSegments: Map<String, String>?,
        debugLogsEnabled: Boolean,
        testModeEnabled: Boolean,
        advertisingId: String?,
        androidId: String?,
        segmentationJson: String?
    ): Boolean {

        // Adapts the SDK listener to the Unity callback and flattens a failure into a single
        // "reason: message" string.
        val sdkListener = object: IMAdsInitializationListener {
            override fun onFailedToInitialize(failureReason: InitializationFailure) {
                sdkCallback.onInitialisationFailed("${failureReason.reason}: ${failureReason.message}")
            }

            override fun onInitialized() {
                sdkCallback.onInitialisationCompleted()
            }
         }

        // Unity sends 0 for no and 1 for yes. Any other code, such as -1, becomes null and is
        // passed on as null.
        val childrenProtectionBoolean = when(childrenProtection) {
                                            0 -> false //no
                                            1 -> true  //yes
                                            else -> null
                                        }

        // Reflects only setter calls made before this point.
        val dataProtectionPolicy = WrappperDataPolicy.getDataProtectionPolicy()
        // Null when the JSON string is absent, empty or can't be parsed.
        val segmentation = parseSegmentation(segmentationJson)

        val setup = MAdsSetup.Builder(madsAppKey, dataProtectionPolicy)
            .setChildrenPrivacyProtection(childrenProtectionBoolean)
            .setIronSourceGoogleFamilySDK(googleFamilyCertifiedSDKEnabled)
            .setContentRating(ContentRating.getContentRatingFromId(contentRating))
            .setMediationSegmentName(mediationSegmentName)
            .setMediationSegments(mediationSegments)
            .setDebugLogs(debugLogsEnabled)
            .setTestMode(testModeEnabled)
            .setAdvertisingId(advertisingId)
            .setAndroidId(androidId)
            .setSegmentation(segmentation)
            .build()

        MAdsSDK.initialize(setup, sdkListener)
        // Returns true once the request is handed to the SDK. The real outcome arrives later
        // through sdkCallback.
        return true
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        return MAdsSDK.isInitialized()
    }

    /**
     * Reads a flat JSON object key by key. For example, {"level":3,"vip":true} gives
     * setInt("level", 3) and setBool("vip", true).
     */
    private fun parseSegmentation(json: String?): Segmentation? {
        if (json.isNullOrEmpty()) return null
        return try {
            val jsonObj = JSONObject(json)
            val keys = jsonObj.keys()
            val builder = Segmentation.Builder()
            
            while(keys.hasNext()) {
                val key = keys.next()
                val value = jsonObj.get(key)
                // Other value types, such as nested objects, arrays or JSON null, are skipped
                // silently. Longs are passed as Double, so their value is kept.
                when (value) {
                    is String -> builder.setString(key, value)
                    is Int -> builder.setInt(key, value)
                    is Double -> builder.setDouble(key, value)
                    is Boolean -> builder.setBool(key, value)
                    is Long -> builder.setDouble(key, value.toDouble())
                    is Float -> builder.setDouble(key, value.toDouble())
                }
            }
            builder.build()
        } catch (e: Exception) {
            // Any parse error drops the whole segmentation, not just the bad key.
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun setDoNotSellDataProtection(optOut: Boolean) {
        // Stores the choice for a later initialize and also pushes it to the SDK now, so it covers
        // calls made both before and after initialization.
        WrappperDataPolicy.setDataProtectionPolicy(WrappperDataPolicy.DoNotSell, optOut)
        MAdsSDK.setDoNotSellDataProtectionPolicy(optOut)
    }

    @JvmStatic
    fun setGDPRDataProtection(optIn: Boolean) {
        // Makes GDPR the stored policy, which replaces any earlier DoNotSell choice.
        WrappperDataPolicy.setDataProtectionPolicy(WrappperDataPolicy.GDPR, optIn)
        MAdsSDK.setGDPRDataProtectionPolicy(optIn)
    }

    @JvmStatic
    fun setUserId(userId: String) {
        MAdsSDK.setUserId(userId)
    }

    @JvmStatic
    fun showMediationDebugger() {
        MAdsSDK.showMediationDebugger()
    }
}
