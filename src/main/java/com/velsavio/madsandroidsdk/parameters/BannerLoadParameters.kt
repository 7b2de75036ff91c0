package com.velsavio.madsandroidsdk.parameters

import com.velsavio.madsandroidsdk.utils.BannerSizeType

/**
 * Without arguments you get the default size type and an adaptive width of 0. Builder uses the
 * same defaults.
 */
class BannerLoadParameters(
    sizeType: BannerSizeType = BannerSizeType.defaultBannerSizeType,
    widthAdaptive: Float = 0.0f
): AAdLoadParameters() {

    val bannerSizeType: BannerSizeType = sizeType
    val bannerAdaptiveWidth: Float = widthAdaptive

    class Builder {

        private var bannerSizeType: BannerSizeType = BannerSizeType.defaultBannerSizeType
        private var bannerAdaptiveWidth: Float = 0.0F

        /**
         * Setup the ad banner size type
         * <br>More about available banner sizes please refer to [BannerSizeType]
         *
         * @param bannerSizeType BannerSizeType - Ad banner size type
         *
         * @return Builder - The Builder object for chaining
         */
        fun setBannerSizeType(bannerSizeType: BannerSizeType): Builder {
            this.bannerSizeType = bannerSizeType
            return this
        }

        /**
         * Setup the banner adaptive width
         *
         * @param width Float - Banner adaptive width
         *
         * @return Builder - The Builder object for chaining
         */
        fun setBannerAdaptiveWidth(width: Float): Builder {
            bannerAdaptiveWidth = width
            return this
        }

        /**
         * Creates and BannerLoadParameters object with the options that were
         * passed to the Builder object.
         *
         * @return BannerLoadParameters - The BannerLoadParameters object.
         */
        fun build(): BannerLoadParameters {
            return BannerLoadParameters(
                sizeType = bannerSizeType,
                widthAdaptive = bannerAdaptiveWidth
            )
        }
    }

    companion object {
        /**
         * Banner parameters are returned as the same instance, with no new object made.
         */
        @JvmSynthetic internal fun getBannerParameterFromAdLoadParameter(
            loadParams: AAdLoadParameters
        ): BannerLoadParameters {
            return (loadParams as? BannerLoadParameters) ?: run {
                // For any other load type, a banner object with default size and width is made.
                // highPriority, retryCounter and isRetrying are copied over so they survive the
                // conversion.
                BannerLoadParameters().apply {
                    highPriority = loadParams.highPriority
                    retryCounter = loadParams.retryCounter
                    isRetrying = loadParams.isRetrying
                }
            }
        }
    }
}
