package com.velsavio.madsandroidsdk.parameters

import com.velsavio.madsandroidsdk.utils.BannerPosition

/**
 * The constructor is private, so instances come only from Builder. The offsets are private and can
 * be read only as the combined offset.
 */
class BannerShowParameters private constructor(
    entryPointId: String,
    rewardToken: Map<String, String>?,
    val bannerPosition: BannerPosition,
    private val offsetX: Float,
    private val offsetY: Float,
    val width: Float,
): AAdShowParameters(
    entryPointId,
    rewardToken
) {
    /**
     * A new Pair is built from offsetX and offsetY on every read.
     */
    val offset: Pair<Float, Float>
        get() = Pair(offsetX, offsetY)

    class Builder {
        private var entryPointId: String = ""
        private var rewardToken: Map<String, String>? = null
        // If never set, these keep the default position, zero offsets and zero width.
        private var bannerPosition = BannerPosition.defaultBannerPosition
        private var offsetX: Float = 0.0f
        private var offsetY: Float = 0.0f
        private var width: Float = 0.0f

        /**
         * Setup the entry point identifier
         *
         * @param entryPointId String - Ad entry point identifier
         *
         * @return Builder - The Builder object for chaining
         */
        fun setEntryPointId(entryPointId: String?): Builder {
            // A null entry point is stored as an empty string, so entryPointId is never null.
            this.entryPointId = entryPointId ?: ""
            return this
        }

        /**
         * Setup the reward token
         *
         * @param rewardToken Map<String, String>? - Reward token
         *
         * @return Builder - The Builder object for chaining
         */
        fun setRewardToken(rewardToken: Map<String, String>?): Builder {
            // A null token stays null. Any other map is stored as a copy.
            this.rewardToken = rewardToken?.toMap()
            return this
        }

        /**
         * Setup the banner position
         * <br>More about available banner positions please refer to [BannerPosition]
         *
         * @param position BannerPosition - Position on which the banner is to be displayed
         *
         * @return Builder - The Builder object for chaining
         */
        fun setBannerPosition(position: BannerPosition): Builder {
            this.bannerPosition = position
            return this
        }

        /**
         * Setup the banner offset
         *
         * @param offsetX Float - Banner horizontal offset
         * @param offsetY Float - Banner vertical offset
         *
         * @return Builder - The Builder object for chaining
         */
        fun setBannerOffset(offsetX: Float, offsetY: Float): Builder {
            this.offsetX = offsetX
            this.offsetY = offsetY
            return this
        }

        /**
         * Setup the banner width
         *
         * @param width Float - Banner width
         *
         * @return Builder - The Builder object for chaining
         */
        fun setBannerWidth(width: Float): Builder {
            this.width = width
            return this
        }

        /**
         * Creates and BannerShowParameters object with the options that were
         * passed to the Builder object.
         *
         * @return BannerShowParameters - The BannerShowParameters object.
         */
        fun build(): BannerShowParameters {
            return BannerShowParameters(
                entryPointId,
                rewardToken,
                bannerPosition,
                offsetX,
                offsetY,
                width
            )
        }
    }

    companion object {
        @JvmSynthetic internal fun getBannerParameterFromAdShowParameter(
            showParams: AAdShowParameters
        ): BannerShowParameters {
            // Banner show parameters are returned as the same instance. Any other type keeps only
            // its entry point and reward token, and the token is copied again. Position,
            // offset and width fall back to the Builder defaults.
            return (showParams as? BannerShowParameters) ?: Builder()
                .setEntryPointId(showParams.entryPointId)
                .setRewardToken(showParams.rewardToken)
                .build()
        }
    }
}
