package com.velsavio.madsandroidsdk.parameters

import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicy

/**
 * Only Builder can build this. The key and the data protection policy are required by the Builder
 * constructor; everything else is optional.
 */
class MAdsSetup private constructor(
    val mAdsKey: String,
    val dataProtectionPolicy: DataProtectionPolicy,
    val childrenProtectionEnabled: Boolean?,
    val ironSourceGoogleFamilyEnabled: Boolean,
    val contentRating: ContentRating?,
    val segmentation: Segmentation?,
    val mediationSegmentName: String?,
    val mediationSegments: Map<String, String>?,
    debugLogsEnabled: Boolean,
    testModeEnabled: Boolean,
    val advertisingId: String?,
    val androidID: String?
) {

    /**
     * After build this can still change, but only inside this module. Java callers see only the
     * getter.
     */
    var debugLogsEnabled: Boolean = debugLogsEnabled
        @JvmSynthetic internal set

    /**
     * After build this can still change, but only inside this module. Java callers see only the
     * getter.
     */
    var testModeEnabled: Boolean = testModeEnabled
        @JvmSynthetic internal set

    class Builder(
        private val mAdsKey: String,
        private val dataProtectionPolicy: DataProtectionPolicy
    ) {
        /**
         * Nullable options stay null until set, which means no value was given. The Boolean flags
         * default to false.
         */
        private var childrenProtectionEnabled: Boolean? = null
        private var ironSourceGoogleFamilyEnabled: Boolean = false
        private var contentRating: ContentRating? = null
        private var segmentation: Segmentation? = null
        private var mediationSegmentName: String? = null
        private var mediationSegments: Map<String, String>? = null
        private var debugLogsEnabled: Boolean = false
        private var testModeEnabled: Boolean = false
        private var advertisingId: String? = null
        private var androidId: String? = null

        /**
         * Sets the debug mode and increase the log messages visibility
         *
         * @param enabled True if the debug mode is to be activated, false otherwise
         *
         * @return Builder - The Builder object for chaining
         */
        fun setDebugLogs(enabled: Boolean): Builder {
            debugLogsEnabled = enabled
            return this
        }

        /**
         * Activates the test ads mode for mediation networks
         *
         * @param enabled True if the test mode is to be activated, false otherwise
         *
         * @return Builder - The [Builder] object for chaining
         */
        fun setTestMode(enabled: Boolean): Builder {
            this.testModeEnabled = enabled
            return this
        }

        /**
         * Toggle the COPPA value flag to the children protection
         *
         * @param enabled COPPA Children protection flag
         *
         * @return Builder - The Builder object for chaining
         */
        fun setChildrenPrivacyProtection(enabled: Boolean?): Builder {
            // Null is accepted and stored as it is, separate from false.
            childrenProtectionEnabled = enabled
            return this
        }

        /**
         * Sets if the mediation SDK is to be enabled
         * <br>By default it is disabled
         *
         * @param enabled True if the IronSource is to be used, false otherwise
         *
         * @return Builder - The Builder object for chaining
         */
        fun setIronSourceGoogleFamilySDK(enabled: Boolean): Builder {
            // This stays false unless it is called.
            ironSourceGoogleFamilyEnabled = enabled
            return this
        }

        /**
         * Set the content rating parameter of a specific user
         *
         * @param rating ContentRating - Content rating value
         *
         * @return Builder - The Builder object for chaining
         */
        fun setContentRating(rating: ContentRating?): Builder {
            contentRating = rating
            return this
        }

        /**
         * Setup the segmentation type
         *
         * @param segmentation Segmentation - Segmentation type to be used
         *
         * @return Builder - The Builder object for chaining
         */
        fun setSegmentation(segmentation: Segmentation?): Builder {
            this.segmentation = segmentation
            return this
        }

        /**
         * Setup the segment name for the targeting parameters
         *
         * @param segmentName String - Segmentation name to be used
         *
         * @return Builder - The Builder object for chaining
         */
        fun setMediationSegmentName(segmentName: String?): Builder {
            this.mediationSegmentName = segmentName
            return this
        }

        /**
         * Setup the segmentation values for the targeting parameters
         *
         * @param segments Map - Key: String, Value: String - Segmentation value to be used
         *
         * @return Builder - The Builder object for chaining
         */
        fun setMediationSegments(segments: Map<String, String>?): Builder {
            // Null segments stay null. Any other map is stored as a copy.
            this.mediationSegments = segments?.toMap()
            return this
        }

        /**
         * Stored as given, and null is allowed.
         */
        fun setAdvertisingId(advertisingId: String?): Builder {
            this.advertisingId = advertisingId
            return this
        }

        /**
         * Stored as given, and null is allowed.
         */
        fun setAndroidId(androidId: String?): Builder {
            this.androidId = androidId
            return this
        }

        /**
         * Creates and MAdsSetup object with the options that were passed to the Builder object.
         *
         * @return MAdsSetup - The MAdsSetup object.
         */
        fun build(): MAdsSetup {
            // The arguments must keep the constructor's order. Several neighbours share a type,
            // such as the two Boolean flags and the two String? ids, so swapping them would still
            // compile and pass the wrong values.
            // The policy carries both flags, as the SDK's policy setters copy them from it.
            dataProtectionPolicy.coppaEnabled = childrenProtectionEnabled
            dataProtectionPolicy.ironSourceGoogleFamilySDKEnabled = ironSourceGoogleFamilyEnabled
            return MAdsSetup(
                mAdsKey,
                dataProtectionPolicy,
                childrenProtectionEnabled,
                ironSourceGoogleFamilyEnabled,
                contentRating,
                segmentation,
                mediationSegmentName,
                mediationSegments,
                debugLogsEnabled,
                testModeEnabled,
                advertisingId,
                androidId
            )
        }
    }
}
